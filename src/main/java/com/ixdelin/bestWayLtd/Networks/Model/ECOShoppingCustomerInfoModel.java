/*
 * No setter exists, so userid is set only reflectively, as by Gson, and stays null otherwise.
 */
package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * The customer the shop stored for an order; every order line carries its user id.
 */
public class ECOShoppingCustomerInfoModel {

    private String userid;

    public String getUserid() {
        return userid;
    }
}
