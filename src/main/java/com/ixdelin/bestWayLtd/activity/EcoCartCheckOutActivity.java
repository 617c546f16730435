/*
 * Runs the checkout screen for the locally stored cart. Cart rows are read from
 * BridgeDatabaseAdapter into ecoCartList, which EcoCartProductAdapter displays, and payment
 * methods are loaded into a spinner when the screen opens. On confirm, the form is checked and
 * sent through EcoCustomerInfoPresenter. Its reply starts one EcoOrderPresenter request per cart
 * row, and onEcoOrderData counts those replies until every row has answered, emptying the cart
 * only if none was refused. Both presenters drive the same blocking progress dialog, and every
 * cart change refills ecoCartList in place so the adapter keeps showing the same list object.
 */
package com.ixdelin.bestWayLtd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingCustomerInfoModel;
import com.ixdelin.bestWayLtd.Networks.Model.EcoCartListModel;
import com.ixdelin.bestWayLtd.Networks.Model.PaymentMethodModelListModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.adapter.BridgeDatabaseAdapter;
import com.ixdelin.bestWayLtd.adapter.EcoCartProductAdapter;
import com.ixdelin.bestWayLtd.interfaces.OnEcoCartItemClickListener;
import com.ixdelin.bestWayLtd.interfaces.OnEcoCustomerInfoView;
import com.ixdelin.bestWayLtd.interfaces.OnEcoOrderView;
import com.ixdelin.bestWayLtd.interfaces.OnPaymentMethodModelListView;
import com.ixdelin.bestWayLtd.presenters.EcoCustomerInfoPresenter;
import com.ixdelin.bestWayLtd.presenters.EcoOrderPresenter;
import com.ixdelin.bestWayLtd.presenters.PaymentMethodPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EcoCartCheckOutActivity extends AppCompatActivity implements OnEcoCartItemClickListener, OnEcoCustomerInfoView,
        OnEcoOrderView, OnPaymentMethodModelListView {

    private ScrollView scrollView;
    private ConstraintLayout contextView;
    private EcoCartProductAdapter ecoCartProductAdapter;
    /**
     * Owned by the activity and handed to EcoCartProductAdapter. It is always cleared and
     * refilled, never replaced, so the adapter's reference stays valid after notifyDataSetChanged.
     */
    private ArrayList<EcoCartListModel> ecoCartList;
    private BridgeDatabaseAdapter dbAdapter;
    private RecyclerView ecoCartRecyclerview;
    private TextView ecoCartTotalPrice, ecoCustomerPaymentNumber;
    private MaterialDialog dialog;
    private Spinner ecoPaymentSpinner;
    private LinearLayout ecoPaymentMathodLayout, ecoTransactionIdLayout;
    private EditText ecoCustomerName, ecoCustomerMobile, ecoCustomerAddress, ecoCustomerUserName, ecoCustomerTransactionId;
    private EcoCustomerInfoPresenter ecoCustomerInfoPresenter;
    private EcoOrderPresenter ecoOrderPresenter;
    /**
     * unique_id is the ANDROID_ID followed by the creation time in milliseconds. It is set once in
     * onCreate, so the customer-info call and all its order lines from this screen share it.
     */
    private String unique_id, deviceId;
    private ImageView ecoPamentMethodLogo;
    /**
     * Counts every order reply in the current round, refused or not. It is compared with the cart
     * size to detect the last reply.
     */
    private int orderSuccessCount=0;
    /**
     * Set when any reply in the round has an error value other than "0".
     */
    private boolean orderRefused;

    private ArrayList<String> paymentMethodList;
    private PaymentMethodPresenter paymentMethodPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eco_cart_check_out);

        ecoCartRecyclerview = findViewById(R.id.eco_cart_recycler);
        ecoCartTotalPrice = findViewById(R.id.eco_cart_total_price);
        ecoPaymentSpinner = findViewById(R.id.payment_spinner);
        ecoCustomerName = findViewById(R.id.eco_customer_name);
        ecoCustomerMobile = findViewById(R.id.eco_customer_mobile);
        ecoCustomerAddress = findViewById(R.id.eco_customer_address);
        ecoCustomerUserName = findViewById(R.id.eco_user_name);
        ecoCustomerTransactionId = findViewById(R.id.eco_transaction_id);
        ecoPaymentMathodLayout = findViewById(R.id.payment_number_layout);
        ecoTransactionIdLayout = findViewById(R.id.transaction_id_layout);
        ecoPamentMethodLogo = findViewById(R.id.eco_payment_logo);
        ecoCustomerPaymentNumber = findViewById(R.id.eco_payment_number);

        contextView = findViewById(R.id.eco_check_out_contextView);
        scrollView = findViewById(R.id.eco_cart_scrollview);

        dbAdapter = new BridgeDatabaseAdapter(this);
        ecoCartList = dbAdapter.getAllEcoCartProduct();
        ecoCustomerInfoPresenter = new EcoCustomerInfoPresenter(this);
        ecoOrderPresenter = new EcoOrderPresenter(this);



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        //ToolBar
        Toolbar mToolbar = findViewById(R.id.toolbar_ecoCart);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Checkout Cart");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The list sits inside scrollView, so turning off its own nested scrolling lets the outer
        // ScrollView scroll the rows together with the form.
        ecoCartRecyclerview.setNestedScrollingEnabled(false);
        scrollView.setFocusableInTouchMode(true);
        // Letting the ScrollView take focus before its children stops the first EditText from
        // taking focus as soon as the screen opens.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        // The dialog cannot be cancelled and has an indeterminate progress bar. It is shown and
        // dismissed by both the customer-info and the order callbacks.
        dialog = new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.loading))
                .content(getResources().getString(R.string.pleaseWait))
                .progress(true, 0)
                .cancelable(false)
                .build();

        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        unique_id = deviceId + System.currentTimeMillis();

        paymentMethodPresenter = new PaymentMethodPresenter(this);
        // The reply arrives in onPaymentMethodResponseData, which fills the spinner. Until then
        // the spinner has no items.
        paymentMethodPresenter.paymentMethodDataResponse("1");

        // This activity is passed as the adapter's listener, so the cart callbacks below run when
        // rows are edited or removed.
        ecoCartProductAdapter = new EcoCartProductAdapter(this, ecoCartList, this);
        ecoCartRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        ecoCartRecyclerview.setAdapter(ecoCartProductAdapter);
    }

    @Override
    public void setTotalPrice(String totalPrice) {
        ecoCartTotalPrice.setText(totalPrice);

    }

    @Override
    public void removeSingleEcoCart(int rowId) {
        dbAdapter.removeSingleEcoCart(rowId);
        ecoCartList.clear();
        ecoCartList.addAll(dbAdapter.getAllEcoCartProduct());
        ecoCartProductAdapter.notifyDataSetChanged();
    }

    /**
     * Called when the customer-info request succeeds. It sends one order request per cart row,
     * each carrying unique_id, deviceId, the returned user id and the constant "50".
     */
    @Override
    public void onEcoCustomerInfoReqData(ECOShoppingCustomerInfoModel ecoCustomerInfo) {

        // Re-read from the database so every order line carries the quantities stored at submit
        // time. The list is refilled in place, so the adapter keeps following it.
        ecoCartList.clear();
        ecoCartList.addAll(dbAdapter.getAllEcoCartProduct());
        ecoCartProductAdapter.notifyDataSetChanged();
        // Each round of order lines is counted from 0.
        orderSuccessCount = 0;
        orderRefused = false;

        // With an empty cart the loop sends nothing, so onEcoOrderData never runs and no
        // confirmation appears.
        for (int i = 0; i < ecoCartList.size(); i++) {
            ecoOrderPresenter.ecoOrderDataResponse(
                    unique_id,
                    ecoCartList.get(i).getEcoCartProductId(),
                    ecoCartList.get(i).getQuantity(),
                    ecoCartList.get(i).getPoint(),
                    ecoCartList.get(i).getSize(),
                    ecoCartList.get(i).getColor(),
                    ecoCartList.get(i).getSpecialPrice(),
                    ecoCartList.get(i).getEcoCartProductPrice(),
                    deviceId,
                    ecoCustomerInfo.getUserid(),
                    "50"
            );

        }

    }

    @Override
    public void onEcoCustomerInfoStartLoading() {
        dialog.show();
    }

    @Override
    public void onEcoCustomerInfoStopLoading() {
        dialog.dismiss();
    }

    @Override
    public void onEcoCustomerInfoShowMessage(String message) {
        showSnackBar(message);
    }

    /**
     * Takes a View so it can serve as a click handler. The user name field is optional, while
     * name, mobile and address must be non-empty.
     */
    public void ecoOrderConfirm(View view) {
        String name = ecoCustomerName.getText().toString();
        String mobile = ecoCustomerMobile.getText().toString();
        String address = ecoCustomerAddress.getText().toString();
        String userName = ecoCustomerUserName.getText().toString();
        String transactionId = ecoCustomerTransactionId.getText().toString();

        // An empty transaction id is sent as "0". For example, a cash-on-delivery order, whose
        // transaction field is hidden, sends "0".
        if (TextUtils.isEmpty(transactionId)) {
            transactionId = "0";
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(address)) {
            showSnackBar("Name, Mobile Number & Address are required!");
        } else if (ecoPaymentSpinner.getSelectedItemPosition() < 1) {
            // Position 0 is the "Select Option" placeholder; no position before the methods come.
            showSnackBar("Payment Method is required!");
        } else {
            // The method is sent as the spinner's item text, not its position.
            ecoCustomerInfoPresenter.customerInfoDataResponse(
                    unique_id,
                    ecoPaymentSpinner.getSelectedItem().toString(),
                    transactionId,
                    deviceId,
                    userName,
                    name,
                    mobile,
                    address
            );
        }
    }

    /**
     * For example, with three rows and replies of error "0", "1" and "0", the count reaches 3 with
     * orderRefused true. The result is "Something went wrong", and the cart is kept.
     */
    @Override
    public void onEcoOrderData(HashMap map) {
        // React once the response for the last cart item has arrived
        orderSuccessCount++;
        // A refused line marks the whole round as refused, in whichever order the replies come.
        orderRefused |= !map.get("error").toString().equals("0");
        if (orderSuccessCount == ecoCartList.size()) {
            if (!orderRefused) {
                showSnackBar("Order Confirmed!");
                // The local cart is emptied only when every reply has error "0".
                dbAdapter.removeEcoCart();

            } else {
                showSnackBar("Something went wrong");
            }

        }
    }

    @Override
    public void onEcoOrderStartLoading() {
        dialog.show();
    }

    @Override
    public void onEcoOrderStopLoading() {
        dialog.dismiss();
    }

    /**
     * Order messages appear as a Toast, while customer-info messages use the snackbar. Prefixing
     * "" turns a null message into the text "null" instead of failing.
     */
    @Override
    public void onEcoOrderShowMessage(String message) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateEcoCartQty(EcoCartListModel ecoCartListModel) {
        // The list is reloaded only when the update reports a value above 0. Otherwise the display
        // is left unchanged.
        long rowId = dbAdapter.updateEcoCartQty(ecoCartListModel);
        if (rowId > 0) {
            ecoCartList.clear();
            ecoCartList.addAll(dbAdapter.getAllEcoCartProduct());
            ecoCartProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for confirmation first. "Yes" deletes every cart row and moves to
     * EcommerceShoppingActivity, while "No" only closes the dialog.
     */
    public void clearEcoCart(View view) {
        new AlertDialog.Builder(this)
                .setTitle("Remove Cart !")
                .setMessage("Do you really want to Clear Cart?")
                .setIcon(android.R.drawable.ic_delete)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dbAdapter.removeEcoCart();
                        Intent intent = new Intent(EcoCartCheckOutActivity.this, EcommerceShoppingActivity.class);
                        // Finishing the activity takes this emptied checkout off the back stack,
                        // so pressing back from the shopping screen does not return here.
                        EcoCartCheckOutActivity.this.finish();
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", null).show();
    }


    /**
     * Anchored to contextView. The snackbar's text view is found by R.id.snackbar_text and
     * coloured yellow.
     */
    private void showSnackBar(String message) {
        Snackbar snackbar = Snackbar
                .make(contextView, message, Snackbar.LENGTH_LONG);
        TextView snackText = snackbar.getView().findViewById(R.id.snackbar_text);
        snackText.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onPaymentMethodResponseData(List<PaymentMethodModelListModel> data) {
        // The list is rebuilt on each reply with the placeholder at index 0. As a result, the
        // method at data index i appears at spinner position i + 1.
        paymentMethodList = new ArrayList<>();
        paymentMethodList.add(0, "Select Option");
        for (int i = 0; i < data.size(); i++) {
            paymentMethodList.add(data.get(i).getMethod());

        }

        ArrayAdapter<String> paymentMethodNameArrayAdapter = new ArrayAdapter<String>(EcoCartCheckOutActivity.this, android.R.layout.simple_spinner_dropdown_item, paymentMethodList);
        ecoPaymentSpinner.setAdapter(paymentMethodNameArrayAdapter);

        ecoPaymentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Positions 1 to 3 show the account from data entries 0 to 2 with a fixed logo and
                // keep the transaction field visible. Positions 4 and 5 show fixed text and hide
                // the transaction field. Position 0 hides both layouts, and positions above 5
                // leave the views unchanged.
                switch (ecoPaymentSpinner.getSelectedItemPosition()) {
                    case 0:
                        ecoPaymentMathodLayout.setVisibility(View.GONE);
                        ecoTransactionIdLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        ecoPaymentMathodLayout.setVisibility(View.VISIBLE);
                        ecoTransactionIdLayout.setVisibility(View.VISIBLE);
                        ecoPamentMethodLogo.setImageResource(R.drawable.ic_bkash);
                        ecoCustomerPaymentNumber.setText(data.get(0).getAcc());
                        break;

                    case 2:
                        ecoPaymentMathodLayout.setVisibility(View.VISIBLE);
                        ecoTransactionIdLayout.setVisibility(View.VISIBLE);
                        ecoPamentMethodLogo.setImageResource(R.drawable.ic_ucash);
                        ecoCustomerPaymentNumber.setText(data.get(1).getAcc());
                        break;

                    case 3:
                        ecoPaymentMathodLayout.setVisibility(View.VISIBLE);
                        ecoTransactionIdLayout.setVisibility(View.VISIBLE);
                        ecoPamentMethodLogo.setImageResource(R.drawable.ic_rocket);
                        ecoCustomerPaymentNumber.setText(data.get(2).getAcc());
                        break;

                    case 4:
                        ecoPaymentMathodLayout.setVisibility(View.VISIBLE);
                        ecoTransactionIdLayout.setVisibility(View.GONE);
                        ecoPamentMethodLogo.setImageResource(R.drawable.ic_bank);
                        ecoCustomerPaymentNumber.setText("Bank");
                        break;

                    case 5:
                        ecoPaymentMathodLayout.setVisibility(View.VISIBLE);
                        ecoTransactionIdLayout.setVisibility(View.GONE);
                        ecoPamentMethodLogo.setImageResource(R.drawable.ic_cash_on_delivery);
                        ecoCustomerPaymentNumber.setText("Cash On Delivery");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The payment-method callbacks do nothing, so loading the spinner shows no dialog and its
     * messages are not displayed.
     */
    @Override
    public void onPaymentMethodStartLoading() {

    }

    @Override
    public void onPaymentMethodStopLoading() {

    }

    @Override
    public void onPaymentMethodShowMessage(String message) {

    }
}
