/*
 * Takes the offer list in place of the product list, so offers get the same rows and taps as
 * products, and no other behaviour changes.
 */
package com.ixdelin.bestWayLtd.adapter;

import android.content.Context;

import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductListModel;
import com.ixdelin.bestWayLtd.Networks.Model.HomeSpecialOfferListModel;
import com.ixdelin.bestWayLtd.interfaces.OnShoppingItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's special offers, shown and tapped like the home products.
 */
public class EcommerseSpecialProductAdapter extends EcommerseProductAdapter {

    public EcommerseSpecialProductAdapter(Context context, List<HomeSpecialOfferListModel> specialOfferList, OnShoppingItemClickListener onShoppingItemClickListener) {
        // The offers are copied into a new list typed as product rows. This compiles only because
        // each offer model is a product model. Later changes to the caller's list don't reach the
        // adapter.
        super(context, new ArrayList<ECOShoppingProductListModel>(specialOfferList), onShoppingItemClickListener);
    }
}
