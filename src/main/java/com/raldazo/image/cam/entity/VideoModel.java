/*
 * Holds a video entry's picture address and title as public fields.
 */
package com.raldazo.image.cam.entity;

public class VideoModel {
    public String img, title;
}
