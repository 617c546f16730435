/*
 * Receives the home products request's progress: loading start and stop, then the parsed product
 * list or an error text.
 */
package com.ixdelin.bestWayLtd.interfaces;

import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductListModel;

import java.util.List;

public interface OnEcoHomeProductListView {

    void onEcoHomeProductReqData(List<ECOShoppingProductListModel> getShoppingProductList);

    void onEcoHomeProductStartLoading();

    void onEcoHomeProductStopLoading();

    void onEcoHomeProductShowMessage(String message);
}
