/*
 * Shows one shop product and lets the user add it to the local cart. The product id comes from the
 * intent extra "ShoppingProduct_id" and is given to EcoProductDetailsPresenter. The presenter's
 * reply fills the views and stores the name, price, image and stock that adding to the cart later
 * relies on. A cart row is inserted with quantity "1" unless that id is already stored, and the
 * cart count badge is reread from BridgeDatabaseAdapter on resume and after each insert. The
 * favourite toggle changes only the icon, and an app-bar listener swaps the title and the
 * favourite icon as the header collapses.
 */
package com.ixdelin.bestWayLtd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductDetailsModel;
import com.ixdelin.bestWayLtd.Networks.Model.EcoCartListModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.adapter.BridgeDatabaseAdapter;
import com.ixdelin.bestWayLtd.interfaces.OnEcoProductDetailView;
import com.ixdelin.bestWayLtd.presenters.EcoProductDetailsPresenter;

import java.util.ArrayList;

public class EcoProductsDetailsActivity extends AppCompatActivity implements OnEcoProductDetailView {

    /**
     * These fields stay null until onEcoProductDetailData runs, and ecoProductAddToCart checks
     * them before inserting.
     */
    private String product_Id, product_name, product_price, product_image;
    private EcoProductDetailsPresenter ecoProductDetailsPresenter;
    private Toolbar detailToolbar;
    private MaterialDialog dialog;
    private BridgeDatabaseAdapter dbAdapter;
    private ArrayList<EcoCartListModel> ecoCartList;
    private ImageView productImage, fav_image;
    /**
     * Held only in memory, so the favourite state is lost when the screen closes.
     */
    private boolean isFav = false;
    private ConstraintLayout contextView;
    private TextView productName, productDetails, productPrice, ecoProductCartCount, productStock, proDetailsPoint;
    /**
     * Stays 0 until details arrive, so add-to-cart does nothing before the first reply.
     */
    private int ecoProductStock = 0;
    /**
     * Nothing in this class assigns these, and they are passed as they are into each new cart row.
     */
    private String point = null, size = null, color = null, specialPrice = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eco_products_details);

        detailToolbar = findViewById(R.id.detailsToolbar);
        fav_image = findViewById(R.id.fav_image);
        productImage = findViewById(R.id.details_eco_product_img);
        productName = findViewById(R.id.details_product_name);
        productPrice = findViewById(R.id.details_product_price);
        ecoProductCartCount = findViewById(R.id.eco_product_details_cart_count);
        productDetails = findViewById(R.id.eco_product_details_tv);
        productStock = findViewById(R.id.eco_product_detail_stock);
        contextView = findViewById(R.id.contextView);
        proDetailsPoint = findViewById(R.id.proDetailsPoint);

        dbAdapter = new BridgeDatabaseAdapter(this);

        //ToolBar
        setSupportActionBar(detailToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        // getStringExtra returns null when the extra is absent. The add-to-cart check rejects an
        // empty or null id.
        product_Id = getIntent().getStringExtra("ShoppingProduct_id");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setSupportActionBar(detailToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        dialog = new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.loading))
                .content(getResources().getString(R.string.pleaseWait))
                .progress(true, 0)
                .cancelable(false)
                .build();

        // The presenter is bound to this id when it is constructed, and the request starts at
        // once. Its reply arrives in onEcoProductDetailData.
        ecoProductDetailsPresenter = new EcoProductDetailsPresenter(product_Id, this);
        ecoProductDetailsPresenter.ecoProductDetailDataResponse();


        final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        final AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // isShow records whether the expanded-state views were last applied, so each branch
            // below runs once per change of state.
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first callback, once the layout has been
                // measured, and is then kept.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is 0 or negative, so for example a range of 400 with an offset of
                // -400 means fully collapsed. In that state the favourite icon is hidden and the
                // title is shown.
                if (scrollRange + verticalOffset == 0) {
                    fav_image.setVisibility(View.GONE);
                    collapsingToolbarLayout.setTitle("Product Details");
                    isShow = true;
                } else if (isShow) {
                    fav_image.setVisibility(View.VISIBLE);
                    collapsingToolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is reread on every resume, so returning from checkout after an order or a
        // clear shows the current number of rows.
        ecoCartList = dbAdapter.getAllEcoCartProduct();
        ecoProductCartCount.setText(String.valueOf(ecoCartList.size()));
    }

    public void makeOrRemoveFav(View view) {
        if (isFav) {
            fav_image.setImageResource(R.drawable.fav_gray);
            isFav = false;
        } else {
            fav_image.setImageResource(R.drawable.fav_red);
            isFav = true;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void ecoProductCart(View view) {
        // The badge text always holds a number set from the database row count, and the checkout
        // screen opens only for a non-empty cart.
        if (Integer.parseInt(ecoProductCartCount.getText().toString()) > 0) {
            startActivity(new Intent(this, EcoCartCheckOutActivity.class));
        }
    }

    @Override
    public void onEcoProductDetailData(ECOShoppingProductDetailsModel data) {
        product_image = data.getImage();
        product_name = data.getTitle();
        product_price = data.getPrice();
        ecoProductStock = data.getStock();

        // The stored image path is appended to a fixed host prefix, and the placeholder is shown
        // until the image loads.
        Glide
                .with(this)
                .load("http://shop.example/" + product_image)
                .placeholder(R.drawable.placeholder)
                .into(productImage);
        productName.setText(product_name);
        productPrice.setText(product_price);
        proDetailsPoint.setText("Point : " + data.getPoint());
        productDetails.setText(data.getDetails());

        // Any stock above 0 counts as "In Stock", and 0 or a negative value shows "Out of Stock".
        if (ecoProductStock > 0) {
            productStock.setText("In Stock");
        } else {
            productStock.setText("Out of Stock");
        }

    }

    @Override
    public void onEcoProductDetailStartLoading() {
        dialog.show();
    }

    @Override
    public void onEcoProductDetailStopLoading() {
        dialog.dismiss();
    }

    @Override
    public void onEcoProductDetailShowMessage(String message) {
        showSnackBar(message);
    }

    private void showSnackBar(String message) {
        Snackbar snackbarCustom = Snackbar
                .make(contextView, message, Snackbar.LENGTH_LONG);
        TextView snackText = snackbarCustom.getView().findViewById(R.id.snackbar_text);
        snackText.setTextColor(Color.YELLOW);
        snackbarCustom.show();
    }

    /**
     * With no stock or missing product data the method returns silently, showing no message.
     */
    public void ecoProductAddToCart(View view) {
        if (ecoProductStock > 0) {
            if (
                    !TextUtils.isEmpty(product_name) &&
                            !TextUtils.isEmpty(product_price) &&
                            !TextUtils.isEmpty(product_Id)
            ) {
                // Duplicates are detected by product id alone, and an existing row's quantity is
                // not increased.
                Boolean isExist = dbAdapter.isCartItemExist(product_Id);
                if (isExist) {
                    showSnackBar("This product is already in cart!");
                } else {

                    // New cart rows always start with quantity "1". The quantity can be changed
                    // later on the checkout screen.
                    EcoCartListModel ecoCartListModel = new EcoCartListModel(
                            product_Id,
                            product_name,
                            product_image,
                            product_price,
                            "1",
                            point,
                            size,
                            color,
                            specialPrice
                    );

                    // A row id above 0 means the insert succeeded, so the cart is reread to
                    // refresh the badge count.
                    long rowId = dbAdapter.inserEcoProductToCart(ecoCartListModel);
                    if (rowId > 0) {
                        showSnackBar("Product Added to Cart!");
                        ecoCartList = dbAdapter.getAllEcoCartProduct();
                        ecoProductCartCount.setText(String.valueOf(ecoCartList.size()));
                    } else {
                        Toast.makeText(this, "Failed to insert cart.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
