/*
 * Fetches the details of the one product id given at construction. Loading starts before the
 * enqueue and ApiCallback ends it; then the product object or a message reaches the view.
 */
package com.ixdelin.bestWayLtd.presenters;

import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.google.gson.Gson;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductDetailsModel;
import com.ixdelin.bestWayLtd.interfaces.OnEcoProductDetailView;

/**
 * Asks the shop for one product's details.
 */
public class EcoProductDetailsPresenter {

    /**
     * Fixed per presenter, so a different product needs a new presenter.
     */
    private final String productId;
    private final OnEcoProductDetailView view;

    public EcoProductDetailsPresenter(String productId, OnEcoProductDetailView view) {
        this.productId = productId;
        this.view = view;
    }

    public void ecoProductDetailDataResponse() {
        view.onEcoProductDetailStartLoading();
        ApiUtils.getApiService(ApiUtils.SHOP_URL).getProductDetails(productId).enqueue(new ApiCallback() {
            @Override
            void onStop() {
                view.onEcoProductDetailStopLoading();
            }

            @Override
            void onData(JsonObject body) {
                // The product is a single object, not an array, so plain Gson.fromJson is used
                // here instead of ApiCallback.list.
                view.onEcoProductDetailData(new Gson().fromJson(body.get("product"), ECOShoppingProductDetailsModel.class));
            }

            @Override
            void onMessage(String message) {
                view.onEcoProductDetailShowMessage(message);
            }
        });
    }
}
