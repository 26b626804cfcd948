/*
 * Holds no constants; the private constructor blocks outside instantiation.
 */
package com.raldazo.image.cam;

public final class R$string {

    private R$string() {
    }

}
