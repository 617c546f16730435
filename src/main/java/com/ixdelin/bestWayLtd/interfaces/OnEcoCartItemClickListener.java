/*
 * Cart callbacks: a new total as text, a row id to remove, and a cart line whose quantity changed.
 */
package com.ixdelin.bestWayLtd.interfaces;

import com.ixdelin.bestWayLtd.Networks.Model.EcoCartListModel;

public interface OnEcoCartItemClickListener {

    void setTotalPrice(String totalPrice);

    void removeSingleEcoCart(int rowId);

    void updateEcoCartQty(EcoCartListModel ecoCartListModel);
}
