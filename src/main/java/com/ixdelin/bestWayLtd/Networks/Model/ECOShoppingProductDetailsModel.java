package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * One product with its stock, point and details.
 */
public class ECOShoppingProductDetailsModel {

    private String title;
    private String price;
    private String image;
    private int stock;
    private String point;
    private String details;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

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
