/*
 * Runs one product search for the text fixed at construction. Loading starts, the request is
 * enqueued, and ApiCallback ends loading and then delivers the products array or a message.
 */
package com.ixdelin.bestWayLtd.presenters;

import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductSearchListModel;
import com.ixdelin.bestWayLtd.interfaces.OnEcoProductSearchListView;

/**
 * Asks the shop for the products whose title holds the search text.
 */
public class EcoProductSearchPresenter {

    private final String searchText;
    private final OnEcoProductSearchListView view;

    public EcoProductSearchPresenter(OnEcoProductSearchListView view, String searchText) {
        this.searchText = searchText;
        this.view = view;
    }

    public void EcoProductSearchDataResponse() {
        view.onEcoProductSearchStartLoading();
        // searchText is handed on as given; this class neither trims it nor rejects an empty one.
        ApiUtils.getApiService(ApiUtils.SHOP_URL).searchProducts(searchText).enqueue(new ApiCallback() {
            @Override
            void onStop() {
                view.onEcoProductSearchStopLoading();
            }

            @Override
            void onData(JsonObject body) {
                // The products array is parsed into ECOShoppingProductSearchListModel rows in the
                // answer's order.
                view.onEcoProductSearchReqData(list(body.get("products"), ECOShoppingProductSearchListModel.class));
            }

            @Override
            void onMessage(String message) {
                view.onEcoProductSearchMessage(message);
            }
        });
    }
}
