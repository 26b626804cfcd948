package com.raldazo.image.cam.entity;

/**
 * Posted when a picture has been saved to the gallery.
 */
public class RefreshMainEvent {
}
