/*
 * Follows one product search: loading starts, then stops, then the matching products or a message
 * with the server's error_report or a failure's text.
 */
package com.ixdelin.bestWayLtd.interfaces;

import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductSearchListModel;

import java.util.List;

public interface OnEcoProductSearchListView {

    void onEcoProductSearchReqData(List<ECOShoppingProductSearchListModel> ecoShoppingProductSearchListModels);

    void onEcoProductSearchStartLoading();

    void onEcoProductSearchStopLoading();

    void onEcoProductSearchMessage(String message);
}
