/*
 * Adds stock, point and details to the inherited list fields. stock is an int, so it reads 0 when
 * never set, while point and details stay strings.
 */
package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * One product with its stock, point and details.
 */
public class ECOShoppingProductDetailsModel extends ECOShoppingProductListModel {

    private int stock;
    private String point;
    private String details;

    public int getStock() {
        return stock;
    }

    public String getPoint() {
        return point;
    }

    public String getDetails() {
        return details;
    }
}
