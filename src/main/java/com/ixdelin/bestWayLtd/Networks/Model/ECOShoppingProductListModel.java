/*
 * Base holder for id, title, price and image, all strings and read only through getters. The empty
 * subclasses differ from it only in type, so they share these fields and getters.
 */
package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * One product of a shop list: home products, and the base of the search, category and special
 * offer rows, which carry the same fields.
 */
public class ECOShoppingProductListModel {

    private String id;
    private String title;
    private String price;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
