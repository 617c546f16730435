/*
 * Read-only pair of a method name and its account string, set only reflectively because no setter
 * exists.
 */
package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * One payment method and the account it is paid to.
 */
public class PaymentMethodModelListModel {

    private String method;
    private String acc;

    public String getMethod() {
        return method;
    }

    public String getAcc() {
        return acc;
    }
}
