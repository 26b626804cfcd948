package com.raldazo.image.cam.ad;

/**
 * Empty marker event; AdActivity and AdFragment subscribers clear adRequested on receiving it.
 */
public class AdDialogCloseEvent {
}
