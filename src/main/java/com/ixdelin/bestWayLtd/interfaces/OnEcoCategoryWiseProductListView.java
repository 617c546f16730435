/*
 * A screen implements this to follow one category page request: loading starts, then stops, then
 * the products or a message arrive.
 */
package com.ixdelin.bestWayLtd.interfaces;

import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingCategoryDetailListModel;

import java.util.List;

public interface OnEcoCategoryWiseProductListView {

    void onEcoCategoryWiseProductReqData(List<ECOShoppingCategoryDetailListModel> categoryDetailList);

    void onEcoCategoryWiseProductStartLoading();

    void onEcoCategoryWiseProductStopLoading();

    void onEcoCategoryWiseProductShowMessage(String message);
}
