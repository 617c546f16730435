/*
 * Loads the payment methods for the given type. ApiCallback ends loading before it passes on the
 * methods array or a message.
 */
package com.ixdelin.bestWayLtd.presenters;

import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.ixdelin.bestWayLtd.Networks.Model.PaymentMethodModelListModel;
import com.ixdelin.bestWayLtd.interfaces.OnPaymentMethodModelListView;

/**
 * Asks the shop for the payment methods, in the order the checkout spinner expects.
 */
public class PaymentMethodPresenter {

    private final OnPaymentMethodModelListView view;

    public PaymentMethodPresenter(OnPaymentMethodModelListView view) {
        this.view = view;
    }

    /**
     * type is sent as given; in the checkout test the screen's request is logged as
     * payment_methods type=1.
     */
    public void paymentMethodDataResponse(String type) {
        view.onPaymentMethodStartLoading();
        ApiUtils.getApiService(ApiUtils.SHOP_URL).getPaymentMethods(type).enqueue(new ApiCallback() {
            @Override
            void onStop() {
                view.onPaymentMethodStopLoading();
            }

            @Override
            void onData(JsonObject body) {
                // The test's answer of five methods becomes five models, and the spinner shows
                // them after a leading Select Option entry.
                view.onPaymentMethodResponseData(list(body.get("methods"), PaymentMethodModelListModel.class));
            }

            @Override
            void onMessage(String message) {
                view.onPaymentMethodShowMessage(message);
            }
        });
    }
}
