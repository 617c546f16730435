/*
 * Read-only slide data. CustomPagerAdapter passes id to the item click listener and appends image
 * to the shop base address to load the picture.
 */
package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * One slide of the home slider: its image and the id of the product it shows.
 */
public class ECOShoppingSlideDataListModel {

    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
