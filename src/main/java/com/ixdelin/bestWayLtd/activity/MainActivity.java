/*
 * Runs the member home screen: a three-column grid of dashboard tiles whose taps are routed by
 * onDashBoardItem, mostly to MemberReportLoadActivity or MemberFormLoadActivity with an FRGID
 * extra. onCreate builds the tile list before creating the adapter, then fetches the blood request
 * list, which pops up in a dialog only when it is non-empty. Every onResume asks the server for
 * maintenance and block status and may replace this screen with UnderDevelopmentActivity. The
 * Register tile goes through a new-or-existing choice, and the existing path comes back here
 * through onActivityResult before the form opens. Each network call reads the user name, category
 * or id from AppSessionManager at call time.
 */
package com.ixdelin.bestWayLtd.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.ixdelin.bestWayLtd.Networks.Model.BloodRequstDataListModel;
import com.ixdelin.bestWayLtd.Networks.Model.BloodRequstDataModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.adapter.BloodRequestListAdapter;
import com.ixdelin.bestWayLtd.adapter.DashboardAdapter;
import com.ixdelin.bestWayLtd.interfaces.OnDashboardClickListener;
import com.ixdelin.bestWayLtd.model.DashboardItemModel;
import com.ixdelin.bestWayLtd.store.AppSessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own OnDashboardClickListener, so the DashboardAdapter built in onCreate calls back
 * into onDashBoardItem.
 */
public class MainActivity extends AppCompatActivity implements OnDashboardClickListener {

