/*
 * Shows a two-column grid of one category's products, loaded page by page through
 * EcoCategoryWiseProductPresenter, which reports back through the OnEcoCategoryWiseProductListView
 * callbacks. isLoading blocks a second request while a page is in flight. isLastPage stops paging
 * once any message arrives. Each page's rows are appended to one list, so earlier pages stay on
 * screen. A tap on a product opens its details screen.
 */
package com.ixdelin.bestWayLtd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingCategoryDetailListModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.adapter.EcoCategoryWiseProductAdapter;
import com.ixdelin.bestWayLtd.interfaces.OnBottomReachedListener;
import com.ixdelin.bestWayLtd.interfaces.OnEcoCategoryWiseProductListView;
import com.ixdelin.bestWayLtd.interfaces.OnShoppingItemClickListener;
import com.ixdelin.bestWayLtd.presenters.EcoCategoryWiseProductPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Products of the category passed in the "category" extra, a page at a time: binding the last row
 * asks for the next page, until the server answers that there is none.
 */
public class EcommerceShoppingByCategoryActivity extends AppCompatActivity implements OnEcoCategoryWiseProductListView,
        OnShoppingItemClickListener, OnBottomReachedListener {

    private String category;
    /**
     * Page sent with the next request. It starts at 1 and is raised by one before each later load.
     */
    private int page = 1;
    /**
     * isLoading is set before each request and cleared in onEcoCategoryWiseProductStopLoading.
     * Once isLastPage is set, nothing here clears it.
     */
    private boolean isLoading, isLastPage;
    /**
     * Never cleared, so pages pile up in load order.
     */
    private List<ECOShoppingCategoryDetailListModel> categoryDetailList = new ArrayList<>();
    private EcoCategoryWiseProductAdapter categoryWiseProductAdapter;
    private ConstraintLayout contextView;
    private MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecommerce_shopping_by_category);
        contextView = findViewById(R.id.eco_category_contextView);
        RecyclerView recyclerView = findViewById(R.id.eco_category_product_recycler);
        category = getIntent().getStringExtra("category");

        Toolbar toolbar = findViewById(R.id.toolbar_ecoCategory);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(category);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One dialog is built once and reused for every page load.
        dialog = new MaterialDialog.Builder(this).title(getResources().getString(R.string.loading)).content(getResources()
                .getString(R.string.pleaseWait)).progress(true, 0)
                .cancelable(false).build();

        categoryWiseProductAdapter = new EcoCategoryWiseProductAdapter(this, categoryDetailList, this);
        categoryWiseProductAdapter.setOnBottomReachedListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(categoryWiseProductAdapter);

        loadPage();
    }

    private void loadPage() {
        // Set before the request so that a bottom reach during the load is ignored. A new
        // presenter is built for each page with the current page number.
        isLoading = true;
        new EcoCategoryWiseProductPresenter(this, category, page).ecoCategoryWiseProductDataResponse();
    }

    @Override
    public void onBottomReached(int position) {
        // Without the isLoading check, binding the last row again while page 2 loads would raise
        // page to 3 and send two requests. The position argument is not used.
        if (!isLoading && !isLastPage) {
            page++;
            loadPage();
        }
    }

    @Override
    public void onEcoCategoryWiseProductReqData(List<ECOShoppingCategoryDetailListModel> products) {
        // start must be read before addAll. With 10 rows shown and 10 new ones, rows 10 to 19 are
        // reported as inserted.
        int start = categoryDetailList.size();
        categoryDetailList.addAll(products);
        categoryWiseProductAdapter.notifyItemRangeInserted(start, products.size());
    }

    @Override
    public void onEcoCategoryWiseProductStartLoading() {
        dialog.show();
    }

    @Override
    public void onEcoCategoryWiseProductStopLoading() {
        // Clearing isLoading here lets the next bottom reach load the following page.
        isLoading = false;
        dialog.dismiss();
    }

    /**
     * The server refuses a page past the last one: no further page is asked for.
     */
    @Override
    public void onEcoCategoryWiseProductShowMessage(String message) {
        // Any message, whatever its text, sets isLastPage, so no further page loads on this
        // screen.
        isLastPage = true;
        Snackbar snackbar = Snackbar.make(contextView, message, Snackbar.LENGTH_LONG);
        // Recolours the snackbar's built-in text view, found by its Material id.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void ShoppingItemOnClick(String productID) {
        Intent intent = new Intent(this, EcoProductsDetailsActivity.class);
        intent.putExtra("ShoppingProduct_id", productID);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like Back and closes this screen.
        onBackPressed();
        return true;
    }
}
