/*
 * Loads the home products in one unpaged request. Start loading comes before the enqueue, and
 * ApiCallback ends loading before passing on the products or a message.
 */
package com.ixdelin.bestWayLtd.presenters;

import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductListModel;
import com.ixdelin.bestWayLtd.interfaces.OnEcoHomeProductListView;

/**
 * Asks the shop for the home screen's products.
 */
public class EcoHomeProductsPresenter {

    private final OnEcoHomeProductListView view;

    public EcoHomeProductsPresenter(OnEcoHomeProductListView view) {
        this.view = view;
    }

    public void ecoHomeProductDataResponse() {
        view.onEcoHomeProductStartLoading();
        ApiUtils.getApiService(ApiUtils.SHOP_URL).getHomeProducts().enqueue(new ApiCallback() {
            @Override
            void onStop() {
                view.onEcoHomeProductStopLoading();
            }

            @Override
            void onData(JsonObject body) {
                // Each element becomes an ECOShoppingProductListModel, the row type the product
                // adapter and its special offer subclass also use.
                view.onEcoHomeProductReqData(list(body.get("products"), ECOShoppingProductListModel.class));
            }

            @Override
            void onMessage(String message) {
                view.onEcoHomeProductShowMessage(message);
            }
        });
    }
}