    private RecyclerView dashBoardRecycler;
    /**
     * Built fresh by getDashboardItemList and null until that runs, so it must be filled before
     * DashboardAdapter is constructed.
     */
    private List<DashboardItemModel> dashboardItemList;
    private DashboardAdapter dashboardAdapter;
    /**
     * Shows the new_message value from the maintenance status reply, refreshed on every onResume.
     */
    private TextView msg_count;
    AppSessionManager appSessionManager;
    private BloodRequestListAdapter bloodReqAdapter;
    /**
     * Backs bloodReqAdapter; loadBloodListData clears and refills this same list rather than
     * replacing it, so the adapter built over it sees the new rows.
     */
    private List<BloodRequstDataListModel>dataModel=new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The system-bar-backgrounds flag is what lets setStatusBarColor take effect; the
            // version check skips both on releases before Lollipop, where setStatusBarColor does
            // not exist.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.notification_bar_color_deep));
        }

        appSessionManager = new AppSessionManager(this);
        Log.d("userid",appSessionManager.getUserDetails().get("userid"));

        dashBoardRecycler = findViewById(R.id.dashBoardRecycler);
        msg_count=findViewById(R.id.msg_count);


        // Must run before the adapter is created, since dashboardItemList is null until this call
        // assigns it.
        getDashboardItemList();
        dashboardAdapter = new DashboardAdapter(this, dashboardItemList, this);
        dashBoardRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        dashBoardRecycler.setHasFixedSize(true);
        dashBoardRecycler.setAdapter(dashboardAdapter);

        // Starts the blood request fetch now; the dialog appears later, from the callback, and
        // only if rows come back.
        loadBloodListData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first start, so a maintenance switch or
        // a block takes effect when the user comes back.
        getMaintananceStatus();
    }

    /**
     * Tile order here is the grid order; the third argument matches the number onDashBoardItem
     * branches on, e.g. "Withdraw" is built with 5 and branch 5 opens MemberFormLoadActivity with
     * FRGID "03".
     */
    private void getDashboardItemList() {
        dashboardItemList = new ArrayList<>();

        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_profile, "About You", 0));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_account_status, "Ledger", 1));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_join, "Register", 2));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_withdraw_form, "Withdraw", 5));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_agent_withdraw, "Withdraw Report", 6));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_withdraw_accepted, "Withdraw Accept", 24));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_accept_list, "Accepted Withdraw", 26));

        dashboardItemList.add(new DashboardItemModel(R.drawable.bridge_app_main_logo, "About Us",7));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_my_team, "My Team",8));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_fund_transfer, "Transfer Wallet",9));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_fund, "Transfer Report",10));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_uni_tree, "Uni Level Tree",30));

        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_helpline, "Help Line",14));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_blood, "Blood Request",16));

        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_won_transfer, "Own Transfer",22));
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_news, "News",23));

        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_payment_settings, "Payment Settings",18));
        dashboardItemList.add(new DashboardItemModel(R.drawable.update, "Update App", 21));

        // Built with 20, the branch that clears the session and returns to login.
        dashboardItemList.add(new DashboardItemModel(R.drawable.ic_logout, "Logout", 20));

    }

    /**
     * Dispatches on the number reported for the tapped tile, and numbers with no branch, such as
     * 19, do nothing. Most branches differ only in target activity and FRGID string, so one FRGID
     * can lead to different screens, e.g. "03" goes to MemberReportLoadActivity for 1 but to
     * MemberFormLoadActivity for 5.
     */
    @Override
    public void onDashBoardItem(int position) {

        if (position == 0) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "19");
            startActivity(intent);

        } else if (position == 1) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "03");
            startActivity(intent);

        } else if (position == 2) {
           // Register does not open a form directly; the user first picks a new or an existing
           // member.
           chooseUSerType();

        } else if (position == 3) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "02");
            startActivity(intent);

        } else if (position == 4) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "01");
            startActivity(intent);

        } else if (position == 5) {
            Intent intent = new Intent(MainActivity.this, MemberFormLoadActivity.class);
            intent.putExtra("FRGID", "03");
            startActivity(intent);

        } else if (position == 6) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "05");
            startActivity(intent);
        }
        else if (position == 7) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "22");
            startActivity(intent);
        }
        else if (position == 8) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "04");
            startActivity(intent);
        }
        else if (position == 9) {
            Intent intent = new Intent(MainActivity.this, MemberFormLoadActivity.class);
            intent.putExtra("FRGID", "04");
            startActivity(intent);
        }
        else if (position == 10) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "06");
            startActivity(intent);
        }
        else if (position == 11) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "10");
            startActivity(intent);
        }
        else if (position == 12) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "08");
            startActivity(intent);
        }
        else if (position == 13) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "11");
            startActivity(intent);
        }
        else if (position == 14) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "17");
            startActivity(intent);
        }else if (position == 15) {
            // overridePendingTransition has to follow startActivity to replace the default
            // animation for that launch with a fade.
            startActivity(new Intent(MainActivity.this, EcommerceShoppingActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        else if (position == 16) {
            // Blood Request, built with 16, opens the group picker dialog instead of a new screen.
            popupBloodRequestUI();
        }

        else if (position == 17) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "20");
            startActivity(intent);
        }
        else if (position == 18) {
            Intent intent = new Intent(MainActivity.this, MemberFormLoadActivity.class);
            intent.putExtra("FRGID", "02");
            startActivity(intent);
        }

        else if (position == 20) {
            // The session is cleared first; finish() only schedules this activity to close, so the
            // LoginActivity start and the fade below still run, and this screen does not stay on
            // the back stack.
            appSessionManager.logoutUser();
            finish();
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }

        else if (position == 21) {
            // The package name fills the store query, so the store opens this app's own listing.
            String appName=this.getPackageName();
            try {
                // clearPlayStoreData catches its own exceptions, so only a missing store app
                // reaches the catch below.
                clearPlayStoreData();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
            } catch (ActivityNotFoundException anfe) {
                // Fallback for devices with no app registered for the market scheme, opening the
                // same listing as a web page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
            }
        }

        else if (position == 22) {
            Intent intent = new Intent(MainActivity.this, MemberFormLoadActivity.class);
            intent.putExtra("FRGID", "30");
            startActivity(intent);
        }
        else if (position == 23) {
            Toast.makeText(this, "Under Development!", Toast.LENGTH_SHORT).show();
        }
        else if (position == 24) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "33");
            startActivity(intent);
        }

        else if (position == 25) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "34");
            startActivity(intent);
        }
        else if (position == 26) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "35");
            startActivity(intent);
        }

        else if (position == 27) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        }
        else if (position == 28) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        }
        else if (position == 29) {
          Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        }
        else if (position == 30) {
            Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
            intent.putExtra("FRGID", "37");
            startActivity(intent);
        }

        else if (position == 31) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        }

        else if (position == 32) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        }
        else if (position == 33) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        }
        else if (position == 34) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        }
        else if (position == 35) {
            Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
        }

    }

    // Clears the Play Store's recent search suggestions before opening the store page
    private void clearPlayStoreData() {
        // Any exception is logged and swallowed, so the store launch that follows still runs.
        try {
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, "com.google.android.finsky.RecentSuggestionsProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
            suggestions.clearHistory();
        } catch (Exception e) {
            Log.d("err", e.getMessage());
        }
    }

    /**
     * Shows a two-choice dialog. The new-member path opens the member form at once with USERTYPE
     * and USERID "0", while the existing path needs a member id, so it detours through
     * SearchActivity and finishes in onActivityResult.
     */
    void chooseUSerType() {
        final AlertDialog userTypeDialog = new AlertDialog.Builder(MainActivity.this).create();
        View promptView =  getLayoutInflater().inflate(R.layout.dialog_new_old_user_selection, null);
        LinearLayout newUserLayout, existingUserLayout;

        newUserLayout = promptView.findViewById(R.id.lnr_newusers);
        existingUserLayout = promptView.findViewById(R.id.lnr_ExistingUser);

        // Created once, outside the listener; its extras are set just before launch.
        final Intent goMemberLoadActivity = new Intent(MainActivity.this, MemberFormLoadActivity.class);

        newUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMemberLoadActivity.putExtra("FRGID", "01");
                goMemberLoadActivity.putExtra("USERTYPE", "0");
                goMemberLoadActivity.putExtra("USERID", "0");
                startActivity(goMemberLoadActivity);

                // Dismissed after starting the next screen so the dialog is gone when the user
                // comes back.
                userTypeDialog.dismiss();
            }
        });

        existingUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);

                intent.putExtra("backResult", 100);
                // The request code 420 is what onActivityResult checks to recognise this search's
                // reply.
                startActivityForResult(intent, 420);
                userTypeDialog.dismiss();
            }
        });

        userTypeDialog.setCancelable(true);
        userTypeDialog.setView(promptView);
        userTypeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 420: an existing member was picked in SearchActivity
       if (requestCode==420 && resultCode == RESULT_OK){

            // Only reached with RESULT_OK; the chosen id comes back in the "id" extra and is
            // forwarded as USERID with USERTYPE "1", which tells this launch apart from the
            // new-member one.
            final String memberId=data.getStringExtra("id");

            Intent goMemberLoadActivity = new Intent(MainActivity.this, MemberFormLoadActivity.class);
            goMemberLoadActivity.putExtra("FRGID", "01");
            goMemberLoadActivity.putExtra("USERTYPE", "1");
            goMemberLoadActivity.putExtra("USERID", memberId);
            startActivity(goMemberLoadActivity);
        }

    }

    /**
     * Only collects the blood group; the button sends it through submitRequest and closes the
     * dialog without waiting, and the reply is reported by toast.
     */
    private void popupBloodRequestUI() {
        final AlertDialog popupBloodRequest = new AlertDialog.Builder(this).create();
        View promptView = this.getLayoutInflater().inflate(R.layout.dialog_layout_for_blood_request, null);
        final Spinner bloodGroupSpnr;
        Button bloodRequestBtn;

        bloodGroupSpnr = promptView.findViewById(R.id.spnr_BloodGroup);
        bloodRequestBtn = promptView.findViewById(R.id.btn_bloodRequest);

        bloodRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner's current item text, trimmed, is the group sent to the server.
                String bloodGroup = bloodGroupSpnr.getSelectedItem().toString().trim();
                submitRequest(bloodGroup);
                popupBloodRequest.dismiss();
            }
        });
        popupBloodRequest.setCancelable(true);
        popupBloodRequest.setView(promptView);
        popupBloodRequest.show();
    }

    private void submitRequest(String bloodGroup) {
        // A non-cancelable indeterminate progress dialog blocks the screen until one of the
        // callbacks below dismisses it.
        final MaterialDialog dialog=new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.loading))
                .content(getResources().getString(R.string.pleaseWait))
                .progress(true,0)
                .cancelable(false)
                .show();
        // User name and category are read from the stored session on each call.
        ApiUtils.getApiService("https://member-portal.example/")
                .submitBloodRequest(
                        appSessionManager.getUserDetails().get("UserName"),
                        appSessionManager.getUserDetails().get("UserCategory"),
                        bloodGroup
                ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()){
                    // Both error values show the server's error_report, so the reply text alone
                    // decides what the user reads.
                    if (response.body().get("error").getAsInt()==0){
                        Toast.makeText(MainActivity.this, response.body().get("error_report").getAsString(), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(MainActivity.this, response.body().get("error_report").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // An HTTP error status gets a generic toast, and its body is not read.
                    Log.e("BLOODREQ",response.code()+"! Error");
                    Toast.makeText(MainActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
                // This dismissal covers both successful and error HTTP replies.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or parse failures end here, so the progress dialog is closed on either
                // callback path.
                dialog.dismiss();
                Toast.makeText(MainActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                Log.d("BLOODREQ", "onFailure: "+t.getMessage());
            }
        });

    }

    /**
     * Sets up the list dialog and its RecyclerView first, then fetches; the dialog is only shown
     * from the callback, so an empty list, a non-zero error or a failed call shows nothing.
     */
    private void loadBloodListData(){
        final AlertDialog popupBloodListRequest = new AlertDialog.Builder(this).create();
        View promptView = this.getLayoutInflater().inflate(R.layout.dialog_layout_blood_request_list, null);
        RecyclerView bloodRequestRecycler;

        bloodRequestRecycler = promptView.findViewById(R.id.rv_bloodRequestList);


        // The adapter is given dataModel, which the callback refills in place.
        bloodReqAdapter=new BloodRequestListAdapter(dataModel,this);
        bloodRequestRecycler.setLayoutManager(new LinearLayoutManager(this));
        bloodRequestRecycler.setItemAnimator(new DefaultItemAnimator());
        bloodRequestRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        bloodRequestRecycler.setAdapter(bloodReqAdapter);

        ApiUtils.getApiService("https://member-portal.example/")
                .bloodRequestList(
                        appSessionManager.getUserDetails().get("UserName"),
                        appSessionManager.getUserDetails().get("UserCategory"))
                .enqueue(new Callback<BloodRequstDataModel>() {
                    @Override
                    public void onResponse(Call<BloodRequstDataModel> call, Response<BloodRequstDataModel> response) {
                        if (response.isSuccessful()){
                            if (response.body().getError()==0){
                                // Shows nothing for an empty list, and checks isFinishing so a
                                // reply that arrives while the activity is closing does not show a
                                // dialog over it.
                                if (response.body().getBloodList().size()>0 && !isFinishing()){
                                    dataModel.clear();
                                    dataModel.addAll(response.body().getBloodList());
                                    bloodReqAdapter.notifyDataSetChanged();
                                    popupBloodListRequest.setCancelable(true);
                                    // The view inflated when the method started is attached here,
                                    // just before the first show.
                                    popupBloodListRequest.setView(promptView);
                                    popupBloodListRequest.show();
                                }
                            }else {
                                popupBloodListRequest.dismiss();
                            }
                        }else {
                            Log.d("BLOODREQLIST", "onFailure: "+response.code()+"! Error");
                        }
                    }

                    @Override
                    public void onFailure(Call<BloodRequstDataModel> call, Throwable t) {
                        Log.d("BLOODREQLIST", "onFailure: "+t.getMessage());
                    }
                });


    }

    /**
     * Reads the error flag, then server_status and user_block. A server_status of "1" wins over
     * user_block, e.g. both "1" gives the userBlock extra "0"; either case starts
     * UnderDevelopmentActivity and finishes this one.
     */
    public void getMaintananceStatus(){
        ApiUtils.getApiService("https://member-portal.example/")
                .getMaintenanceStatus(appSessionManager.getUserDetails().get("userid"))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()){
                            if (response.body().get("error").getAsInt()==0){
                               String serverStatus=response.body().get("server_status").getAsString();
                               String userBlockStatus=response.body().get("user_block").getAsString();

                               if (serverStatus.equals("1")){
                                   Intent intent=new Intent(MainActivity.this, UnderDevelopmentActivity.class);
                                   intent.putExtra("userBlock", "0");
                                   startActivity(intent);
                                   finish();
                               }else if (userBlockStatus.equals("1")){
                                   Intent intent=new Intent(MainActivity.this, UnderDevelopmentActivity.class);
                                   intent.putExtra("userBlock", "1");
                                   startActivity(intent);
                                   finish();
                               }
                               // Also runs after a redirect above, since finish() does not end
                               // this method; with neither flag set, this just updates the
                               // counter.
                               msg_count.setText(response.body().get("new_message").getAsString());
                            }else {
                                // A non-zero error shows error_report and leaves the screen
                                // usable.
                                Toast.makeText(MainActivity.this, response.body().get("error_report").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Log.e("Maintenance_LOG", response.code()+"! Error");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.d("Maintenance_LOG", "onFailure: "+t.getMessage());
                    }
                });
    }

    /**
     * Opens the same target with the same FRGID as dashboard branch 17.
     */
    public void worksView(View view){
        Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
        intent.putExtra("FRGID", "20");
        startActivity(intent);
    }

    /**
     * FRGID "31" is sent only from here.
     */
    public void notice(View view){
        Intent intent = new Intent(MainActivity.this, MemberReportLoadActivity.class);
        intent.putExtra("FRGID", "31");
        startActivity(intent);
    }
    /**
     * Opens MemberFormLoadActivity with FRGID "32", a separate path from the Blood Request tile,
     * which uses popupBloodRequestUI.
     */
    public void bloodReq(View view){
        Intent intent = new Intent(MainActivity.this, MemberFormLoadActivity.class);
        intent.putExtra("FRGID", "32");
        startActivity(intent);
    }
}
