/*
 * Drives the member screens in Robolectric against a scripted Backend, whose answers are keyed by
 * request name and whose received requests are read back as "name params" strings. setUp scripts
 * the calls a dashboard makes and opens an AppSessionManager on the test application. Tests that
 * need a logged-in member create the session before building MainActivity. Helpers build a loaded
 * dashboard, tap a tile by its title, check which activity was started next and read a text from a
 * freshly built screen. Each test ends by letting the last snackbar time out and closing the
 * backend.
 */
package com.ixdelin.bestWayLtd;

import static com.ixdelin.bestWayLtd.Screens.idleUntil;
import static com.ixdelin.bestWayLtd.Screens.layout;
import static com.ixdelin.bestWayLtd.Screens.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdelin.bestWayLtd.activity.EcommerceShoppingActivity;
import com.ixdelin.bestWayLtd.activity.LoginActivity;
import com.ixdelin.bestWayLtd.activity.MainActivity;
import com.ixdelin.bestWayLtd.activity.MemberAdminListActivity;
import com.ixdelin.bestWayLtd.activity.MemberFormLoadActivity;
import com.ixdelin.bestWayLtd.activity.MemberReportLoadActivity;
import com.ixdelin.bestWayLtd.activity.SearchActivity;
import com.ixdelin.bestWayLtd.activity.UnderDevelopmentActivity;
import com.ixdelin.bestWayLtd.store.AppSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /**
     * Builds a maintenance_status answer. For example, status("1", "0", "0") reports the server
     * closed, which the tests expect to finish MainActivity and open UnderDevelopmentActivity; the
     * third value is what the msg_count view shows.
     */
    static String status(String server, String block, String messages) {
        return "{\"error\":0,\"server_status\":\"" + server + "\",\"user_block\":\"" + block + "\",\"new_message\":\"" + messages + "\"}";
    }

    private Backend backend;
    private AppSessionManager session;

    @Before
    public void setUp() throws Exception {
        // Defaults for every test: an empty blood request list, so no pop-up opens; an open server
        // with three new messages; and no slides. Tests replace an answer by calling answer again
        // with the same name.
        backend = new Backend().answer("blood_request_list", "{\"error\":0,\"bloodList\":[]}")
                .answer("maintenance_status", status("0", "0", "3"))
                .answer("slides", "{\"error\":0,\"slides\":[]}");
        session = new AppSessionManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        Screens.letSnackbarGo();
        backend.close();
    }

    private MainActivity dashboard() throws Exception {
        // The session must exist before the activity is built, because the dashboard's requests
        // carry the member's id, name and category from it.
        session.createLoginSession("M1", "Ann", "Donor");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dashboard is loaded once the backend has received its two requests. The sleeps and
        // idles that follow give their answers, and the UI work those answers post, time to reach
        // the main looper.
        idleUntil(() -> backend.requests().size() == 2);
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Laying out the window makes the tile RecyclerView bind its rows, which tap needs for
        // getChildAt.
        layout(main.getWindow());
        return main;
    }

    private static void tap(MainActivity main, String title) {
        RecyclerView tiles = main.findViewById(R.id.dashBoardRecycler);
        // Finds the tile by its title's position among the bound rows. A title that is not bound
        // gives indexOf -1, getChildAt returns null and the click throws.
        tiles.getChildAt(rowTexts(tiles, R.id.dashboard_item_title).indexOf(title)).performClick();
    }

    private static Intent started(Activity from, Class<?> type) {
        // Takes the next intent off the shadow's queue, so successive calls walk the started
        // activities in order. With none left, next is null and the check throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String shown(Class<? extends Activity> type, Intent intent, int id) {
        // Builds the target screen from the intent as a real launch would, so the text read
        // reflects the extras the screen received.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void loginStoresTheSessionAndOpensTheDashboard() throws Exception {
        EcommerceShoppingActivity home = Robolectric.buildActivity(EcommerceShoppingActivity.class).setup().get();
        // With no session, goBFLogin leads to LoginActivity; the same call at the end of the test
        // leads to MainActivity once the member is logged in.
        home.goBFLogin(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(home, LoginActivity.class)).setup().get();
        // Two login answers, used in turn: the first refuses the member, the second accepts them
        // as M1.
        backend.answer("login", "{\"error\":1,\"error_report\":\"Wrong user name or password\"}",
                "{\"error\":0,\"userid\":\"M1\",\"UserName\":\"Ann\",\"UserCategory\":\"Donor\"}");
        ((EditText) login.findViewById(R.id.login_user_name)).setText("ann");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.login(null);
        // The refusal's error_report appears as a toast, and the session stays empty.
        idleUntil(() -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(session.isLoggedIn());

        ((EditText) login.findViewById(R.id.login_password)).setText("ann123");
        login.login(null);
        idleUntil(session::isLoggedIn);
        assertEquals("M1", session.getUserDetails().get("userid"));
        assertEquals("Ann", session.getUserDetails().get("UserName"));
        assertEquals("Donor", session.getUserDetails().get("UserCategory"));
        started(login, MainActivity.class);
        // The backend records the form body as sent, so both the field names and their values are
        // checked.
        assertTrue(backend.requests().contains("login username=ann&password=ann123"));
        home.goBFLogin(null);
        started(home, MainActivity.class);
    }

    @Test
    public void dashboardTilesOpenWhatTheirIdsSay() throws Exception {
        MainActivity main = dashboard();
        RecyclerView tiles = main.findViewById(R.id.dashBoardRecycler);
        // There are 19 tiles. Child 13 is the blood tile, checked through the resource its icon
        // drawable was created from.
        assertEquals(19, tiles.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_blood, shadowOf(((ImageView) tiles.getChildAt(13).findViewById(R.id.dashboard_item_icon)).getDrawable()).getCreatedFromResId());
        // Each pair is a tile title and a code. The code's first letter picks the screen, R for a
        // report and anything else for a form, and the remaining digits must be the FRGID extra.
        // For example, {"Withdraw", "F03"} expects MemberFormLoadActivity with FRGID "03".
        String[][] opens = {{"About You", "R19"}, {"Ledger", "R03"}, {"Withdraw", "F03"}, {"Withdraw Report", "R05"},
                {"Withdraw Accept", "R33"}, {"Accepted Withdraw", "R35"}, {"About Us", "R22"}, {"My Team", "R04"},
                {"Transfer Wallet", "F04"}, {"Transfer Report", "R06"}, {"Uni Level Tree", "R37"}, {"Help Line", "R17"},
                {"Own Transfer", "F30"}, {"Payment Settings", "F02"}};
        for (String[] tile : opens) {
            tap(main, tile[0]);
            Class<?> type = tile[1].startsWith("R") ? MemberReportLoadActivity.class : MemberFormLoadActivity.class;
            // The assertion message is the tile title, so a failure names the tile that broke.
            assertEquals(tile[0], tile[1].substring(1), started(main, type).getStringExtra("FRGID"));
        }
        tap(main, "About You");
        // The report screen renders FRGID 19 as "Report 19".
        assertEquals("Report 19", shown(MemberReportLoadActivity.class, started(main, MemberReportLoadActivity.class), R.id.member_load_tv));

        tap(main, "News");
        // News starts no screen and only shows a toast.
        assertEquals("Under Development!", ShadowToast.getTextOfLatestToast());
        tap(main, "Update App");
        // Update App starts a VIEW intent on a market URI for the app's own package, not one of
        // the app's activities.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ixdelin.bestWayLtd", store.getDataString());
        tap(main, "Logout");
        // Logout clears the session, finishes the dashboard and starts LoginActivity.
        assertFalse(session.isLoggedIn());
        assertTrue(main.isFinishing());
        started(main, LoginActivity.class);
    }

    @Test
    public void registerChoosesANewOrAnExistingMember() throws Exception {
        MainActivity main = dashboard();
        tap(main, "Register");
        // The new-member choice opens form 01 with user type 0 and user id 0, which the form
        // screen echoes back in its text.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lnr_newusers).performClick();
        Intent form = started(main, MemberFormLoadActivity.class);
        assertEquals(Arrays.asList("01", "0", "0"), Arrays.asList(form.getStringExtra("FRGID"), form.getStringExtra("USERTYPE"), form.getStringExtra("USERID")));
        assertEquals("Form 01\nUser type 0, user id 0", shown(MemberFormLoadActivity.class, form, R.id.member_load_tv));

        tap(main, "Register");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lnr_ExistingUser).performClick();
        // The existing-member choice starts SearchActivity for a result, with request code 420 and
        // a backResult extra of 100. The test plays both sides: it runs the search screen, then
        // hands its result back to the dashboard.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(420, pick.requestCode);
        assertEquals(100, pick.intent.getIntExtra("backResult", 0));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, pick.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_member_id)).setText("M9");
        search.selectMember(null);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // receiveResult delivers the search result to the dashboard, which then opens form 01 with
        // user type 1 and the chosen member id.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        form = started(main, MemberFormLoadActivity.class);
        assertEquals(Arrays.asList("01", "1", "M9"), Arrays.asList(form.getStringExtra("FRGID"), form.getStringExtra("USERTYPE"), form.getStringExtra("USERID")));
    }

    @Test
    public void headerViewsOpenWorksNoticeAndBloodForm() throws Exception {
        MainActivity main = dashboard();
        main.worksView(null);
        // The header views open report 20 for works, report 31 for notice and form 32 for a blood
        // request.
        assertEquals("20", started(main, MemberReportLoadActivity.class).getStringExtra("FRGID"));
        main.notice(null);
        assertEquals("31", started(main, MemberReportLoadActivity.class).getStringExtra("FRGID"));
        main.bloodReq(null);
        assertEquals("32", started(main, MemberFormLoadActivity.class).getStringExtra("FRGID"));
    }

    @Test
    public void adminListIsBoundByItsViewBinding() {
        MemberAdminListActivity admin = Robolectric.buildActivity(MemberAdminListActivity.class).setup().get();
        // assertSame checks identity: the fields must hold the very views inflated under these
        // ids.
        assertSame(admin.findViewById(R.id.et_SearchAdmin), ReflectionHelpers.getField(admin, "editTextSearch"));
        assertSame(admin.findViewById(R.id.rv_memberAdminList), ReflectionHelpers.getField(admin, "recyclerViewMemberAdminList"));
    }

    @Test
    public void bloodRequestSendsTheChosenGroupWithTheMember() throws Exception {
        MainActivity main = dashboard();
        // The default blood list is empty, so no dialog exists yet; any dialog seen later came
        // from the tile.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        backend.answer("blood_request", "{\"error\":0,\"error_report\":\"Blood request for O+ sent\"}");
        tap(main, "Blood Request");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) dialog.findViewById(R.id.spnr_BloodGroup)).setSelection(4);
        dialog.findViewById(R.id.btn_bloodRequest).performClick();
        idleUntil(() -> "Blood request for O+ sent".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.requests().contains("blood_request UserName=Ann&UserCategory=Donor&blood_group=O%2B"));
        // A successful request shows the server's report and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bloodRequestListPopsUpWhenItHasRows() throws Exception {
        // One row in the list makes the dashboard open a pop-up on its own.
        backend.answer("blood_request_list", "{\"error\":0,\"bloodList\":[{\"userName\":\"Bob\",\"bloodGroup\":\"A-\"}]}");
        dashboard();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        // The pop-up's window needs its own layout before its list binds rows.
        layout(popup.getWindow());
        RecyclerView rows = popup.findViewById(R.id.rv_bloodRequestList);
        assertEquals(Arrays.asList("Bob"), rowTexts(rows, R.id.blood_request_name));
        assertEquals(Arrays.asList("A-"), rowTexts(rows, R.id.blood_request_group));
        assertTrue(backend.requests().contains("blood_request_list UserName=Ann&UserCategory=Donor"));

        // a dashboard that maintenance has closed before the list came shows no pop-up
        backend.delay("blood_request_list", 500).answer("maintenance_status", status("1", "0", "0"));
        // The session from dashboard() is still logged in. The list answer is held for 500 ms
        // while maintenance closes this second dashboard, so the answer arrives only after the
        // screen is finishing.
        MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(closed::isFinishing);
        // The one-second sleep outlasts that delay. The latest dialog still being the first pop-up
        // shows none was opened for the finished screen.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(popup, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void everyResumeAsksTheMaintenanceStatus() throws Exception {
        session.createLoginSession("M1", "Ann", "Donor");
        // setup runs through onResume, which sends the first status request.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView count = controller.get().findViewById(R.id.msg_count);
        // The third status field, "3" from setUp, becomes the message count.
        idleUntil(() -> "3".equals(count.getText().toString()));
        assertTrue(backend.requests().contains("maintenance_status userid=M1"));
        backend.answer("maintenance_status", status("0", "0", "5"));
        // Each pause and resume asks for the status again, so the count follows the new answer of
        // 5.
        controller.pause().resume();
        idleUntil(() -> "5".equals(count.getText().toString()));

        // A refused status request shows the server's error_report as a toast.
        backend.answer("maintenance_status", "{\"error\":1,\"error_report\":\"Unknown member\"}");
        controller.pause().resume();
        idleUntil(() -> "Unknown member".equals(ShadowToast.getTextOfLatestToast()));

        backend.answer("maintenance_status", status("1", "0", "0"));
        controller.pause().resume();
        // A closed server finishes the dashboard and opens UnderDevelopmentActivity, whose text
        // mentions maintenance.
        idleUntil(() -> controller.get().isFinishing());
        Intent intent = started(controller.get(), UnderDevelopmentActivity.class);
        assertTrue(shown(UnderDevelopmentActivity.class, intent, R.id.under_development_tv).contains("maintenance"));
    }

    @Test
    public void blockedMemberIsToldSo() throws Exception {
        // user_block "1" with the server open still closes the dashboard. The intent carries
        // userBlock "1", and the screen then states that the account is blocked.
        backend.answer("maintenance_status", status("0", "1", "0"));
        session.createLoginSession("M2", "Bob", "Member");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(main::isFinishing);
        Intent intent = started(main, UnderDevelopmentActivity.class);
        assertEquals("1", intent.getStringExtra("userBlock"));
        assertEquals("Your account is blocked.", shown(UnderDevelopmentActivity.class, intent, R.id.under_development_tv));
    }
}
