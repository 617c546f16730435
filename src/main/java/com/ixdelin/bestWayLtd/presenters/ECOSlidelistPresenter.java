/*
 * Starts loading on the view, then enqueues the slides request on the shop service. ApiCallback
 * later stops loading and hands the view either the slides or a message.
 */
package com.ixdelin.bestWayLtd.presenters;

import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingSlideDataListModel;
import com.ixdelin.bestWayLtd.interfaces.OnEcoSlideListView;

/**
 * Asks the shop for the home slider's slides.
 */
public class ECOSlidelistPresenter {

    private final OnEcoSlideListView view;

    public ECOSlidelistPresenter(OnEcoSlideListView view) {
        this.view = view;
    }

    public void ecoSlideListDataResponse() {
        view.onECOSlideListStartLoading();
        ApiUtils.getApiService(ApiUtils.SHOP_URL).getSlides().enqueue(new ApiCallback() {
            @Override
            void onStop() {
                view.onECOSlideListStopLoading();
            }

            @Override
            void onData(JsonObject body) {
                // Reads the slides array of an error-0 answer; each element becomes one
                // ECOShoppingSlideDataListModel, in the array's order.
                view.onECOSlideListReqData(list(body.get("slides"), ECOShoppingSlideDataListModel.class));
            }

            @Override
            void onMessage(String message) {
                view.onECOSlideListShowMessage(message);
            }
        });
    }
}
