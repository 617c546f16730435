/*
 * Screen side of the home category request; its presenter stops loading before handing over the
 * categories or a message.
 */
package com.ixdelin.bestWayLtd.interfaces;

import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingHomeCategoryListModel;

import java.util.List;

public interface OnEcoHomeCategoryListView {

    void onEcoHomeCategoryReqData(List<ECOShoppingHomeCategoryListModel> ecoShoppingHomeCategoryListModels);

    void onEcoHomeCategoryStartLoading();

    void onEcoHomeCategoryStopLoading();

    void onEcoHomeCategoryShowMessage(String message);
}
