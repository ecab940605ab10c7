/*
 * Exercises the screens reached after log-in: MainActivity's three tabs, the home tab's balance,
 * chart, banners and shortcuts, the user tab's account rows, and the announcement list and
 * details. Before each test the fixed PHONE account is registered once and logged in through
 * StandIn, and me keeps its answer; a test that logs in as demo before building a screen sees
 * demo's data instead. Server data is polled with StandIn.await because answers arrive
 * asynchronously. Clicks are checked through opens, which reads the next started intent and
 * confirms the manifest declares it. The pull and layout helpers drive the refresh and list views
 * by touch and by a measured layout.
 */
package com.evdazo.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdazo.android.activity.AnnouncementDetailsActivity;
import com.evdazo.android.activity.AnnouncementListActivity;
import com.evdazo.android.activity.BalanceActivity;
import com.evdazo.android.activity.BillActivity;
import com.evdazo.android.activity.BindingCBCActivity;
import com.evdazo.android.activity.CBCConversionTicketActivity;
import com.evdazo.android.activity.CaptureActivity;
import com.evdazo.android.activity.MainActivity;
import com.evdazo.android.activity.ModifyUserInfoActivity;
import com.evdazo.android.activity.MyBankCardActivity;
import com.evdazo.android.activity.PaymentCodeActivity;
import com.evdazo.android.activity.PromoteIDActivity;
import com.evdazo.android.activity.ReceivablesCodeActiivty;
import com.evdazo.android.activity.SettingActivity;
import com.evdazo.android.activity.TransferAccountsActivity;
import com.evdazo.android.activity.WalletAddressActivity;
import com.evdazo.android.activity.WealthNumberActivity;
import com.evdazo.android.activity.WebViewActivity;
import com.evdazo.android.bean.CaptureBean;
import com.evdazo.android.bean.LoginBean;
import com.evdazo.android.bean.PaymentBean;
import com.evdazo.android.fragment.HomeFragment;
import com.evdazo.android.fragment.UserFragment;
import com.evdazo.android.listener.PaymentListener;
import com.evdazo.android.model.PaymentRequest;
import com.evdazo.android.model.TransferAccountsRequest;
import com.evdazo.android.util.UIUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main jobs: the main screen after log-in, its home and user tabs, the announcements. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * PHONE has a different prefix from the numbers AuthJobsTest makes, so the two classes never
     * register the same phone. SOON is the toast shown by entries that open no screen.
     */
    private static final String PHONE = "13900020001", PWD = "abc123", SOON = "敬请期待";
    /**
     * Set after the first registration, so later set-ups only log in.
     */
    private static boolean registered;
    /**
     * The logged-in user's data. transferFromDemo refreshes it by logging in again.
     */
    private LoginBean.Data me;

    @Before
    public void logIn() {
        StandIn.server();
        if (!registered) {
            StandIn.register(PHONE, PWD);
            registered = true;
        }
        me = StandIn.logIn(PHONE, PWD);
    }

    @After
    public void tearDown() {
        StandIn.settle();
    }

    @Test
    public void mainScreenOpensOnUserTab() {
        MainActivity main = main();
        FragmentTabHost host = main.getTabHost();
        String[] tags = {"home", "core", "user"};
        int[] labels = {R.string.home, R.string.core, R.string.user};
        for (int i = 0; i < 3; i++) {
            // Robolectric's TabHost keeps the tabs' indicator views by their spec, not in the TabWidget
            View tab = shadowOf(shadowOf(host).getSpecByTag(tags[i])).getIndicatorAsView();
            assertEquals(UIUtils.getString(labels[i]), ((TextView) tab.findViewById(R.id.name)).getText().toString());
        }
        // The main screen starts on the third tab, user, not home, and that fragment is resumed
        // with its title set.
        assertEquals("user", host.getCurrentTabTag());
        Fragment user = main.getSupportFragmentManager().findFragmentByTag("user");
        assertTrue(user instanceof UserFragment && user.isResumed());
        assertEquals(UIUtils.getString(R.string.user), text(user.getView(), R.id.tv_titel));
    }

    @Test
    public void homeShowsBalanceChartBannersAndPullRefreshes() {
        MainActivity main = main();
        View home = home(main);
        // The balance loads after resume, and BigDecimal would throw on a blank text, so the test
        // waits until it has one.
        StandIn.await(() -> text(home, R.id.tv_money).length() > 0);
        BigDecimal before = new BigDecimal(text(home, R.id.tv_money));
        LineChart chart = home.findViewById(R.id.lineChart);
        // One data set of 12 points whose label ends with the yearly spending suffix.
        assertEquals(12, chart.getData().getDataSetByIndex(0).getValues().size());
        assertTrue(chart.getData().getDataSetByIndex(0).getLabel().endsWith("年消费情况"));
        LinearLayout banners = home.findViewById(R.id.ll_advertisement);
        // The server sends two banners: the first has a link and the second has none.
        assertEquals(2, banners.getChildCount());
        // the banner's picture from the server (720x300) in place of the placeholder
        StandIn.await(() -> ((ImageView) banners.getChildAt(0)).getDrawable().getIntrinsicWidth() == 720);

        // a banner with a link opens it in the web page screen; one without says so
        banners.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.wallet.example:8080/activity/spring.html", web.getStringExtra("URL"));
        banners.getChildAt(1).performClick();
        // The banner without a link starts nothing and shows a toast instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("地址为空!", ShadowToast.getTextOfLatestToast());

        // someone pays me; pulling the home tab down shows the new balance, the banners once
        transferFromDemo(PHONE, "8.8");
        pull(home.findViewById(R.id.refresh));
        // The balance is compared with compareTo rather than equals, so a different scale such as
        // 18.80 against 18.8 still matches. The banner count staying at 2 shows that the refresh
        // replaced the banners instead of adding to them.
        StandIn.await(() -> new BigDecimal(text(home, R.id.tv_money)).compareTo(before.add(new BigDecimal("8.8"))) == 0);
        assertEquals(2, banners.getChildCount());
    }

    @Test
    public void homeNoticeLineOpensItsDetails() {
        MainActivity main = main();
        View home = home(main);
        TextView notice = home.findViewById(R.id.tv_notification);
        // The notice line fills in from the server, so the test waits before clicking it.
        StandIn.await(() -> notice.getText().length() > 0);
        assertEquals(View.VISIBLE, notice.getVisibility());
        notice.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AnnouncementDetailsActivity.class.getName(), intent.getComponent().getClassName());
        View details = details(intent);
        // The details screen shows the clicked notice: the same title, a date starting with four,
        // two and two digits, and content that is neither the date nor the title.
        assertEquals(notice.getText().toString(), text(details, R.id.tv_title));
        String date = text(details, R.id.tv_time), content = text(details, R.id.tv_content);
        assertTrue(date.matches("\\d{4}-\\d{2}-\\d{2}.*"));
        assertTrue(content.length() > 0 && !content.equals(date) && !content.equals(notice.getText().toString()));
    }

    @Test
    public void homeShortcutsAndMenuPopup() {
        MainActivity main = main();
        View home = home(main);
        opens(main, home.findViewById(R.id.ll_bill), BillActivity.class);
        opens(main, home.findViewById(R.id.bt_detailed), BillActivity.class);
        opens(main, home.findViewById(R.id.ll_transfer_accounts), TransferAccountsActivity.class);
        opens(main, home.findViewById(R.id.ll_recharge), CBCConversionTicketActivity.class);
        opens(main, home.findViewById(R.id.ll_managing_money_matters), WealthNumberActivity.class);
        for (int id : new int[]{R.id.ll_withdrawals, R.id.ll_shops, R.id.ll_quotation}) {
            // Cleared before each click, so the toast checked comes from that click and not from
            // an earlier one.
            ShadowToast.reset();
            // None of these three entries starts a screen.
            opens(main, home.findViewById(id), null);
            assertEquals(SOON, ShadowToast.getTextOfLatestToast());
        }

        // the menu popup: receivables and the payment code open from it and close it
        View popup = popup(main, home);
        opens(main, popup.findViewById(R.id.ll_receivables), ReceivablesCodeActiivty.class);
        // Opening a screen from the popup also dismisses the popup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        opens(main, popup(main, home).findViewById(R.id.ll_payment), PaymentCodeActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // scanning asks for the camera first; once granted, the scanner opens (and opens directly the next time)
        popup(main, home).findViewById(R.id.ll_scanning_popup).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Before the permission is granted no scanner starts, and the recorded intent has no
        // component.
        assertNull(shadowOf(main).getNextStartedActivity().getComponent());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The permission is granted, and the result is fed to the activity by hand; after that the
        // screen starts CaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With the permission already held, the home shortcut opens the scanner straight away.
        opens(main, home.findViewById(R.id.ll_scanning), CaptureActivity.class);
    }

    @Test
    public void paymentCodeOnlyAfterRealName() {
        MainActivity main = main();
        View code = home(main).findViewById(R.id.ll_payment_code);
        // PHONE lacks the real-name flag, so the payment code entry only shows a toast.
        assertFalse(me.isvisibleidcard);
        opens(main, code, null);
        assertEquals(UIUtils.getString(R.string.realname_authentication_hint), ShadowToast.getTextOfLatestToast());
        // demo has the flag. After logging in as demo, the same already-built screen opens the
        // payment code, so the flag is read at click time.
        assertTrue(StandIn.logIn("demo", "abc123").isvisibleidcard);
        opens(main, code, PaymentCodeActivity.class);
    }

    @Test
    public void userTabShowsProfileAndOpensAccountScreens() {
        // The test logs in as demo before the screen is built, so the user tab shows demo's
        // profile, which is compared field by field with demo's log-in answer.
        LoginBean.Data demo = StandIn.logIn("demo", "abc123");
        MainActivity main = main();
        View user = main.getSupportFragmentManager().findFragmentByTag("user").getView();
        assertEquals(demo.nickname, text(user, R.id.tv_nickname));
        assertEquals(demo.address, text(user, R.id.tv_address));
        assertNotNull(((ImageView) user.findViewById(R.id.iv_sex)).getDrawable());
        // the avatar from the server (96x96) in place of the placeholder
        StandIn.await(() -> ((ImageView) user.findViewById(R.id.cv_head_portrait)).getDrawable().getIntrinsicWidth() == 96);

        // Each row pairs a clickable id with the screen it must open, where null means no screen.
        // Customer service comes last, so its SOON toast is the one checked after the loop.
        Object[][] rows = {{R.id.rl_balance, BalanceActivity.class}, {R.id.rl_bill, BillActivity.class},
                {R.id.rl_my_bank_card, MyBankCardActivity.class}, {R.id.rl_binding_cbc, BindingCBCActivity.class},
                {R.id.rl_extension_id, PromoteIDActivity.class}, {R.id.rl_wealth, WealthNumberActivity.class},
                {R.id.iv_right, SettingActivity.class}, {R.id.tv_editor_userinfo, ModifyUserInfoActivity.class},
                {R.id.rl_system_message, AnnouncementListActivity.class}, {R.id.wealth_address, WalletAddressActivity.class},
                {R.id.rl_customer_service, null}};
        for (Object[] row : rows) opens(main, user.findViewById((Integer) row[0]), (Class<?>) row[1]);
        assertEquals(SOON, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void announcementListEndsPagingRefreshesAndOpensDetails() {
        MainActivity main = main();
        main.getSupportFragmentManager().findFragmentByTag("user").getView().findViewById(R.id.rl_system_message).performClick();
        AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        XRecyclerView rows = (XRecyclerView) list.findViewById(R.id.recylerview);
        StandIn.await(() -> rows.getAdapter().getItemCount() > 2);
        int count = rows.getAdapter().getItemCount();
        // fewer notices than a page (20): the list says there are no more
        layout(rows);
        assertEquals("没有更多了", text(rows.getChildAt(count - 1), 0));

        // pulling down loads page 1 again in place of the rows, not after them
        pull(rows);
        // Right after the pull the header at child 0 is open. It closes back to height 0 when the
        // reload answers, and the item count stays the same because page 1 replaced the rows.
        assertTrue(rows.getChildAt(0).getLayoutParams().height > 0);
        StandIn.await(() -> rows.getChildAt(0).getLayoutParams().height == 0);
        assertEquals(count, rows.getAdapter().getItemCount());

        // the second row opens its own announcement
        layout(rows);
        // Index 2 is the second row, because child 0 is the header and child 1 is the first row.
        View second = rows.getChildAt(2);
        String title = text(second, R.id.tv_announcement_content);
        second.performClick();
        assertEquals(title, text(details(shadowOf(list).getNextStartedActivity()), R.id.tv_title));
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity main() {
        // setup takes the activity through to resumed, so the user tab's fragment is live on
        // return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Switches to the home tab; its data loads on resume. */
    private static View home(MainActivity main) {
        // Tab 0 is home. The await polls until the fragment under the tag home is a resumed
        // HomeFragment, and only then is its view returned.
        main.getTabHost().setCurrentTab(0);
        StandIn.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("home");
            return f instanceof HomeFragment && f.isResumed();
        });
        return main.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    private static View popup(MainActivity main, View home) {
        // The right-hand icon on home opens the menu dialog. Its decor view is returned so that
        // the items inside can be found by id.
        home.findViewById(R.id.iv_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Clicks the view and checks the screen it starts (null: none). */
    private static void opens(Activity from, View view, Class<?> screen) {
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (screen == null) {
            assertNull(intent);
            return;
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // resolveActivity returns null for an activity the manifest does not declare, so a screen
        // that exists in code but is missing from the manifest fails here.
        assertNotNull("not in the manifest: " + screen, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
    }

    /** Opens an announcement's details and waits for them. */
    private static View details(Intent intent) {
        Activity details = Robolectric.buildActivity(AnnouncementDetailsActivity.class, intent).setup().get();
        View root = details.getWindow().getDecorView();
        // The details load from the server, and a non-empty title marks their arrival.
        StandIn.await(() -> text(root, R.id.tv_title).length() > 0);
        return root;
    }

    private static String text(View root, int id) {
        // An id of 0 reads the root itself as the TextView, for the case where the row is the text
        // view.
        return ((TextView) (id == 0 ? root : root.findViewById(id))).getText().toString();
    }

    private static void layout(View view) {
        // Exact 480 by 2000 specs force a measure and layout pass, so the RecyclerView creates the
        // child views that getChildAt reaches.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    /** A finger pulling the view down by 500 px and letting go. */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            // Event 0 presses, event 11 lifts and the ten in between move. y rises 50 px per step
            // from 10 to 510 and stays there for the lift, with 20 ms between events and 220 ms in
            // all.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, 100, 10 + 50 * Math.min(i, 10), 0);
            view.dispatchTouchEvent(e);
            // Each obtained event goes back to the pool once it has been dispatched.
            e.recycle();
        }
    }

    /** The demo user transfers an amount to a phone with the app's two transfer requests (set-up). */
    private void transferFromDemo(String phone, String amount) {
        // The payer is demo's user id, taken from demo's log-in answer.
        int demo = StandIn.logIn("demo", "abc123").id;
        Answer check = new Answer();
        Map<String, Object> params = new HashMap<>();
        params.put("payuserid", demo);
        params.put("collectusername", phone);
        // The first request checks the transfer and returns an order number. The confirm request
        // must carry that number together with the amount and the pay password.
        new TransferAccountsRequest(check).requestTransferAccounts(params);
        StandIn.await(() -> check.done);
        params = new HashMap<>();
        params.put("payuserid", demo);
        params.put("collectusername", phone);
        params.put("paymoney", amount);
        params.put("paypwd", "123456");
        params.put("ordernumber", ((CaptureBean) check.bean).data.ordernumber);
        Answer pay = new Answer();
        new PaymentRequest(pay).requestTransferAccountsConfirm(params);
        StandIn.await(() -> pay.done);
        // The confirm answer must carry code 1.
        assertEquals(1, ((PaymentBean) pay.bean).code);
        // Logging in again makes me hold PHONE's data after the transfer and puts the session back
        // on PHONE.
        me = StandIn.logIn(PHONE, PWD);
    }

    /**
     * Collects one answer from either request. The success callbacks only store the bean, while
     * the complete, error, done and failed callbacks set done, so the await also stops on a
     * failure.
     */
    private static final class Answer implements PaymentListener {
        Object bean;
        /**
         * Marked volatile so that a write made by a callback on another thread is seen by the
         * await loop.
         */
        volatile boolean done;

        public <T> void onSuccess(T t) { bean = t; }
        public void onError(Throwable throwable) { done = true; }
        public void onComplete() { done = true; }
        public <T> void onPaymentSuccess(T t) { bean = t; }
        public void onPaymentDone() { done = true; }
        public void onPaymentFailed(Throwable throwable) { done = true; }
    }
}
