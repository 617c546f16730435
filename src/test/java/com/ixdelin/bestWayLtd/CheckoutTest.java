/*
 * Runs the checkout screen under Robolectric over a scripted Backend and a two-row cart in the
 * local database. It checks the cart buttons, clearing, payment choice, form checks and the
 * confirm sequence: one customer_info request, then one order request per row. Assertions read the
 * screen, the database and Backend's request log.
 */
package com.ixdelin.bestWayLtd;

import static com.ixdelin.bestWayLtd.Screens.idleUntil;
import static com.ixdelin.bestWayLtd.Screens.layout;
import static com.ixdelin.bestWayLtd.Screens.rowTexts;
import static com.ixdelin.bestWayLtd.Screens.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdelin.bestWayLtd.Networks.Model.EcoCartListModel;
import com.ixdelin.bestWayLtd.activity.EcoCartCheckOutActivity;
import com.ixdelin.bestWayLtd.activity.EcommerceShoppingActivity;
import com.ixdelin.bestWayLtd.adapter.BridgeDatabaseAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private Backend backend;
    private BridgeDatabaseAdapter db;
    private EcoCartCheckOutActivity checkout;

    @Before
    public void setUp() throws Exception {
        // Five methods; the spinner puts Select Option first, so Cash On Delivery is position 5.
        backend = new Backend().answer("payment_methods", "{\"error\":0,\"methods\":[{\"method\":\"bKash\",\"acc\":\"017-1\"},"
                + "{\"method\":\"uCash\",\"acc\":\"017-2\"},{\"method\":\"Rocket\",\"acc\":\"017-3\"},{\"method\":\"Bank\",\"acc\":\"100\"},"
                + "{\"method\":\"Cash On Delivery\",\"acc\":\"\"}]}");
        db = new BridgeDatabaseAdapter(RuntimeEnvironment.getApplication());
        // Rice 450 x 1 and Oil 180 x 2 give a starting total of 450 + 360 = 810.
        db.inserEcoProductToCart(new EcoCartListModel("1", "Rice", "r", "450", "1", null, null, null, null));
        db.inserEcoProductToCart(new EcoCartListModel("3", "Oil", "o", "180", "2", null, null, null, null));
        // Built after the cart and the payment answer are in place, since right after setup the
        // screen shows the rows and has requested payment_methods.
        checkout = Robolectric.buildActivity(EcoCartCheckOutActivity.class).setup().get();
        Spinner spinner = checkout.findViewById(R.id.payment_spinner);
        // The payment answer comes over the network, so each test starts by waiting for it to
        // reach the spinner.
        idleUntil(() -> spinner.getAdapter() != null);
        layout(checkout.getWindow());
    }

    @After
    public void tearDown() throws Exception {
        Screens.letSnackbarGo();
        backend.close();
    }

    private String text(int id) {
        return ((TextView) checkout.findViewById(id)).getText().toString();
    }

    /**
     * Lays out before each lookup, since a click changes the cart and rows are found again by
     * child index.
     */
    private View row(int index, int id) {
        layout(checkout.getWindow());
        return ((RecyclerView) checkout.findViewById(R.id.eco_cart_recycler)).getChildAt(index).findViewById(id);
    }

    /**
     * Quantities as stored in the database, to check what the buttons saved and not only what the
     * rows show.
     */
    private List<String> quantities() {
        return db.getAllEcoCartProduct().stream().map(EcoCartListModel::getQuantity).collect(Collectors.toList());
    }

    private void fill(String name, String mobile, String address) {
        ((EditText) checkout.findViewById(R.id.eco_customer_name)).setText(name);
        ((EditText) checkout.findViewById(R.id.eco_customer_mobile)).setText(mobile);
        ((EditText) checkout.findViewById(R.id.eco_customer_address)).setText(address);
    }

    /**
     * Position 5: Select Option, then four other methods, then Cash On Delivery.
     */
    private void payCashOnDelivery() {
        ((Spinner) checkout.findViewById(R.id.payment_spinner)).setSelection(5);
    }

    @Test
    public void cartRowsTotalAndQuantityButtons() {
        RecyclerView rows = checkout.findViewById(R.id.eco_cart_recycler);
        assertEquals(Arrays.asList("Rice", "Oil"), rowTexts(rows, R.id.eco_cart_product_name));
        assertEquals(Arrays.asList("450", "180"), rowTexts(rows, R.id.eco_cart_product_price));
        assertEquals(Arrays.asList("1", "2"), rowTexts(rows, R.id.eco_cart_product_qty));
        assertEquals(R.drawable.placeholder, shadowOf(((ImageView) row(0, R.id.eco_cart_product_image)).getDrawable()).getCreatedFromResId());
        // 450 x 1 + 180 x 2.
        assertEquals("810", text(R.id.eco_cart_total_price));

        // Plus on Rice gives quantities 2 and 2, and a total of 900 + 360 = 1260.
        row(0, R.id.eco_add_cart_qty).performClick();
        assertEquals(Arrays.asList("2", "2"), quantities());
        assertEquals("2", ((TextView) row(0, R.id.eco_cart_product_qty)).getText().toString());
        assertEquals("1260", text(R.id.eco_cart_total_price));

        // Minus twice on Oil: 2 goes to 1, then a toast refuses going below 1, leaving a total of
        // 900 + 180 = 1080.
        row(1, R.id.eco_remove_cart_qty).performClick();
        row(1, R.id.eco_remove_cart_qty).performClick();
        assertEquals(Arrays.asList("2", "1"), quantities());
        assertEquals("At least One Qty of product have to order!", ShadowToast.getTextOfLatestToast());
        assertEquals("1080", text(R.id.eco_cart_total_price));

        // Removing Rice leaves Oil at 1. Removing the last row is refused, so the total is 180 x
        // 1.
        row(0, R.id.eco_remove_single_cart).performClick();
        assertEquals(Arrays.asList("1"), quantities());
        row(0, R.id.eco_remove_single_cart).performClick();
        assertEquals(1, db.getAllEcoCartProduct().size());
        assertEquals("At least One amount of product have to order!", ShadowToast.getTextOfLatestToast());
        assertEquals("180", text(R.id.eco_cart_total_price));
    }

    @Test
    public void clearCartAsksThenEmptiesItAndGoesHome() throws Exception {
        checkout.clearEcoCart(null);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and keeps both rows.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> !ask.isShowing());
        assertEquals(2, db.getAllEcoCartProduct().size());
        checkout.clearEcoCart(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The emptying is awaited before the finish and the start of the shop activity are
        // checked.
        idleUntil(() -> db.getAllEcoCartProduct().isEmpty());
        assertTrue(checkout.isFinishing());
        assertEquals(EcommerceShoppingActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentSpinnerShowsEachMethodsAccount() throws Exception {
        Spinner spinner = checkout.findViewById(R.id.payment_spinner);
        assertEquals(6, spinner.getCount());
        assertEquals("Select Option", spinner.getItemAtPosition(0));
        assertEquals("Cash On Delivery", spinner.getItemAtPosition(5));
        View account = checkout.findViewById(R.id.payment_number_layout);
        View transaction = checkout.findViewById(R.id.transaction_id_layout);
        ImageView logo = checkout.findViewById(R.id.eco_payment_logo);
        // One entry per position 1 to 5; Bank and Cash On Delivery show the method name, not their
        // acc value.
        int[] logos = {R.drawable.ic_bkash, R.drawable.ic_ucash, R.drawable.ic_rocket, R.drawable.ic_bank, R.drawable.ic_cash_on_delivery};
        String[] accounts = {"017-1", "017-2", "017-3", "Bank", "Cash On Delivery"};
        for (int i = 1; i <= 5; i++) {
            spinner.setSelection(i);
            int position = i;
            // Waits for the expected logo before reading texts, as the spinner handles the
            // selection after setSelection returns.
            idleUntil(() -> shadowOf(logo.getDrawable()) != null && shadowOf(logo.getDrawable()).getCreatedFromResId() == logos[position - 1]);
            assertEquals(accounts[i - 1], text(R.id.eco_payment_number));
            assertEquals(View.VISIBLE, account.getVisibility());
            // Only positions 1 to 3 show the transaction id field.
            assertEquals(i <= 3 ? View.VISIBLE : View.GONE, transaction.getVisibility());
        }
        // Back at Select Option, both fields hide.
        spinner.setSelection(0);
        idleUntil(() -> account.getVisibility() == View.GONE);
        assertEquals(View.GONE, transaction.getVisibility());
    }

    @Test
    public void confirmNeedsNameMobileAddressAndPaymentMethod() throws Exception {
        // An empty mobile fails the field check before payment is looked at.
        fill("Ann", "", "Dhaka");
        checkout.ecoOrderConfirm(null);
        idleUntil(() -> "Name, Mobile Number & Address are required!".equals(snackbar(checkout)));
        Screens.letSnackbarGo();
        fill("Ann", "0171", "Dhaka");
        checkout.ecoOrderConfirm(null);
        idleUntil(() -> "Payment Method is required!".equals(snackbar(checkout)));
        // Neither refusal reached the server; only setUp's payment request is logged.
        assertEquals(Arrays.asList("payment_methods type=1"), backend.requests());
        Screens.letSnackbarGo();

        // confirmed before the payment methods have come
        backend.delay("payment_methods", 1000);
        // A second screen over the same cart; its snackbar appears well before the 1000 ms payment
        // answer.
        checkout = Robolectric.buildActivity(EcoCartCheckOutActivity.class).setup().get();
        fill("Ann", "0171", "Dhaka");
        checkout.ecoOrderConfirm(null);
        idleUntil(() -> "Payment Method is required!".equals(snackbar(checkout)));
    }

    @Test
    public void confirmSendsCustomerThenOneOrderPerRowAndEmptiesTheCart() throws Exception {
        // error as the text "0" and as the number 0 must both count as accepted.
        backend.answer("customer_info", "{\"error\":0,\"customer\":{\"userid\":\"C7\"}}")
                .answer("order", "{\"error\":\"0\",\"error_report\":\"ok\"}", "{\"error\":0,\"error_report\":\"ok\"}");
        fill("Ann", "0171", "Dhaka");
        payCashOnDelivery();
        checkout.ecoOrderConfirm(null);
        idleUntil(() -> "Order Confirmed!".equals(snackbar(checkout)));
        assertTrue(db.getAllEcoCartProduct().isEmpty());
        List<String> requests = backend.requests();
        // payment_methods, customer_info, then one order per cart row.
        assertEquals(4, requests.size());
        // Cash On Delivery is sent with transaction_id=0 and an empty user_name, and unique_id is
        // null followed by digits.
        assertTrue(requests.get(1), requests.get(1).matches("customer_info unique_id=null\\d+&payment_method=Cash%20On%20Delivery&transaction_id=0"
                + "&user_name=&name=Ann&mobile=0171&address=Dhaka"));
        // The two orders may arrive in either order, so they are joined and searched.
        String orders = requests.get(2) + requests.get(3);
        // Each line carries userid C7 from the customer_info answer.
        assertTrue(orders, orders.contains("product_id=1&quantity=1&price=450&userid=C7&extra=50"));
        assertTrue(orders, orders.contains("product_id=3&quantity=2&price=180&userid=C7&extra=50"));
    }

    @Test
    public void refusedOrderOrCustomerKeepsTheCart() throws Exception {
        // error 1 routes error_report to the screen's snackbar.
        backend.answer("customer_info", "{\"error\":1,\"error_report\":\"Missing mobile\"}");
        fill("Ann", "0171", "Dhaka");
        payCashOnDelivery();
        checkout.ecoOrderConfirm(null);
        idleUntil(() -> "Missing mobile".equals(snackbar(checkout)));
        // Only payment_methods and customer_info are logged: a refused customer sends no order.
        assertEquals(2, backend.requests().size());
        Screens.letSnackbarGo();

        // Oil's answer comes last and is accepted; Rice's is refused
        backend.answer("customer_info", "{\"error\":0,\"customer\":{\"userid\":\"C7\"}}")
                .answer("order", "{\"error\":\"1\",\"error_report\":\"Only 0 in stock\"}", "{\"error\":0,\"error_report\":\"ok\"}")
                .delay("product_id=3", 300);
        // Backend gives the refusal to the first order request and keeps the accepted body; the
        // 300 ms delay on product_id=3 lets Rice's request take the refusal.
        checkout.ecoOrderConfirm(null);
        // One refused line is enough for the failure snackbar, though the last answer was
        // accepted.
        idleUntil(() -> "Something went wrong".equals(snackbar(checkout)));
        assertEquals(2, db.getAllEcoCartProduct().size());
        // The dialog raised during the round is closed again.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        Screens.letSnackbarGo();

        // The same screen still follows the cart, and a second round is judged on its own.
        layout(checkout.getWindow());
        // Still 450 + 360 = 810, since the cart kept both rows.
        assertEquals("810", text(R.id.eco_cart_total_price));
        // Oil goes from 2 to 1, then removing Rice leaves Oil alone at 180 x 1.
        row(1, R.id.eco_remove_cart_qty).performClick();
        assertEquals(Arrays.asList("1", "1"), quantities());
        row(0, R.id.eco_remove_single_cart).performClick();
        layout(checkout.getWindow());
        assertEquals(Arrays.asList("Oil"), rowTexts(checkout.findViewById(R.id.eco_cart_recycler), R.id.eco_cart_product_name));
        assertEquals("180", text(R.id.eco_cart_total_price));
        // One accepted body now serves the single remaining row.
        backend.answer("order", "{\"error\":0,\"error_report\":\"ok\"}");
        checkout.ecoOrderConfirm(null);
        idleUntil(() -> "Order Confirmed!".equals(snackbar(checkout)));
        assertTrue(db.getAllEcoCartProduct().isEmpty());
    }
}
