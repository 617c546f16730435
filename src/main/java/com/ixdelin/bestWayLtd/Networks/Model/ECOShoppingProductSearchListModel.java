package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * One product of the search results.
 */
public class ECOShoppingProductSearchListModel extends ECOShoppingProductListModel {
}
