/*
 * Posts the eight customer fields in one request. On an error-0 answer it hands the view the
 * customer object parsed from the body. Loading starts here, and ApiCallback always ends it before
 * data or a message.
 */
package com.ixdelin.bestWayLtd.presenters;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingCustomerInfoModel;
import com.ixdelin.bestWayLtd.interfaces.OnEcoCustomerInfoView;

/**
 * Sends the customer of an order; the shop answers with the user id the order lines carry.
 */
public class EcoCustomerInfoPresenter {

    private final OnEcoCustomerInfoView view;

    public EcoCustomerInfoPresenter(OnEcoCustomerInfoView view) {
        this.view = view;
    }

    /**
     * The eight strings go to submitCustomerInfo in this order, unchecked, so callers must keep
     * that order.
     */
    public void customerInfoDataResponse(String uniqueId, String paymentMethod, String transactionId, String deviceId,
                                         String userName, String name, String mobile, String address) {
        view.onEcoCustomerInfoStartLoading();
        ApiUtils.getApiService(ApiUtils.SHOP_URL)
                .submitCustomerInfo(uniqueId, paymentMethod, transactionId, deviceId, userName, name, mobile, address)
                .enqueue(new ApiCallback() {
                    @Override
                    void onStop() {
                        view.onEcoCustomerInfoStopLoading();
                    }

                    @Override
                    void onData(JsonObject body) {
                        // Only the customer object is read. In the checkout test its userid, C7,
                        // is what each following order line then carries.
                        view.onEcoCustomerInfoReqData(new Gson().fromJson(body.get("customer"), ECOShoppingCustomerInfoModel.class));
                    }

                    @Override
                    void onMessage(String message) {
                        view.onEcoCustomerInfoShowMessage(message);
                    }
                });
    }
}
