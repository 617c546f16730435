/*
 * Carries one cart line between the screens and BridgeDatabaseAdapter. The constructor takes every
 * column except the row id, which the adapter sets after reading the row from SQLite. Only
 * quantity can change afterwards, and updateEcoCartQty writes just that column back, matched by
 * the row id.
 */
package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * One row of the cart stored on the device. Price and quantity are kept as strings.
 */
public class EcoCartListModel {

    /**
     * Row id in the eco_cart table. It stays 0 for a model built for insertion, because SQLite
     * assigns the id on insert. Since autoincrement ids start at 1, an update with id 0 matches no
     * row.
     */
    private int sQLiteEcoCartId;
    private String ecoCartProductId;
    private String ecoCartProductName;
    private String ecoCartProductImage;
    private String ecoCartProductPrice;
    private String quantity;
    private String point;
    private String size;
    private String color;
    private String specialPrice;

    public EcoCartListModel(String ecoCartProductId, String ecoCartProductName, String ecoCartProductImage,
                            String ecoCartProductPrice, String quantity, String point, String size,
                            String color, String specialPrice) {
        this.ecoCartProductId = ecoCartProductId;
        this.ecoCartProductName = ecoCartProductName;
        this.ecoCartProductImage = ecoCartProductImage;
        this.ecoCartProductPrice = ecoCartProductPrice;
        this.quantity = quantity;
        this.point = point;
        this.size = size;
        this.color = color;
        this.specialPrice = specialPrice;
    }

    public int getSQLiteEcoCartId() {
        return sQLiteEcoCartId;
    }

    public void setSQLiteEcoCartId(int sQLiteEcoCartId) {
        this.sQLiteEcoCartId = sQLiteEcoCartId;
    }

    public String getEcoCartProductId() {
        return ecoCartProductId;
    }

    public String getEcoCartProductName() {
        return ecoCartProductName;
    }

    public String getEcoCartProductImage() {
        return ecoCartProductImage;
    }

    public String getEcoCartProductPrice() {
        return ecoCartProductPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Changes only this object; the stored row changes when updateEcoCartQty is called with it.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPoint() {
        return point;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }
}
