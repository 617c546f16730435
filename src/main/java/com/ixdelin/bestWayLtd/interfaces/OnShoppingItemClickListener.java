/*
 * Single callback telling which product was tapped, by its id string.
 */
package com.ixdelin.bestWayLtd.interfaces;

public interface OnShoppingItemClickListener {

    void ShoppingItemOnClick(String productID);
}
