/*
 * Drives the wealth-area screens under Robolectric: each test logs in through StandIn, builds or
 * reaches an activity, taps its views and asserts on texts, toasts, dialogs, started intents and
 * the WeChat and QQ share entry points. setUp calls StandIn.server() before every test and
 * registers PHONE only on the first run in the JVM, and tearDown calls StandIn.settle() after each
 * test. Results that arrive later are checked by handing StandIn.await a condition rather than
 * asserting at once. The helpers at the bottom read texts by view id, follow the next started
 * intent into a new activity and lay out RecyclerViews so that their rows exist as child views.
 */
package com.evdazo.android;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdazo.android.activity.BindingCBCActivity;
import com.evdazo.android.activity.BindingCBCDetailsActivity;
import com.evdazo.android.activity.CBCConversionTicketActivity;
import com.evdazo.android.activity.ChangeWalletAddressActivity;
import com.evdazo.android.activity.MainActivity;
import com.evdazo.android.activity.PromoteIDActivity;
import com.evdazo.android.activity.WalletAddressActivity;
import com.evdazo.android.activity.WalletAuthenticationActivity;
import com.evdazo.android.activity.WealthNumberActivity;
import com.evdazo.android.activity.WealthNumberDtailsActivity;
import com.evdazo.android.activity.WealthNumberDtailsDoneActivity;
import com.evdazo.android.bean.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wealth jobs: wealth numbers, CBC ticket, wallet address, promote ID, CBC binding screens. */
@RunWith(RobolectricTestRunner.class)
public class WealthJobsTest {

    /** A fresh user of this area's range (no wealth records, no wallet address); the seed user demo has the records. */
    private static final String PHONE = "13900040001";
    /**
     * Static, so it outlives the new instance JUnit creates for each test; this is what limits
     * registration of PHONE to a single attempt.
     */
    private static boolean registered;

    @Before
    public void setUp() {
        StandIn.server();
        if (!registered) StandIn.register(PHONE, "abc123");
        registered = true;
    }

    @After
    public void tearDown() {
        StandIn.settle();
    }

