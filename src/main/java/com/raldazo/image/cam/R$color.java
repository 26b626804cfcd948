/*
 * Empty static namespace with a private constructor and no fields.
 */
package com.raldazo.image.cam;

public final class R$color {

    private R$color() {
    }

}
