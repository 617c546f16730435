/*
 * Follows a product details request: loading start and stop, then the parsed details or a message
 * to show.
 */
package com.ixdelin.bestWayLtd.interfaces;

import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductDetailsModel;

public interface OnEcoProductDetailView {

    void onEcoProductDetailData(ECOShoppingProductDetailsModel data);

    void onEcoProductDetailStartLoading();

    void onEcoProductDetailStopLoading();

    void onEcoProductDetailShowMessage(String message);
}
