package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * One product of the home screen's special offers.
 */
public class HomeSpecialOfferListModel extends ECOShoppingProductListModel {
}
