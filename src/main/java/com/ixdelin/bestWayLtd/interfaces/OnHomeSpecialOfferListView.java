/*
 * Follows the special offers request; on success it gets both the offers and the section title,
 * read from one answer.
 */
package com.ixdelin.bestWayLtd.interfaces;

import com.ixdelin.bestWayLtd.Networks.Model.HomeSpecialOfferListModel;

import java.util.List;

public interface OnHomeSpecialOfferListView {

    void onHomeSpecialOfferData(List<HomeSpecialOfferListModel> HomeSpecialOfferList, String title);

    void onHomeSpecialOfferStartLoading();

    void onHomeSpecialOfferStopLoading();

    void onHomeSpecialOfferShowMessage(String message);
}
