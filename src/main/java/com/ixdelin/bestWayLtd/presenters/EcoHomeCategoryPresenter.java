/*
 * Loads the home category tiles. The view is told loading began, the request is enqueued, and
 * ApiCallback reports the stop and then either the categories array or a message.
 */
package com.ixdelin.bestWayLtd.presenters;

import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingHomeCategoryListModel;
import com.ixdelin.bestWayLtd.interfaces.OnEcoHomeCategoryListView;

/**
 * Asks the shop for the home screen's category tiles.
 */
public class EcoHomeCategoryPresenter {

    private final OnEcoHomeCategoryListView view;

    public EcoHomeCategoryPresenter(OnEcoHomeCategoryListView view) {
        this.view = view;
    }

    public void ecoHomeCategoryDataResponse() {
        view.onEcoHomeCategoryStartLoading();
        ApiUtils.getApiService(ApiUtils.SHOP_URL).getHomeCategories().enqueue(new ApiCallback() {
            @Override
            void onStop() {
                view.onEcoHomeCategoryStopLoading();
            }

            @Override
            void onData(JsonObject body) {
                // The list keeps the array's order, and an empty categories array gives the view
                // an empty list.
                view.onEcoHomeCategoryReqData(list(body.get("categories"), ECOShoppingHomeCategoryListModel.class));
            }

            @Override
            void onMessage(String message) {
                view.onEcoHomeCategoryShowMessage(message);
            }
        });
    }
}