    @Test
    public void summaryShowsWealthNumberAndRowsOpenTheLists() {
        StandIn.logIn("demo", "abc123");
        WealthNumberActivity summary = fromUserTab(R.id.rl_wealth, WealthNumberActivity.class);
        // The wait ends on any text in tv_money; the exact values are asserted only after that.
        StandIn.await(() -> text(summary, R.id.tv_money).length() > 0);
        assertEquals("320.0", text(summary, R.id.tv_consume_money));
        assertEquals("320.0/1000.0", text(summary, R.id.tv_money));
        ProgressBar bar = (ProgressBar) summary.findViewById(R.id.progressBar);
        // 320 spent of 1000 is 32 percent, so the bar must sit at max * 32 / 100; with a max of
        // 100 that is 32.
        assertEquals(bar.getMax() * 32 / 100, bar.getProgress());

        // Each click is checked by taking the next started intent off the queue, so each
        // assertStarted must follow its own click; two clicks before one check would leave the
        // wrong intent to compare.
        summary.findViewById(R.id.rl_has_been_ongoing).performClick();
        assertStarted(summary, WealthNumberDtailsActivity.class);
        summary.findViewById(R.id.rl_has_been_finish).performClick();
        assertStarted(summary, WealthNumberDtailsDoneActivity.class);
        summary.findViewById(R.id.rl_understand_rules).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ongoingListShowsRecordsInQueueOrder() {
        StandIn.logIn("demo", "abc123");
        WealthNumberDtailsActivity ongoing = Robolectric.buildActivity(WealthNumberDtailsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ongoing.findViewById(R.id.recylerview);
        // The condition calls rows(), which measures and lays out the list on every check, so rows
        // appear as soon as the adapter has data.
        StandIn.await(() -> rows(list, R.id.tv_wealth_number).size() == 2);
        List<View> rows = rows(list, R.id.tv_wealth_number);
        assertEquals("CF0001288", text(rows.get(0), R.id.tv_wealth_number));
        assertEquals("12", text(rows.get(0), R.id.tv_serial_number));
        assertEquals("03", text(rows.get(0), R.id.tv_month));
        // The record's date is split over two views: "03" in tv_month and "/08" in tv_month_day.
        assertEquals("/08", text(rows.get(0), R.id.tv_month_day));
        assertEquals("CF0001342", text(rows.get(1), R.id.tv_wealth_number));
    }

    @Test
    public void finishedTabsAndExchangeForSbc() {
        StandIn.logIn("demo", "abc123");
        // The controller is kept so that the finally block can pause, stop and destroy the
        // activity even when an assert fails.
        ActivityController<WealthNumberDtailsDoneActivity> controller = Robolectric.buildActivity(WealthNumberDtailsDoneActivity.class).setup();
        WealthNumberDtailsDoneActivity done = controller.get();
        try {
            TabLayout tabs = (TabLayout) done.findViewById(R.id.tablayout);
            assertEquals(2, tabs.getTabCount());
            assertEquals("未兑换", tabs.getTabAt(0).getText().toString());
            assertEquals("已兑换", tabs.getTabAt(1).getText().toString());
            tabs.getTabAt(1).select();
            // Page 1 (exchanged) is checked first; tab 0 is then selected again before its rows
            // are read.
            StandIn.await(() -> rowsOf(done, 1).size() == 1);
            assertEquals("CF0000102", text(rowsOf(done, 1).get(0), R.id.tv_number));

            tabs.getTabAt(0).select();
            StandIn.await(() -> rowsOf(done, 0).size() == 2);
            View row = null;
            // If several rows still show the convert button, the last one wins; rows already
            // applied for are expected to hide it.
            for (View r : rowsOf(done, 0)) if (r.findViewById(R.id.bt_convert).getVisibility() == View.VISIBLE) row = r;
            assertNotNull("a record not yet exchanged", row);
            String number = text(row, R.id.tv_number);
            View convert = row.findViewById(R.id.bt_convert);

            // Without a wallet address the exchange asks for one first and sends nothing.
            String address = UserInfo.getSBCWalletAddress();
            // Clearing the stored address forces the no-address branch; the saved value is put
            // back right after, so the next tap on the same button sends a request.
            UserInfo.setSBCWalletAddress("");
            convert.performClick();
            assertStarted(done, ChangeWalletAddressActivity.class);
            UserInfo.setSBCWalletAddress(address);

            convert.performClick();
            // The dialog must already be showing right after the tap, before the answer comes
            // back.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            StandIn.await(() -> "兑换申请已提交".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
            // The list reloads: the record now shows "applied" instead of the button.
            StandIn.await(() -> {
                for (View r : rowsOf(done, 0)) if (number.equals(text(r, R.id.tv_number))) return r.findViewById(R.id.tv_apply).getVisibility() == View.VISIBLE;
                return false;
            });

            // A second tap on the record (a list not yet reloaded) is refused by the server, and the dialog closes.
            convert.performClick();
            // The convert view is the one taken before the reload, so this tap goes out again for
            // the same record.
            StandIn.await(() -> "已申请兑换，请等待处理".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Runs whether or not the asserts pass, so the activity does not outlive the test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void redeemCbcTicketWithSmsCode() {
        StandIn.logIn(PHONE, "abc123");
        CBCConversionTicketActivity screen = ticketScreenWithCode();
        // Type 15 is the code ticketScreenWithCode just had sent; StandIn.smsCode reads it for
        // PHONE.
        redeem(screen, "CBC2017000001", StandIn.smsCode(PHONE, 15));
        // The screen finishing is what shows success; the toast is checked only after that.
        StandIn.await(() -> screen.isFinishing());
        assertEquals("兑换成功，100 CBC已到账", ShadowToast.getTextOfLatestToast());

        // A ticket credits once.
        CBCConversionTicketActivity again = ticketScreenWithCode();
        // Same ticket, fresh code: the second redemption must be refused and the screen must stay
        // open.
        redeem(again, "CBC2017000001", StandIn.smsCode(PHONE, 15));
        StandIn.await(() -> "该购票券已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void ticketRefusedForWrongOrShortCodeAndUnknownTicket() {
        StandIn.logIn(PHONE, "abc123");
        CBCConversionTicketActivity screen = ticketScreenWithCode();
        String code = StandIn.smsCode(PHONE, 15);
        // Dropping the first character makes the code one digit short; the screen refuses it
        // without a request, which is why this assert does not wait.
        redeem(screen, "CBC2017999999", code.substring(1));
        assertEquals(screen.getString(R.string.checkcode_hint), ShadowToast.getTextOfLatestToast());
        // Chooses a code that cannot match: 000000, or 111111 when the real code happens to be
        // 000000.
        redeem(screen, "CBC2017999999", code.equals("000000") ? "111111" : "000000");
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The right code with an unknown ticket number, so only the ticket check can fail.
        redeem(screen, "CBC2017999999", code);
        StandIn.await(() -> "购票券不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void seeAndChangeWalletAddressWithSmsCode() {
        StandIn.logIn(PHONE, "abc123");
        ActivityController<WalletAddressActivity> walletController = Robolectric.buildActivity(WalletAddressActivity.class).setup();
        WalletAddressActivity wallet = walletController.get();
        // The address field must show the value stored in UserInfo when the screen opens.
        assertEquals(UserInfo.getSBCWalletAddress(), text(wallet, R.id.et_input_address));
        wallet.findViewById(R.id.tv_right).performClick();
        ChangeWalletAddressActivity change = next(wallet, ChangeWalletAddressActivity.class);
        // The change screen is expected to come prefilled with the logged-in phone.
        assertEquals(PHONE, text(change, R.id.et_input_phone));
        change.findViewById(R.id.tv_send_msg).performClick();
        // Waits both for a type 16 code and for the send button to be disabled after the tap.
        StandIn.await(() -> StandIn.smsCode(PHONE, 16) != null && !change.findViewById(R.id.tv_send_msg).isEnabled());
        String code = StandIn.smsCode(PHONE, 16);
        // nanoTime makes the address differ from run to run, so the final check can only pass if
        // the change really took effect.
        String address = "SBC" + System.nanoTime();
        ((TextView) change.findViewById(R.id.et_input_address)).setText(address);

        // A wrong code changes nothing.
        ((TextView) change.findViewById(R.id.et_check_code)).setText(code.equals("000000") ? "111111" : "000000");
        // Same screen and same address, only the code differs between this tap and the next.
        change.findViewById(R.id.bt_determine_binding).performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        ((TextView) change.findViewById(R.id.et_check_code)).setText(code);
        change.findViewById(R.id.bt_determine_binding).performClick();
        StandIn.await(() -> change.isFinishing());
        assertEquals("钱包地址设置成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the first screen must bring it back to the address just set.
        walletController.pause().resume();
        assertEquals(address, text(wallet, R.id.et_input_address));
    }

    @Test
    public void promoteIdLinkCopyAndShares() {
        StandIn.logIn(PHONE, "abc123");
        PromoteIDActivity promote = fromUserTab(R.id.rl_extension_id, PromoteIDActivity.class);
        // The promote ID shown must equal UserInfo's extension number, and the share link must end
        // with it.
        String id = UserInfo.getExtensionnumber();
        assertEquals(id, text(promote, R.id.tv_promote_id));
        StandIn.await(() -> text(promote, R.id.et_shear_likes).length() > 0);
        String url = text(promote, R.id.et_shear_likes);
        // The URL is passed as the assert message, so a failure shows what was actually displayed.
        assertTrue(url, url.startsWith("http://") && url.endsWith(id));

        promote.findViewById(R.id.bt_copy_likes).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button is checked through the system clipboard's first item, not through the
        // screen.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        promote.findViewById(R.id.ll_circle_of_friends).performClick();
        // Each WeChat tap is checked right away against WXAPIFactory.lastReq; timeline and session
        // are the two scenes.
        assertWeChat(SendMessageToWX.Req.WXSceneTimeline, url);
        promote.findViewById(R.id.ll_weChat_friends).performClick();
        assertWeChat(SendMessageToWX.Req.WXSceneSession, url);

        // Cleared first, so the wait below can only end on a share made by this tap.
        Tencent.lastShare = null;
        promote.findViewById(R.id.ll_qq_friends).performClick();
        StandIn.await(() -> Tencent.lastShare != null);
        assertEquals(url, Tencent.lastShare.getString("targetUrl"));
        // The image URL is compared as a fixed string, so it must match the configured share logo
        // exactly.
        assertEquals("http://app.shareserver.example:8080/upload/share/logo.png", Tencent.lastShare.getString("imageUrl"));
        // QQ reports the share back to the listener, which shows its answer.
        StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("\"ret\":0"));
    }

    @Test
    public void cbcBindingAndWalletAuthenticationScreensShowTheirFields() {
        StandIn.logIn(PHONE, "abc123");
        BindingCBCActivity binding = fromUserTab(R.id.rl_binding_cbc, BindingCBCActivity.class);
        assertEquals("绑定CBC", text(binding, R.id.tv_titel));
        // Only the presence of these four fields is checked, not their contents.
        for (int id : new int[]{R.id.et_access, R.id.et_srcrt, R.id.et_ip_address, R.id.et_port_number}) {
            assertNotNull(binding.findViewById(id));
        }
        // Nothing is asserted after the bind tap; only the back button finishing the screen is
        // checked.
        binding.findViewById(R.id.bt_binding_cbc).performClick();
        binding.findViewById(R.id.iv_left).performClick();
        assertTrue(binding.isFinishing());

        BindingCBCDetailsActivity details = Robolectric.buildActivity(BindingCBCDetailsActivity.class).setup().get();
        assertNotNull(details.findViewById(R.id.tv_access_key));
        details.findViewById(R.id.iv_left).performClick();
        assertTrue(details.isFinishing());

        WalletAuthenticationActivity auth = Robolectric.buildActivity(WalletAuthenticationActivity.class).setup().get();
        assertNotNull(auth.findViewById(R.id.et_id_card));
        auth.findViewById(R.id.bt_authentication).performClick();
        // The authentication tap must start no activity at all.
        assertNull(shadowOf(auth).getNextStartedActivity());
        auth.findViewById(R.id.iv_left).performClick();
        assertTrue(auth.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the main screen (user tab first), taps the row and opens the screen it starts. */
    private static <T extends Activity> T fromUserTab(int rowId, Class<T> expected) {
        // The row may appear only after the main screen loads, so the wait comes before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> main.findViewById(rowId) != null);
        main.findViewById(rowId).performClick();
        return next(main, expected);
    }

    private static void assertStarted(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Compares class names from the intent's component, so an implicit intent without a
        // component would fail here with a NullPointerException.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the target from the intent that was started, so any extras it carries reach the
        // new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The ticket screen, with an SMS code (type 15) sent to the prefilled phone. */
    private static CBCConversionTicketActivity ticketScreenWithCode() {
        CBCConversionTicketActivity screen = Robolectric.buildActivity(CBCConversionTicketActivity.class).setup().get();
        assertEquals(PHONE, text(screen, R.id.et_moblie_phone));
        // PHONE is shared by the tests, so an earlier type 15 code may already exist; the wait
        // requires a different, new one.
        String before = StandIn.smsCode(PHONE, 15);
        screen.findViewById(R.id.tv_send_msg).performClick();
        StandIn.await(() -> StandIn.smsCode(PHONE, 15) != null && !StandIn.smsCode(PHONE, 15).equals(before)
                && text(screen, R.id.tv_send_msg).endsWith("秒后获取"));
        return screen;
    }

    private static void redeem(Activity screen, String ticket, String code) {
        ((TextView) screen.findViewById(R.id.et_converion_ticket)).setText(ticket);
        ((TextView) screen.findViewById(R.id.et_check_code)).setText(code);
        // Fills the ticket and code fields and taps confirm; callers decide whether to wait for
        // the answer.
        screen.findViewById(R.id.bt_determine_converion).performClick();
    }

    private static void assertWeChat(int scene, String url) {
        // Reads the most recently recorded request, so it must be called right after the tap it is
        // meant to check.
        SendMessageToWX.Req req = WXAPIFactory.lastReq;
        assertEquals(scene, req.scene);
        assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    /** The rows of the finished screen's tab page (0 not exchanged, 1 exchanged). */
    private static List<View> rowsOf(WealthNumberDtailsDoneActivity done, int page) {
        // Looks up the tab page's fragment by page index and searches only inside its view.
        View pageView = com.evdazo.android.factory.FragmentFactory.getFragment(page).getView();
        return rows(pageView.findViewById(R.id.recylerview), R.id.tv_number);
    }

    /** The list's rows (those holding the view idInRow), laid out on a phone-sized screen. */
    private static List<View> rows(RecyclerView list, int idInRow) {
        // RecyclerView makes child views only during layout, so measuring and laying out at an
        // exact 1080 by 1920 turns the bound items into children that can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        // Only children that hold idInRow count, so any other child view in the list is skipped.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(idInRow) != null) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window from the decor view, so views outside the content layout are
        // found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
