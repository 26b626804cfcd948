/*
 * Exposes one public three-element int array; the private constructor blocks instantiation.
 */
package com.raldazo.image.cam;

public final class R$styleable {

    public static final int[] styleableAttrs = {
            2130903509, 2130903512, 2130903718
    };

    private R$styleable() {
    }

}
