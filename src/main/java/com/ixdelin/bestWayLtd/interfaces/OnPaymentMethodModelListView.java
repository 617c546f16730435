/*
 * Follows the payment methods request: loading start and stop, then the methods in the answer's
 * order or a message.
 */
package com.ixdelin.bestWayLtd.interfaces;

import com.ixdelin.bestWayLtd.Networks.Model.PaymentMethodModelListModel;

import java.util.List;

public interface OnPaymentMethodModelListView {

    void onPaymentMethodResponseData(List<PaymentMethodModelListModel> data);

    void onPaymentMethodStartLoading();

    void onPaymentMethodStopLoading();

    void onPaymentMethodShowMessage(String message);
}
