/*
 * Screen side of one order line; the map carries the shop's whole answer.
 */
package com.ixdelin.bestWayLtd.interfaces;

import java.util.HashMap;

public interface OnEcoOrderView {

    void onEcoOrderData(HashMap map);

    void onEcoOrderStartLoading();

    void onEcoOrderStopLoading();

    void onEcoOrderShowMessage(String message);
}
