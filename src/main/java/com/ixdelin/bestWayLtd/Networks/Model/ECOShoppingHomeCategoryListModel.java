/*
 * Read-only pair of a category name and an image path, set only reflectively because no setters
 * exist.
 */
package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * One category tile of the home screen.
 */
public class ECOShoppingHomeCategoryListModel {

    private String category;
    private String image;

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }
}
