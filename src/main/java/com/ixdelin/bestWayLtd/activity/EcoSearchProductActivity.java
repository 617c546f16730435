/*
 * Shows a product search screen. A query from the keyboard's search action or from
 * searchEcoProducts goes to a new EcoProductSearchPresenter, which reports back through the
 * OnEcoProductSearchListView callbacks. Those callbacks toggle a blocking progress dialog, fill a
 * two-column grid with results or show a snackbar message. The cart badge is reloaded from the
 * local database on every resume. Tapping a result opens the product details screen, and the cart
 * icon opens checkout only when the badge count is above zero.
 */
package com.ixdelin.bestWayLtd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductSearchListModel;
import com.ixdelin.bestWayLtd.Networks.Model.EcoCartListModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.adapter.BridgeDatabaseAdapter;
import com.ixdelin.bestWayLtd.adapter.EcommerseProductSearchAdapter;
import com.ixdelin.bestWayLtd.interfaces.OnEcoProductSearchListView;
import com.ixdelin.bestWayLtd.interfaces.OnShoppingItemClickListener;
import com.ixdelin.bestWayLtd.presenters.EcoProductSearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class EcoSearchProductActivity extends AppCompatActivity implements OnEcoProductSearchListView, OnShoppingItemClickListener {

    private ImageView ecoProductsSearchIc;
    private EditText ecoProductsSearchEt;
    private RecyclerView ecoProductsSearchRecycler;
    private ConstraintLayout contextView;
    /**
     * Built once in onCreate and reused by the start and stop loading callbacks for every search.
     */
    private MaterialDialog dialog;
    private TextView searchResult, ecoProductCartCount;
    private BridgeDatabaseAdapter dbAdapter;
    /**
     * Only its size is used, for the cart badge.
     */
    private ArrayList<EcoCartListModel> ecoCartList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eco_search_product);
        ecoProductsSearchEt = findViewById(R.id.eco_product_search_et);
        ecoProductsSearchIc = findViewById(R.id.eco_product_search_ic);
        ecoProductsSearchRecycler = findViewById(R.id.eco_product_search_recycler);
        contextView = findViewById(R.id.eco_product_search_contextView);
        searchResult = findViewById(R.id.search_result);
        ecoProductCartCount = findViewById(R.id.eco_product_search_cart_count);
        dbAdapter = new BridgeDatabaseAdapter(this);
        ecoProductsSearchEt.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Toolbar toolbar = findViewById(R.id.toolbar_ecoShoppingSearch);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        Animation upAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_from_right);
        ecoProductsSearchEt.setAnimation(upAnimation);
        ecoProductsSearchIc.setAnimation(upAnimation);

        // Pressing the keyboard's search action runs the same steps as searchEcoProducts.
        ecoProductsSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = ecoProductsSearchEt.getText().toString();
                    if (!TextUtils.isEmpty(searchText)) {
                        // Each search builds a fresh presenter, and its result callback replaces
                        // whatever the grid showed before.
                        new EcoProductSearchPresenter(EcoSearchProductActivity.this, searchText).EcoProductSearchDataResponse();
                        // Wraps the query in quotes, so searching rice shows: Search result for
                        // "rice".
                        searchResult.setText("Search result for " + "\"" + searchText + "\"");
                        searchResult.setVisibility(View.VISIBLE);
                    }
                    // The search action counts as handled even for an empty query, so the keyboard
                    // does nothing further. Other actions return false and keep their default
                    // handling.
                    handled = true;
                }
                return handled;
            }
        });

        // Indeterminate progress that the user cannot dismiss; only onEcoProductSearchStopLoading
        // closes it.
        dialog = new MaterialDialog.Builder(this).title(getResources().getString(R.string.loading)).content(getResources()
                .getString(R.string.pleaseWait)).progress(true, 0)
                .cancelable(false).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the cart on each return to this screen, so items added on the details screen
        // show up in the badge.
        ecoCartList = dbAdapter.getAllEcoCartProduct();
        ecoProductCartCount.setText(String.valueOf(ecoCartList.size()));
    }

    @Override
    public void onEcoProductSearchReqData(List<ECOShoppingProductSearchListModel> ecoShoppingProductSearchListModels) {
        // A new adapter is built for every result list, with this activity as the click listener
        // that ends in ShoppingItemOnClick.
        EcommerseProductSearchAdapter productSearchAdapter = new EcommerseProductSearchAdapter(this,
                ecoShoppingProductSearchListModels,
                this);
        ecoProductsSearchRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        ecoProductsSearchRecycler.setAdapter(productSearchAdapter);
    }

    @Override
    public void onEcoProductSearchStartLoading() {
        dialog.show();
    }

    @Override
    public void onEcoProductSearchStopLoading() {
        dialog.dismiss();
    }

    @Override
    public void onEcoProductSearchMessage(String message) {
        showSnackBar(message);
    }

    @Override
    public void ShoppingItemOnClick(String productID) {
        Intent intent = new Intent(this, EcoProductsDetailsActivity.class);
        // The details screen receives the product id under this key.
        intent.putExtra("ShoppingProduct_id", productID);
        startActivity(intent);
    }

    /**
     * Anchored to contextView, with the text recoloured through the library's snackbar_text view.
     */
    private void showSnackBar(String string) {
        Snackbar snackbar = Snackbar.make(contextView, string, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * Takes a View so it can serve as a click handler. An empty field starts no search and leaves
     * the heading as it was.
     */
    public void searchEcoProducts(View v) {
        String searchText = ecoProductsSearchEt.getText().toString();
        if (!TextUtils.isEmpty(searchText)) {
            new EcoProductSearchPresenter(EcoSearchProductActivity.this, searchText).EcoProductSearchDataResponse();
            searchResult.setText("Search result for " + "\"" + searchText + "\"");
            searchResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void ecoShoppingProductCart(View view) {
        // Parses the badge text set in onResume, which is always a count. With an empty cart this
        // does nothing.
        if (Integer.parseInt(ecoProductCartCount.getText().toString()) > 0) {
            Intent intent = new Intent(this, EcoCartCheckOutActivity.class);
            startActivity(intent);
        }
    }
}
