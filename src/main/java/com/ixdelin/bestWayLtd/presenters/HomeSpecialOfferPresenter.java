/*
 * Fetches the special offers and hands the view the offers array together with the title from the
 * same answer. Loading start and stop bracket the request, as in the other presenters.
 */
package com.ixdelin.bestWayLtd.presenters;

import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.ixdelin.bestWayLtd.Networks.Model.HomeSpecialOfferListModel;
import com.ixdelin.bestWayLtd.interfaces.OnHomeSpecialOfferListView;

/**
 * Asks the shop for the special offers and their section title.
 */
public class HomeSpecialOfferPresenter {

    private final OnHomeSpecialOfferListView view;

    public HomeSpecialOfferPresenter(OnHomeSpecialOfferListView view) {
        this.view = view;
    }

    public void homeSpecialOfferDataResponse() {
        view.onHomeSpecialOfferStartLoading();
        ApiUtils.getApiService(ApiUtils.SHOP_URL).getSpecialOffers().enqueue(new ApiCallback() {
            @Override
            void onStop() {
                view.onHomeSpecialOfferStopLoading();
            }

            @Override
            void onData(JsonObject body) {
                // Both fields come from one error-0 answer, so the list and its title always reach
                // the view in the same call.
                view.onHomeSpecialOfferData(list(body.get("offers"), HomeSpecialOfferListModel.class), body.get("title").getAsString());
            }

            @Override
            void onMessage(String message) {
                view.onHomeSpecialOfferShowMessage(message);
            }
        });
    }
}
