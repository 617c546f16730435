/*
 * Exercises the shop screens against the scripted Backend. It covers the home page with its
 * slideshow, products, categories and offers; paging through a category; product details and the
 * cart; and product search. setUp answers the home page's four calls and a product_details call,
 * and products(from, to) builds matching product and offer lists. The cart is read and seeded
 * through BridgeDatabaseAdapter directly, so tests check what the screens stored and what they
 * count. Helpers wait for home to load, find the lit slideshow dot, read the product id a click
 * opened and build a details screen for an id.
 */
package com.ixdelin.bestWayLtd;

import static com.ixdelin.bestWayLtd.Screens.idleUntil;
import static com.ixdelin.bestWayLtd.Screens.layout;
import static com.ixdelin.bestWayLtd.Screens.rowTexts;
import static com.ixdelin.bestWayLtd.Screens.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixdelin.bestWayLtd.Networks.Model.EcoCartListModel;
import com.ixdelin.bestWayLtd.activity.EcoCartCheckOutActivity;
import com.ixdelin.bestWayLtd.activity.EcoProductsDetailsActivity;
import com.ixdelin.bestWayLtd.activity.EcoSearchProductActivity;
import com.ixdelin.bestWayLtd.activity.EcommerceShoppingActivity;
import com.ixdelin.bestWayLtd.activity.EcommerceShoppingByCategoryActivity;
import com.ixdelin.bestWayLtd.adapter.BridgeDatabaseAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Puts the same rows under both products and offers, each with id i, title Pi and price i *
     * 10. For example, products(1, 2) gives ids 1 and 2, titles P1 and P2, and prices 10 and 20.
     */
    static String products(int from, int to) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            rows.append(i > from ? "," : "").append("{\"id\":\"").append(i).append("\",\"title\":\"P").append(i)
                    .append("\",\"price\":\"").append(i * 10).append("\",\"image\":\"p.png\"}");
        }
        return "{\"error\":0,\"products\":[" + rows + "],\"offers\":[" + rows + "]}";
    }

    static final String REFUSED = "{\"error\":1,\"error_report\":\"No product matches\"}";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Three slides give the home page three dots. The special_offers answer uses substring(1)
        // to drop the leading brace of a products answer, so its error, products and offers fields
        // follow the title inside one object.
        backend = new Backend()
                .answer("slides", "{\"error\":0,\"slides\":[{\"id\":\"7\",\"image\":\"a\"},{\"id\":\"8\",\"image\":\"b\"},{\"id\":\"9\",\"image\":\"c\"}]}")
                .answer("products", products(1, 2))
                .answer("categories", "{\"error\":0,\"categories\":[{\"category\":\"Grocery\",\"image\":\"g\"},{\"category\":\"Home\",\"image\":\"h\"}]}")
                .answer("special_offers", "{\"error\":0,\"title\":\"Deals\"," + products(3, 3).substring(1))
                .answer("product_details", "{\"error\":0,\"product\":{\"title\":\"Rice\",\"price\":\"450\",\"image\":\"r\",\"point\":\"5\",\"stock\":3,\"details\":\"White rice\"}}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.letSnackbarGo();
        backend.close();
    }

    private EcommerceShoppingActivity home() throws Exception {
        EcommerceShoppingActivity home = Robolectric.buildActivity(EcommerceShoppingActivity.class).setup().get();
        TextView offerTitle = home.findViewById(R.id.special_offer_tv);
        RecyclerView categories = home.findViewById(R.id.eco_category_recycler);
        // Home is ready only when all four answers have been applied: the offer title has text,
        // both lists have adapters and the slideshow has dots. Each comes from a separate request,
        // so each is waited for.
        idleUntil(() -> offerTitle.length() > 0 && categories.getAdapter() != null
                && ((ViewGroup) home.findViewById(R.id.dot_detector)).getChildCount() > 0
                && ((RecyclerView) home.findViewById(R.id.ecommerceShopRecycler)).getAdapter() != null);
        layout(home.getWindow());
        return home;
    }

    private static int activeDot(Activity home) {
        ViewGroup dots = home.findViewById(R.id.dot_detector);
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The lit dot is the one whose image came from slider_active_dot; the method returns
            // -1 when none is lit.
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.slider_active_dot) return i;
        }
        return -1;
    }

    private static String openedProduct(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(EcoProductsDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("ShoppingProduct_id");
    }

    private static EcoProductsDetailsActivity details(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EcoProductsDetailsActivity.class).putExtra("ShoppingProduct_id", id);
        EcoProductsDetailsActivity details = Robolectric.buildActivity(EcoProductsDetailsActivity.class, intent).setup().get();
        // The details screen shows a dialog while loading. Once it stops showing, the answer or
        // the failure has been handled; if no dialog was ever shown, getLatestDialog is null and
        // this throws.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheServersSlidesProductsCategoriesAndOffers() throws Exception {
        EcommerceShoppingActivity home = home();
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.dot_detector)).getChildCount());
        // The first slide's dot is lit at start.
        assertEquals(0, activeDot(home));
        assertEquals(Arrays.asList("P1", "P2"), rowTexts(home.findViewById(R.id.ecommerceShopRecycler), R.id.eco_product_name));
        assertEquals(Arrays.asList("Grocery", "Home"), rowTexts(home.findViewById(R.id.eco_category_recycler), R.id.eco_category_name));
        assertEquals("Deals", text(home, R.id.special_offer_tv));
        assertEquals(Arrays.asList("P3"), rowTexts(home.findViewById(R.id.specialOfferRecycler), R.id.eco_product_name));
        // the slideshow turns the page and the next dot lights; the dots wrap at the slide count
        idleUntil(() -> activeDot(home) == 1);
        ViewPager pager = home.findViewById(R.id.slider_view_pager);
        // Paging by hand lights the matching dot: page 2 lights dot 2, and page 3 wraps to dot 0
        // because there are three slides.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(2, activeDot(home));
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(0, activeDot(home));
    }

    @Test
    public void leavingHomeStopsTheSlideshow() throws Exception {
        ActivityController<EcommerceShoppingActivity> controller = Robolectric.buildActivity(EcommerceShoppingActivity.class).setup();
        ViewGroup dots = controller.get().findViewById(R.id.dot_detector);
        idleUntil(() -> dots.getChildCount() > 0);
        // Counts timer threads before leaving. Destroying the screen must end at least one of
        // them.
        long slideshows = slideshows();
        controller.pause().stop().destroy();
        idleUntil(() -> slideshows() < slideshows);
    }

    /** The slideshow timers' threads still running. */
    private static long slideshows() {
        // java.util.Timer names its threads "Timer-" plus a number, so this counts every such
        // timer in the process. That is why the test compares the count before and after instead
        // of expecting zero.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    @Test
    public void productsOffersAndSlidesOpenTheirProduct() throws Exception {
        EcommerceShoppingActivity home = home();
        RecyclerView products = home.findViewById(R.id.ecommerceShopRecycler);
        // A click on the second row's name opens product 2; an offer's image and the first slide
        // open their own ids, 3 and 7.
        products.getChildAt(1).findViewById(R.id.eco_product_name).performClick();
        assertEquals("2", openedProduct(home));
        RecyclerView offers = home.findViewById(R.id.specialOfferRecycler);
        offers.getChildAt(0).findViewById(R.id.eco_product_image).performClick();
        assertEquals("3", openedProduct(home));
        ViewPager pager = home.findViewById(R.id.slider_view_pager);
        pager.getChildAt(0).performClick();
        assertEquals("7", openedProduct(home));
    }

    @Test
    public void categoryTileOpensItsPagesUntilTheServerHasNoMore() throws Exception {
        EcommerceShoppingActivity home = home();
        ((RecyclerView) home.findViewById(R.id.eco_category_recycler)).getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(EcommerceShoppingByCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Grocery", intent.getStringExtra("category"));

        // Three answers, used in turn: six products, then one, then a refusal. The screen asks for
        // page after page until it is refused, and it shows the refusal's report in a snackbar.
        backend.answer("category_products", products(1, 6), products(7, 7), "{\"error\":1,\"error_report\":\"No more products\"}");
        Activity category = Robolectric.buildActivity(EcommerceShoppingByCategoryActivity.class, intent).setup().get();
        RecyclerView list = category.findViewById(R.id.eco_category_product_recycler);
        idleUntil(() -> {
            // Laying out in every round binds rows as they are added, so the list's children match
            // its data when the snackbar appears.
            layout(category.getWindow());
            return "No more products".equals(snackbar(category));
        });
        layout(category.getWindow());
        // Pages 1 and 2 give 6 + 1 = 7 rows; the refused page 3 adds none.
        assertEquals(7, list.getAdapter().getItemCount());
        // The first four recorded requests are the home page's, so the sublist holds only the
        // category's page requests, numbered from 1.
        assertEquals(Arrays.asList("category_products category=Grocery&page=1", "category_products category=Grocery&page=2",
                "category_products category=Grocery&page=3"), backend.requests().subList(4, backend.requests().size()));
        // Row 6 is the single product of page 2, id 7.
        list.getChildAt(6).findViewById(R.id.eco_product_name).performClick();
        assertEquals("7", openedProduct(category));
    }

    @Test
    public void detailsShowTheProductAndAddItToTheCartOnce() throws Exception {
        EcoProductsDetailsActivity details = details("1");
        assertEquals("Rice", text(details, R.id.details_product_name));
        assertEquals("450", text(details, R.id.details_product_price));
        assertEquals("Point : 5", text(details, R.id.proDetailsPoint));
        assertEquals("White rice", text(details, R.id.eco_product_details_tv));
        assertEquals("In Stock", text(details, R.id.eco_product_detail_stock));
        // Only one request is sent, carrying the id from the ShoppingProduct_id extra.
        assertEquals(Arrays.asList("product_details id=1"), backend.requests());

        details.ecoProductAddToCart(null);
        idleUntil(() -> "Product Added to Cart!".equals(snackbar(details)));
        assertEquals("1", text(details, R.id.eco_product_details_cart_count));
        // The stored cart row uses the product's id and a quantity of "1".
        List<EcoCartListModel> cart = new BridgeDatabaseAdapter(details).getAllEcoCartProduct();
        assertEquals(1, cart.size());
        assertEquals("1", cart.get(0).getEcoCartProductId());
        assertEquals("1", cart.get(0).getQuantity());
        // The first snackbar is let go so the second message is not queued behind it.
        Screens.letSnackbarGo();
        details.ecoProductAddToCart(null);
        idleUntil(() -> "This product is already in cart!".equals(snackbar(details)));
        // Adding the same product again leaves one row and only reports it.
        assertEquals(1, new BridgeDatabaseAdapter(details).getAllEcoCartProduct().size());

        ImageView heart = details.findViewById(R.id.fav_image);
        // Each call toggles the heart, checked by the drawable resource it now shows: red, then
        // gray.
        details.makeOrRemoveFav(heart);
        assertEquals(R.drawable.fav_red, shadowOf(heart.getDrawable()).getCreatedFromResId());
        details.makeOrRemoveFav(heart);
        assertEquals(R.drawable.fav_gray, shadowOf(heart.getDrawable()).getCreatedFromResId());

        details.ecoProductCart(null);
        assertEquals(EcoCartCheckOutActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outOfStockProductIsNotAdded() throws Exception {
        // A stock of 0 shows Out of Stock. Adding then stores nothing, and the cart button starts
        // no screen while the cart is empty.
        backend.answer("product_details", "{\"error\":0,\"product\":{\"title\":\"Tea\",\"price\":\"250\",\"image\":\"t\",\"point\":\"1\",\"stock\":0,\"details\":\"d\"}}");
        EcoProductsDetailsActivity details = details("5");
        assertEquals("Out of Stock", text(details, R.id.eco_product_detail_stock));
        details.ecoProductAddToCart(null);
        assertTrue(new BridgeDatabaseAdapter(details).getAllEcoCartProduct().isEmpty());
        details.ecoProductCart(null);
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void searchShowsMatchesByButtonAndKeyboardAndTheServersRefusal() throws Exception {
        EcoSearchProductActivity search = Robolectric.buildActivity(EcoSearchProductActivity.class).setup().get();
        EditText field = search.findViewById(R.id.eco_product_search_et);
        search.searchEcoProducts(null);
        // An empty search field sends no request.
        assertTrue(backend.requests().isEmpty());

        backend.answer("search", products(1, 2));
        field.setText("p");
        search.searchEcoProducts(null);
        RecyclerView results = search.findViewById(R.id.eco_product_search_recycler);
        idleUntil(() -> results.getAdapter() != null);
        layout(search.getWindow());
        assertEquals(Arrays.asList("P1", "P2"), rowTexts(results, R.id.eco_product_name));
        assertEquals("Search result for \"p\"", text(search, R.id.search_result));
        // A result row's cart button opens that product's details rather than adding it.
        results.getChildAt(0).findViewById(R.id.eco_add_cart).performClick();
        assertEquals("1", openedProduct(search));

        backend.answer("search", REFUSED);
        field.setText("zz");
        // The keyboard's search action runs the same search as the button. A refusal still updates
        // the heading with the new query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> "No product matches".equals(snackbar(search)));
        assertEquals("Search result for \"zz\"", text(search, R.id.search_result));
        // This screen sends nothing else, so only the two searches are recorded.
        assertEquals(Arrays.asList("search text=p", "search text=zz"), backend.requests());
    }

    @Test
    public void cartBadgeCountsStoredRowsAndEmptyCartStaysHome() throws Exception {
        ActivityController<EcommerceShoppingActivity> controller = Robolectric.buildActivity(EcommerceShoppingActivity.class).setup();
        EcommerceShoppingActivity home = controller.get();
        home.ecoShoppingProductCart(null);
        // With no rows stored, the cart button shows a snackbar and starts nothing.
        idleUntil(() -> "Your cart is Empty!".equals(snackbar(home)));
        assertNull(shadowOf(home).getNextStartedActivity());

        BridgeDatabaseAdapter db = new BridgeDatabaseAdapter(home);
        db.inserEcoProductToCart(new EcoCartListModel("1", "Rice", "r", "450", "1", null, null, null, null));
        // The row is inserted behind the screen's back; pause and resume make home recount the
        // badge.
        controller.pause().resume();
        assertEquals("1", text(home, R.id.eco_product_cart_count));
        db.inserEcoProductToCart(new EcoCartListModel("2", "Tea", "t", "250", "1", null, null, null, null));
        // A details screen and a search screen built after the second insert both count 2 rows
        // when they start.
        assertEquals("2", text(details("1"), R.id.eco_product_details_cart_count));
        assertEquals("2", text(Robolectric.buildActivity(EcoSearchProductActivity.class).setup().get(), R.id.eco_product_search_cart_count));
        home.ecoShoppingProductCart(null);
        assertEquals(EcoCartCheckOutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusalShowsTheServersReportAndFailureClosesTheDialog() throws Exception {
        // A refused products call shows the server's report in a snackbar on home.
        backend.answer("products", "{\"error\":1,\"error_report\":\"Shop closed\"}");
        EcommerceShoppingActivity home = Robolectric.buildActivity(EcommerceShoppingActivity.class).setup().get();
        idleUntil(() -> "Shop closed".equals(snackbar(home)));
        Screens.letSnackbarGo();

        // After close, the details request fails. The loading dialog still closes, a snackbar
        // appears and the product name stays empty.
        backend.close();
        EcoProductsDetailsActivity details = details("1");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(snackbar(details) != null);
        assertEquals("", text(details, R.id.details_product_name));
    }
}
