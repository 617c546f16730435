/*
 * Screen side of sending a customer: loading start and stop, then the shop's customer record or a
 * message.
 */
package com.ixdelin.bestWayLtd.interfaces;

import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingCustomerInfoModel;

public interface OnEcoCustomerInfoView {

    void onEcoCustomerInfoReqData(ECOShoppingCustomerInfoModel ecoCustomerInfo);

    void onEcoCustomerInfoStartLoading();

    void onEcoCustomerInfoStopLoading();

    void onEcoCustomerInfoShowMessage(String message);
}
