/*
 * Empty class; the private constructor keeps outside code from instantiating it.
 */
package com.raldazo.image.cam;

public final class R$layout {

    private R$layout() {
    }

}
