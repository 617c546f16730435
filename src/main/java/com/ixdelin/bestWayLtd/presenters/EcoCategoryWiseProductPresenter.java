/*
 * Fetches one page of one category. Category and page are fixed at construction, so each further
 * page needs a new presenter. The answer's products array reaches the view through ApiCallback.
 */
package com.ixdelin.bestWayLtd.presenters;

import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingCategoryDetailListModel;
import com.ixdelin.bestWayLtd.interfaces.OnEcoCategoryWiseProductListView;

/**
 * Asks the shop for one page of a category's products.
 */
public class EcoCategoryWiseProductPresenter {

    private final String category;
    /**
     * Sent as given; this class does no range check on it.
     */
    private final int page;
    private final OnEcoCategoryWiseProductListView view;

    public EcoCategoryWiseProductPresenter(OnEcoCategoryWiseProductListView view, String category, int page) {
        this.category = category;
        this.page = page;
        this.view = view;
    }

    public void ecoCategoryWiseProductDataResponse() {
        // Loading starts before the enqueue; ApiCallback stops it on every outcome, answer or
        // failure.
        view.onEcoCategoryWiseProductStartLoading();
        ApiUtils.getApiService(ApiUtils.SHOP_URL).getCategoryProducts(category, page).enqueue(new ApiCallback() {
            @Override
            void onStop() {
                view.onEcoCategoryWiseProductStopLoading();
            }

            @Override
            void onData(JsonObject body) {
                // Each element of products becomes an ECOShoppingCategoryDetailListModel, kept in
                // the order the answer lists them.
                view.onEcoCategoryWiseProductReqData(list(body.get("products"), ECOShoppingCategoryDetailListModel.class));
            }

            @Override
            void onMessage(String message) {
                view.onEcoCategoryWiseProductShowMessage(message);
            }
        });
    }
}
