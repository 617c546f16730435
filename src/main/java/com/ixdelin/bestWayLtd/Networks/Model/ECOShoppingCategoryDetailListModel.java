package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * One product of a category page.
 */
public class ECOShoppingCategoryDetailListModel extends ECOShoppingProductListModel {
}
