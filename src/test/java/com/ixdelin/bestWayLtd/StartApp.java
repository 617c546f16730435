/*
 * Launches the app's launcher activity under Robolectric, waits until the home screen's data has
 * arrived, then prints the slide count, the product, category and special-offer row names, and the
 * cart count. Nothing is asserted, so the run fails only on an exception.
 */
package com.ixdelin.bestWayLtd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the host's part only. Opens the launcher activity under Robolectric against the
 * server at -Dapi.host and prints what the home screen shows. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity, this intent is null and the next line
        // throws a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the launch intent, so the test follows whichever activity
        // the manifest marks as launcher; asSubclass throws ClassCastException if it is not an
        // Activity.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so its views exist before
        // the lookups below.
        Activity screen = Robolectric.buildActivity(home, launch).setup().get();
        TextView offerTitle = screen.findViewById(R.id.special_offer_tv);
        RecyclerView products = screen.findViewById(R.id.ecommerceShopRecycler);
        RecyclerView categories = screen.findViewById(R.id.eco_category_recycler);
        ViewGroup dots = screen.findViewById(R.id.dot_detector);
        // These conditions are what must hold before anything is read.
        Screens.idleUntil(() -> offerTitle.length() > 0 && products.getAdapter() != null
                && categories.getAdapter() != null && dots.getChildCount() > 0);
        // RecyclerView creates row views only during layout, so rows are read after this.
        Screens.layout(screen.getWindow());
        System.out.println("Slides: " + dots.getChildCount());
        System.out.println("Products: " + Screens.rowTexts(products, R.id.eco_product_name));
        System.out.println("Categories: " + Screens.rowTexts(categories, R.id.eco_category_name));
        System.out.println(offerTitle.getText() + ": " + Screens.rowTexts(screen.findViewById(R.id.specialOfferRecycler), R.id.eco_product_name));
        System.out.println("Cart: " + ((TextView) screen.findViewById(R.id.eco_product_cart_count)).getText());
    }
}
