package com.raldazo.image.cam.ad;

/**
 * Empty marker event; the AdActivity or AdFragment whose class matches currentAdClass runs
 * onAdClosed.
 */
public class AdCloseEvent {
}
