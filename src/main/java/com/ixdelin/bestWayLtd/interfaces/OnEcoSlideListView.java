/*
 * Follows the slider request: loading start and stop, then the entries of the answer's slides
 * array or a message.
 */
package com.ixdelin.bestWayLtd.interfaces;

import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingSlideDataListModel;

import java.util.List;

public interface OnEcoSlideListView {

    void onECOSlideListReqData(List<ECOShoppingSlideDataListModel> ecoImageLink);

    void onECOSlideListStartLoading();

    void onECOSlideListStopLoading();

    void onECOSlideListShowMessage(String message);
}
