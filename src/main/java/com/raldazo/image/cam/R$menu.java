/*
 * Holds no constants; outside code cannot instantiate it through the private constructor.
 */
package com.raldazo.image.cam;

public final class R$menu {

    private R$menu() {
    }

}
