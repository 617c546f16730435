/*
 * Runs the shopping home screen. onCreate starts four presenters, for slides, products, categories
 * and special offers. Each presenter reports through its own view callbacks, which fill a
 * ViewPager or a RecyclerView and share one progress dialog and one snackbar helper. When the
 * slides arrive, the pager gets an adapter, a dot indicator and a Timer-driven slideshow, and page
 * changes redraw the dots. The cart badge is reloaded from the local database on each resume.
 * Click handlers open the details, category, search, cart, and main or login screens.
 */
package com.ixdelin.bestWayLtd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingHomeCategoryListModel;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductListModel;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingSlideDataListModel;
import com.ixdelin.bestWayLtd.Networks.Model.EcoCartListModel;
import com.ixdelin.bestWayLtd.Networks.Model.HomeSpecialOfferListModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.adapter.BridgeDatabaseAdapter;
import com.ixdelin.bestWayLtd.adapter.CustomPagerAdapter;
import com.ixdelin.bestWayLtd.adapter.EcommerceCategoryAdapter;
import com.ixdelin.bestWayLtd.adapter.EcommerseProductAdapter;
import com.ixdelin.bestWayLtd.adapter.EcommerseSpecialProductAdapter;
import com.ixdelin.bestWayLtd.interfaces.OnEcoHomeCategoryListView;
import com.ixdelin.bestWayLtd.interfaces.OnEcoHomeProductListView;
import com.ixdelin.bestWayLtd.interfaces.OnEcoSlideListView;
import com.ixdelin.bestWayLtd.interfaces.OnHomeCategoryListener;
import com.ixdelin.bestWayLtd.interfaces.OnHomeSpecialOfferListView;
import com.ixdelin.bestWayLtd.interfaces.OnShoppingItemClickListener;
import com.ixdelin.bestWayLtd.presenters.ECOSlidelistPresenter;
import com.ixdelin.bestWayLtd.presenters.EcoHomeCategoryPresenter;
import com.ixdelin.bestWayLtd.presenters.EcoHomeProductsPresenter;
import com.ixdelin.bestWayLtd.presenters.HomeSpecialOfferPresenter;
import com.ixdelin.bestWayLtd.presenters.ZoomOutTransformation;
import com.ixdelin.bestWayLtd.store.AppSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EcommerceShoppingActivity extends AppCompatActivity implements OnShoppingItemClickListener,
        OnEcoSlideListView,
        OnEcoHomeProductListView,
        OnEcoHomeCategoryListView,
        OnHomeCategoryListener,
        OnHomeSpecialOfferListView {

    /**
     * Starts empty and is replaced by the list from onECOSlideListReqData. Its size sets the dot
     * count and the modulo in onPageSelected.
     */
    private List<ECOShoppingSlideDataListModel> ecoImageLink = new ArrayList<>();
    private LinearLayout dotLayout;
    private ArrayList<Integer> imageList;
    private Dialog popUpAdDialog;
    private NestedScrollView scrollView;
    private RecyclerView shoppingRecyclerView, specialOfferRecycler, ecoCategoryRecyclerView;
    private ConstraintLayout contextView;
    private EcommerseProductAdapter productAdapter;
    /**
     * One dialog is shared by all four presenters, so whichever stop-loading callback runs
     * dismisses it.
     */
    MaterialDialog dialog;
    EcoHomeProductsPresenter ecoHomeProductsPresenter;
    ECOSlidelistPresenter ecoSlidelistPresenter;
    private TextView ecoProductCartCount, specialOfferTv;
    private BridgeDatabaseAdapter dbAdapter;
    private ArrayList<EcoCartListModel> ecoCartList;
    private EcoHomeCategoryPresenter ecoHomeCategoryPresenter;
    private HomeSpecialOfferPresenter homeSpecialOfferPresenter;
    private ViewPager sliderViewPager;
    /**
     * customPosition is the index of the active dot. currentPosition is the next pager page the
     * slideshow timer moves to.
     */
    private int customPosition, currentPosition = 0;
    /**
     * Created in createSlideShow.
     */
    private Timer timer;
    private CustomPagerAdapter customPagerAdapter;
    AppSessionManager appSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecommerce_shopping);
        appSessionManager = new AppSessionManager(this);
        sliderViewPager = findViewById(R.id.slider_view_pager);
        dotLayout = findViewById(R.id.dot_detector);
        ecoCategoryRecyclerView = findViewById(R.id.eco_category_recycler);
        scrollView = findViewById(R.id.scrollView);
        shoppingRecyclerView = findViewById(R.id.ecommerceShopRecycler);
        ecoProductCartCount = findViewById(R.id.eco_product_cart_count);
        contextView = findViewById(R.id.eco_home_contextView);
        specialOfferRecycler = findViewById(R.id.specialOfferRecycler);
        specialOfferTv = findViewById(R.id.special_offer_tv);
        popUpAdDialog = new Dialog(this);
        dbAdapter = new BridgeDatabaseAdapter(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Toolbar toolbar = findViewById(R.id.toolbar_ecoShopping);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        dialog = new MaterialDialog.Builder(this).title(getResources().getString(R.string.loading)).content(getResources()
                .getString(R.string.pleaseWait)).progress(true, 0)
                .cancelable(false).build();
        // The four requests are started one after another without waiting, so their callbacks may
        // interleave.
        ecoSlidelistPresenter = new ECOSlidelistPresenter(this);
        ecoSlidelistPresenter.ecoSlideListDataResponse();

        ecoHomeProductsPresenter = new EcoHomeProductsPresenter(this);
        ecoHomeProductsPresenter.ecoHomeProductDataResponse();

        ecoHomeCategoryPresenter = new EcoHomeCategoryPresenter(this);
        ecoHomeCategoryPresenter.ecoHomeCategoryDataResponse();

        homeSpecialOfferPresenter = new HomeSpecialOfferPresenter(this);
        homeSpecialOfferPresenter.homeSpecialOfferDataResponse();
        // With nested scrolling off, both grids scroll along with the NestedScrollView instead of
        // on their own.
        specialOfferRecycler.setNestedScrollingEnabled(false);
        shoppingRecyclerView.setNestedScrollingEnabled(false);
        // Letting the scroll view take focus ahead of its children keeps a child that gains focus
        // from scrolling the page to it.
        scrollView.setFocusableInTouchMode(true);
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        sliderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages repeat the slides, so page i shows slide i % slide count, and so does the
                // active dot. With 3 slides pages 2, 3, 4 light dots 2, 0, 1.
                customPosition = i % ecoImageLink.size();
                prepareDots(customPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the badge reflects changes made on other screens.
        ecoCartList = dbAdapter.getAllEcoCartProduct();
        ecoProductCartCount.setText(String.valueOf(ecoCartList.size()));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slideshow ends with the screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    public void createSlideShow() {
        // The Handler is tied to the thread that calls this method. The Timer runs its task on its
        // own thread and only posts the page change through this Handler.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                // Resets before the post-increment below can overflow.
                if (currentPosition == Integer.MAX_VALUE) {
                    currentPosition = 0;
                }
                // Post-increment shows page 0 on the first tick, then 1, 2, and so on, animating
                // each move.
                sliderViewPager.setCurrentItem(currentPosition++, true);
            }
        };

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(runnable);
            }
        }, 250, 3500);
    }

    /**
     * Rebuilds the whole indicator on every call, one dot per slide. The dot whose index equals
     * currentSlidePosition gets the active drawable; if no index matches, every dot is inactive.
     */
    public void prepareDots(int currentSlidePosition) {
        if (dotLayout.getChildCount() > 0) {
            dotLayout.removeAllViews();
        }

        ImageView[] dots = new ImageView[ecoImageLink.size()];

        for (int i = 0; i < ecoImageLink.size(); i++) {
            dots[i] = new ImageView(this);
            if (i == currentSlidePosition) {
                dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.slider_active_dot));
            } else {
                dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.slider_inactive_dot));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins are in pixels, so there are 4 px on each side of every dot.
            params.setMargins(4, 0, 4, 0);

            dotLayout.addView(dots[i], params);
        }
    }

    @Override
    public void ShoppingItemOnClick(String productID) {
        Intent intent = new Intent(this, EcoProductsDetailsActivity.class);
        intent.putExtra("ShoppingProduct_id", productID);
        startActivity(intent);
    }

    public void ecoShoppingProductCart(View view) {
        // Same badge check as the search screen, but here an empty cart shows a snackbar instead
        // of doing nothing.
        if (Integer.parseInt(ecoProductCartCount.getText().toString()) > 0) {
            Intent intent = new Intent(this, EcoCartCheckOutActivity.class);
            startActivity(intent);
        } else {
            showSnackBar("Your cart is Empty!");
        }
    }

    public void goBFLogin(View v) {
        // The session decides the target: a logged-in user goes to MainActivity, anyone else to
        // LoginActivity, both with a fade.
        if (appSessionManager.isLoggedIn()) {
            startActivity(new Intent(EcommerceShoppingActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else {
            startActivity(new Intent(EcommerceShoppingActivity.this, LoginActivity.class));
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }

    @Override
    public void onECOSlideListReqData(List<ECOShoppingSlideDataListModel> ecoImageLink) {
        // Stored before the dots are drawn, because prepareDots and onPageSelected size their work
        // from this list.
        this.ecoImageLink = ecoImageLink;
        ZoomOutTransformation zoomOutTransformation = new ZoomOutTransformation();
        customPagerAdapter = new CustomPagerAdapter(this, ecoImageLink, this);

        // Passing true reverses the drawing order of pages while the zoom-out transformer runs.
        sliderViewPager.setPageTransformer(true, zoomOutTransformation);
        sliderViewPager.setAdapter(customPagerAdapter);
        // The post-increment draws the first dot active (index 0) and leaves customPosition at 1
        // until onPageSelected overwrites it.
        prepareDots(customPosition++);
        // The slideshow starts only once the adapter is set, so the timer always has pages to move
        // through.
        createSlideShow();
    }

    @Override
    public void onECOSlideListStartLoading() {
        dialog.show();
    }

    @Override
    public void onECOSlideListStopLoading() {
        dialog.dismiss();
    }

    @Override
    public void onECOSlideListShowMessage(String string) {
        showSnackBar(string);
    }

    public void ecoSearchProducts(View v) {
        Intent intent = new Intent(this, EcoSearchProductActivity.class);
        startActivity(intent);
    }

    @Override
    public void onEcoHomeProductReqData(List<ECOShoppingProductListModel> getShoppingProductList) {
        productAdapter = new EcommerseProductAdapter(this, getShoppingProductList, this);
        shoppingRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        shoppingRecyclerView.setAdapter(productAdapter);
    }

    @Override
    public void onEcoHomeProductStartLoading() {
        dialog.show();
    }

    @Override
    public void onEcoHomeProductStopLoading() {
        dialog.dismiss();
    }

    @Override
    public void onEcoHomeProductShowMessage(String message) {
        showSnackBar(message);
    }

    private void showSnackBar(String string) {
        Snackbar snackbar = Snackbar.make(contextView, string, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void onEcoHomeCategoryReqData(List<ECOShoppingHomeCategoryListModel> ecoShoppingHomeCategoryListModels) {
        EcommerceCategoryAdapter categoryAdapter = new EcommerceCategoryAdapter(this, ecoShoppingHomeCategoryListModels, this);
        // Horizontal grid with two rows, scrolling sideways.
        ecoCategoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        ecoCategoryRecyclerView.setAdapter(categoryAdapter);
    }

    @Override
    public void onEcoHomeCategoryStartLoading() {
        dialog.show();
    }

    @Override
    public void onEcoHomeCategoryStopLoading() {
        dialog.dismiss();
    }

    @Override
    public void onEcoHomeCategoryShowMessage(String string) {
        showSnackBar(string);
    }

    @Override
    public void onHomeSpecialOfferData(List<HomeSpecialOfferListModel> HomeSpecialOfferList, String title) {
        // The section heading comes from the response together with the offer list.
        specialOfferTv.setText(title);
        EcommerseSpecialProductAdapter specialOfferAdapter = new EcommerseSpecialProductAdapter(this, HomeSpecialOfferList, this);
        specialOfferRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        specialOfferRecycler.setAdapter(specialOfferAdapter);
    }

    @Override
    public void onHomeSpecialOfferStartLoading() {
        dialog.show();
    }

    @Override
    public void onHomeSpecialOfferStopLoading() {
        dialog.dismiss();
    }

    @Override
    public void onHomeSpecialOfferShowMessage(String string) {
        showSnackBar(string);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onHomeCategoryListener(String category) {
        Intent intent = new Intent(this, EcommerceShoppingByCategoryActivity.class);
        intent.putExtra("category", category);
        startActivity(intent);
    }
}
