package com.raldazo.image.cam.entity;

/**
 * One wallpaper image; img is its address.
 */
public class DataModel {
    public String img;

    public DataModel(String img) {
        this.img = img;
    }
}
