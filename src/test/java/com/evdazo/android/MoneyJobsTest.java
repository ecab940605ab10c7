/*
 * Robolectric tests that drive the app's money screens against the StandIn server. setUp uses the
 * app's own request classes to register three users, verify two of them, set A's pay password,
 * redeem a ticket each for A and D, and make 21 small transfers from A to B; it runs once per JVM,
 * guarded by the static ready flag. Each test logs in through StandIn, opens a screen from a
 * MainActivity tab or by intent, and waits with StandIn.await for answers that arrive on the main
 * looper. Then it checks toasts, started intents and view text. tearDown settles background work
 * so none of it reaches the next test.
 */
package com.evdazo.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.android.activity.AddBankCardActivity;
import com.evdazo.android.activity.BankCardRechargeActivity;
import com.evdazo.android.activity.CBCConversionTicketActivity;
import com.evdazo.android.activity.CaptureActivity;
import com.evdazo.android.activity.MainActivity;
import com.evdazo.android.activity.MyBankCardActivity;
import com.evdazo.android.activity.PaymentCodeActivity;
import com.evdazo.android.activity.ReceivablesCodeActiivty;
import com.evdazo.android.activity.RechargeActivity;
import com.evdazo.android.activity.SetMoneyamountActivity;
import com.evdazo.android.activity.TransferAccountsActivity;
import com.evdazo.android.activity.WithdrawalActivity;
import com.evdazo.android.bean.CaptureBean;
import com.evdazo.android.bean.GatheringCodeBean;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.bean.PaymentBean;
import com.evdazo.android.listener.PaymentListener;
import com.evdazo.android.listener.SMSListener;
import com.evdazo.android.model.ConversionTicketRequest;
import com.evdazo.android.model.ModifyPayPasswordRequest;
import com.evdazo.android.model.PaymentRequest;
import com.evdazo.android.model.RealNameAuthenticationRequest;
import com.evdazo.android.model.ReceivablesCodeRequest;
import com.evdazo.android.model.SMSRequest;
import com.evdazo.android.model.TransferAccountsRequest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.camera.encode.EncodingHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money jobs: balance, bills, bank cards, transfer, payment and receiving codes, scan and pay. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /** Payer A (verified, pay password, 1000 from a ticket), payee B (verified), D (unverified, 321.5). */
    private static final String A = "13900030001", B = "13900030002", D = "13900030004", PWD = "abc123", PAY = "135790";
    /**
     * Server ids of A, B and D. They are static because JUnit builds a new instance for each test,
     * and the set-up that fills them runs only once.
     */
    private static int a, b, d;
    /**
     * Set only as the last step of setUp, so a set-up that throws part way is run again by the
     * next test.
     */
    private static boolean ready;
    /**
     * Built lazily by home() in each test and left null until a test needs the main screen.
     */
    private ActivityController<MainActivity> main;
    /**
     * Controller of the latest activity built by start(), kept so a test can drive that screen's
     * lifecycle itself.
     */
    private ActivityController<? extends Activity> last;

    @Before
    public void setUp() {
        // Granted before every test, ahead of the ready check, because the application state is
        // rebuilt for each test.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
        if (ready) return;
        // user() registers the phone, logs in and returns the id the login answer carries.
        a = user(A);
        b = user(B);
        d = user(D);
        // Each verification needs a fresh SMS code of type 14, which coded() requests and reads
        // from the server log; ok() fails set-up unless the answer's code is 1.
        ok(r -> new RealNameAuthenticationRequest(r).requestRealNameAuthentication(coded(A, 14, "userid", a, "realname", "王甲", "idcard", "110101199001011234")));
        ok(r -> new RealNameAuthenticationRequest(r).requestRealNameAuthentication(coded(B, 14, "userid", b, "realname", "李乙", "idcard", "110101199202021234")));
        // A type 5 SMS code authorises setting A's pay password to PAY, which the pay tests type
        // later.
        ok(r -> new ModifyPayPasswordRequest(r).requestModifyPayPassword(coded(A, 5, "userid", a, "newpwd", PAY, "repeatnewpwd", PAY)));
        // Redeeming a ticket is how A and D get their starting balances.
        ok(r -> new ConversionTicketRequest(r).sendRequest(coded(A, 15, "userid", a, "cbccode", "CBC2017000301")));
        ok(r -> new ConversionTicketRequest(r).sendRequest(coded(D, 15, "userid", d, "cbccode", "CBC2017000302")));
        // Twenty-one bills are one more than the bill list's page of 20, so B's list needs a
        // second page.
        for (int i = 0; i < 21; i++) {   // more than one page of bills for A and B
            // The i+1 is moved two places left, so i = 0 gives "0.01" and i = 20 gives "0.21";
            // every transfer has its own amount.
            String amount = new BigDecimal(i + 1).movePointLeft(2).toPlainString();
            // The first request names the payee and returns the order number that the confirm
            // request must echo back.
            CaptureBean payee = (CaptureBean) call(r -> new TransferAccountsRequest(r).requestTransferAccounts(map("payuserid", a, "collectusername", B)));
            PaymentBean paid = (PaymentBean) call(r -> new PaymentRequest(r).requestTransferAccountsConfirm(map("payuserid", a,
                    "paymoney", amount, "collectusername", B, "ordernumber", payee.data.ordernumber, "paypwd", PAY)));
            // The server's msg becomes the failure text if the code is not 1.
            assertEquals(paid.msg, 1, paid.code);
        }
        // Only reached after all 21 transfers succeed.
        ready = true;
    }

    @After
    public void tearDown() {
        System.clearProperty("scanner.picture");   // the camera sees nothing again for other tests
        // Waits for outstanding requests and image loads, then stops SMS countdowns, so nothing
        // posts into a later test.
        StandIn.settle();
    }

    @Test
    public void balanceFromUserTabAndItsRows() {
        StandIn.logIn(D, PWD);
        Activity balance = fromTab("user", R.id.rl_balance);
        // The balance is filled in asynchronously, so the test waits until it shows D's redeemed
        // amount.
        StandIn.await(() -> "321.5".equals(text(balance, R.id.tv_balance)));
        balance.findViewById(R.id.ll_withdrawals).performClick();
        assertStarted(WithdrawalActivity.class);
        balance.findViewById(R.id.ll_recharge).performClick();
        assertStarted(CBCConversionTicketActivity.class);
        // Opening the ticket screen also finishes the balance screen.
        assertTrue(balance.isFinishing());
    }

    @Test
    public void billListPagesAndOpensTheTappedBill() {
        StandIn.logIn(B, PWD);
        Activity bills = fromTab("user", R.id.rl_bill);
        RecyclerView list = bills.findViewById(R.id.recylerview);
        // B has 21 bills, so the first page holds 20 of them.
        StandIn.await(() -> list.getAdapter().getItemCount() == 20 + 2);   // a page of 20, the refresh header, the footer
        // Scrolling to the last position makes the list ask for the next page.
        list.smoothScrollToPosition(21);
        // Idling two seconds of main-looper time lets any delayed load step run before waiting for
        // the count to grow.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StandIn.await(() -> list.getAdapter().getItemCount() > 22);
        // A middle child keeps clear of the refresh header and the footer at the two ends.
        View row = list.getChildAt(list.getChildCount() / 2);   // a bill row (amounts differ from row to row)
        row.performClick();
        Activity details = start(next());
        // The details screen fills in its views after its own request, so the amount is awaited
        // before time and type are compared directly.
        StandIn.await(() -> text(row, R.id.credit).equals(text(details, R.id.tv_consumption_money)));
        assertEquals(text(row, R.id.tv_time), text(details, R.id.tv_time));
        assertEquals(text(row, R.id.tv_credit), text(details, R.id.tv_consumer_type));
    }

    @Test
    public void bankCardsFromServerSwipeDeleteAndAddRow() {
        // The "demo" account's cards come from the server's data file; the three items are two
        // cards plus the add-card row.
        StandIn.logIn("demo", PWD);
        Activity cards = fromTab("user", R.id.rl_my_bank_card);
        RecyclerView list = cards.findViewById(R.id.recylerview);
        StandIn.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("中国工商银行", text(list.getChildAt(0), R.id.tv_bank_name));
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // The swipe runs along the vertical middle of the first row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Eleven events 10 ms apart: DOWN at i = 0, UP at i = 10, MOVE in between. x starts 20 px
        // inside the right edge and moves 25 px left each step, 250 px in all.
        for (int i = 0; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, row.getWidth() - 20 - i * 25, y, 0));
        }
        // A second of looper time lets the swipe menu settle at its open position.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(row.getScrollX() > 0);   // the delete menu is out
        // The delete menu is the row's second child, and its first child holds the label as its
        // second child.
        ViewGroup menu = (ViewGroup) row.getChildAt(1);
        assertEquals("删除", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(1)).getText().toString());
        menu.getChildAt(0).performClick();
        // After the delete, one card and the add-card row remain.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("中国建设银行", text(list.getChildAt(0), R.id.tv_bank_name));
        // The second child is now the add-card row.
        list.getChildAt(1).performClick();
        assertStarted(AddBankCardActivity.class);
    }

    @Test
    public void transferToPickedContactChecksPayeeAndPays() {
        StandIn.logIn(A, PWD);
        // Read before the transfer so the new balance can be compared with it.
        BigDecimal before = homeBalance();
        Activity transfer = fromTab("home", R.id.ll_transfer_accounts);
        transfer.findViewById(R.id.iv_contacts).performClick();
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The provider is registered under both authorities: "contacts" answers the picked
        // person's URI, and ContactsContract.AUTHORITY answers the phone-number lookup.
        Robolectric.setupContentProvider(Contacts.class, "contacts");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Contacts.query gives person 8 no phone row.
        shadowOf(transfer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://contacts/people/8")));
        assertEquals("", text(transfer, R.id.et_mobil_phone));   // a contact without a number changes nothing
        shadowOf(transfer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://contacts/people/7")));
        // The provider stores the number with spaces, and the field shows it without them.
        assertEquals(B, text(transfer, R.id.et_mobil_phone));
        transfer.findViewById(R.id.bt_next).performClick();
        Activity check = start(next());
        // The check screen fetches the payee and shows the id the server holds for B.
        assertEquals("Id:" + b, text(check, R.id.tv_user_id));
        assertEquals("支付成功", pay(check, "1.5", PAY));
        assertTrue(check.isFinishing());
        // Pausing and resuming the main screen makes it load the balance again.
        main.pause().resume();   // back on the home tab
        // compareTo ignores scale, so "998.5" and "998.50" count as equal.
        StandIn.await(() -> before.subtract(new BigDecimal("1.5")).compareTo(new BigDecimal(text(home(), R.id.tv_money))) == 0);
    }

    @Test
    public void transferRefusesUnknownPhoneUnverifiedPayeeEmptyAmountOverdraftAndWrongPassword() {
        StandIn.logIn(A, PWD);
        Activity transfer = start(intent(TransferAccountsActivity.class));
        // A number that was never registered.
        payee(transfer, "13900039999");
        StandIn.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // No check screen opens for the unknown number.
        assertNull(shadowOf(app()).getNextStartedActivity());
        payee(transfer, D);
        // The check screen for unverified D refuses the transfer with the hint toast before any
        // amount is looked at.
        start(next()).findViewById(R.id.tv_transfer_accounts).performClick();
        assertEquals(string(R.string.transfer_accounts_hint), ShadowToast.getTextOfLatestToast());
        payee(transfer, B);
        Activity check = start(next());
        // An empty amount gives the amount-missing toast.
        check.findViewById(R.id.tv_transfer_accounts).performClick();
        assertEquals(string(R.string.transfer_accounts_number), ShadowToast.getTextOfLatestToast());
        ((EditText) check.findViewById(R.id.et_transfer_number)).setText(".");
        check.findViewById(R.id.tv_transfer_accounts).performClick();
        // "." has no digits and gets the invalid-amount toast.
        assertEquals(string(R.string.transfer_accounts_meoney), ShadowToast.getTextOfLatestToast());
        // An amount far above A's balance; the returned toast is the server's message.
        assertEquals("余额不足", pay(check, "999999", PAY));
        // A wrong password is refused, and the check screen stays open.
        assertEquals("支付密码错误", pay(check, "1", "000000"));
        assertFalse(check.isFinishing());
        // an answer that cannot be read is told as a network error
        ShadowToast.reset();
        // A PaymentRequest built on the screen's own "business" listener is fed a body that does
        // not parse, to reach its error path directly.
        new PaymentRequest(ReflectionHelpers.getField(check, "business")).handlePaymentResponse(ResponseBody.create(null, "AAAA"));
        assertEquals(string(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentCodeShowsQrAndBarcodeAndRefreshesUntilClosed() throws Exception {
        StandIn.logIn(A, PWD);
        Activity screen = fromTab("home", R.id.ll_payment_code);
        // The controller is captured now, while last still refers to this screen.
        ActivityController<?> controller = last;
        StandIn.await(() -> !text(screen, R.id.tv_bar_code_text).isEmpty());
        String first = text(screen, R.id.tv_bar_code_text);
        assertEquals(first, decode(screen, R.id.iv_qr_code));
        assertEquals(first, decode(screen, R.id.iv_bar_code));
        // The code must not appear in Android's log.
        StandIn.assertNotLogged(first);
        // 59 seconds of looper time bring the screen's timed refresh due.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);   // the automatic refresh
        StandIn.await(() -> !first.equals(text(screen, R.id.tv_bar_code_text)));
        String second = text(screen, R.id.tv_bar_code_text);
        assertEquals(second, decode(screen, R.id.iv_qr_code));
        // The trailing space makes the count match the request name exactly.
        int requests = count("createpaymentcode ");
        screen.findViewById(R.id.iv_refresh).performClick();   // a refresh by hand
        StandIn.settle();
        assertNotEquals(second, text(screen, R.id.tv_bar_code_text));
        screen.findViewById(R.id.iv_left).performClick();
        // The full teardown stops the screen. The 120 seconds idled next would fire any timer
        // still running, so only the hand refresh may add a request.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        StandIn.settle();   // any request the closed screen would still send
        assertEquals(requests + 1, count("createpaymentcode "));
    }

    @Test
    public void codeScreensCloseForUnverifiedUser() {
        StandIn.logIn(D, PWD);
        // For unverified D, each code screen finishes as soon as it is built.
        for (Class<?> screen : new Class<?>[]{PaymentCodeActivity.class, ReceivablesCodeActiivty.class}) {
            assertTrue(start(intent(screen)).isFinishing());
            assertEquals(string(R.string.realname_authentication_hint), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void receivablesCodeAndFixedAmount() {
        StandIn.logIn(B, PWD);
        // The home tab's right icon opens a dialog whose receivables entry starts the code screen.
        home().findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_receivables).performClick();
        Activity screen = start(next());
        // The QR image is drawn only after the server's answer, so it is awaited before decoding.
        StandIn.await(() -> image(screen, R.id.iv_qr_code) != null);
        String plain = decode(screen, R.id.iv_qr_code);
        // A code without an amount starts with "EVC".
        assertTrue(plain.startsWith("EVC"));
        screen.findViewById(R.id.tv_set_money).performClick();
        Intent ask = next();
        assertEquals(SetMoneyamountActivity.class.getName(), ask.getComponent().getClassName());
        Activity amount = start(ask);
        amount.findViewById(R.id.bt_determine_alter).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) amount.findViewById(R.id.et_money_amount)).setText(".");
        amount.findViewById(R.id.bt_determine_alter).performClick();
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        ((EditText) amount.findViewById(R.id.et_money_amount)).setText("12.34");
        amount.findViewById(R.id.bt_determine_alter).performClick();
        StandIn.await(amount::isFinishing);
        // The result is handed back by hand because the amount screen was built separately rather
        // than launched by this one.
        shadowOf(screen).receiveResult(ask, shadowOf(amount).getResultCode(), shadowOf(amount).getResultIntent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_show_money).getVisibility());
        assertEquals("12.34", text(screen, R.id.tv_money_number));
        String fixed = decode(screen, R.id.iv_qr_code);
        assertNotEquals(plain, fixed);
        // The amount screen returns the new code under "QRCode", and the code screen draws that
        // same text.
        assertEquals(fixed, shadowOf(amount).getResultIntent().getStringExtra("QRCode"));
    }

    @Test
    public void scanFixedAmountCodeChecksPayeeAndPays() throws Exception {
        // A fixed 2.5 code for B is requested directly, outside any screen, so the camera can be
        // shown it.
        GatheringCodeBean code = (GatheringCodeBean) call(r -> new ReceivablesCodeRequest(r).requestReceivablesCode(map("userid", b, "imei", "x", "collectmoney", "2.5")));
        // camera() sets the system property that the scanner reads its picture from.
        camera(code.data.collectCode);
        StandIn.logIn(A, PWD);
        BigDecimal before = homeBalance();
        Activity capture = fromTab("home", R.id.ll_scanning);
        Activity check = start(next());
        // A successful scan finishes the capture screen once it has opened the check screen.
        assertTrue(capture.isFinishing());
        assertEquals("Id:" + b, text(check, R.id.tv_user_id));
        assertEquals("2.5", text(check, R.id.et_transfer_number));
        // A fixed amount is shown but cannot be edited, so pay() is given a null amount.
        assertFalse(check.findViewById(R.id.et_transfer_number).isFocusable());
        assertEquals("支付成功", pay(check, null, PAY));
        main.pause().resume();
        StandIn.await(() -> before.subtract(new BigDecimal("2.5")).compareTo(new BigDecimal(text(home(), R.id.tv_money))) == 0);
    }

    @Test
    public void unknownCodeOffersCopy() throws Exception {
        // Readable text that is not a payee code.
        camera("HELLO-EVDAZO-42");
        StandIn.logIn(A, PWD);
        Activity capture = start(intent(CaptureActivity.class));
        StandIn.await(() -> "无法识别的收款码".equals(ShadowToast.getTextOfLatestToast()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("HELLO-EVDAZO-42", text(dialog.getWindow().getDecorView(), R.id.tv_qrcode));
        dialog.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HELLO-EVDAZO-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the text also finishes the capture screen.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void scanWithRadiosOnButNoNetworkConnectedShowsTheNetworkError() throws Exception {
        camera("HELLO-EVDAZO-42");
        StandIn.logIn(A, PWD);
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo radio : network.getAllNetworkInfo()) {   // Wi-Fi and mobile on, neither connected
            // Each radio is marked available (the true flag) but DISCONNECTED, so the app sees
            // radios on yet no connection.
            shadowOf(network).setNetworkInfo(radio.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    radio.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // Counted before scanning so the test can show that no payee lookup goes out.
        int requests = count("getcollectusermessage ");
        start(intent(CaptureActivity.class));
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine) != null);   // the error dialog
        // Settling lets any request already on its way show up in the log before the count is
        // checked.
        StandIn.settle();
        assertEquals(requests, count("getcollectusermessage "));
    }

    @Test
    public void rechargeWithdrawalBankCardRechargeAndAddCardScreens() {
        // These screens only react with a toast or by opening the card list.
        StandIn.logIn(A, PWD);
        Activity recharge = start(intent(RechargeActivity.class));
        recharge.findViewById(R.id.tv_next).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        Activity withdrawal = start(intent(WithdrawalActivity.class));
        withdrawal.findViewById(R.id.rl_select_bank).performClick();
        assertStarted(MyBankCardActivity.class);
        ShadowToast.reset();
        withdrawal.findViewById(R.id.bt_detailed).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Activity bankRecharge = start(intent(BankCardRechargeActivity.class));
        bankRecharge.findViewById(R.id.rl_select_bank).performClick();
        // Neither click toasts nor starts a screen, which the last two assertions check for this
        // screen and the add-card screen together.
        bankRecharge.findViewById(R.id.bt_detailed).performClick();
        start(intent(AddBankCardActivity.class)).findViewById(R.id.bt_add_bank_card).performClick();
        assertEquals(0, ShadowToast.shownToastCount());   // their code sets out nothing yet
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen (built once per test), on the given tab; clicks the view and opens the screen it starts. */
    private Activity fromTab(String tab, int id) {
        // home() builds the main screen if needed and leaves it on the home tab.
        home();
        main.get().getTabHost().setCurrentTabByTag(tab);
        // The tab switch must take effect before the click reaches the view on that tab.
        ShadowLooper.idleMainLooper();
        main.get().findViewById(id).performClick();
        return start(next());
    }

    private Activity home() {
        // setup() runs create, start and resume, so the tabs exist when home() switches to one.
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().getTabHost().setCurrentTabByTag("home");
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    private BigDecimal homeBalance() {
        // The balance view stays empty until the balance answer arrives.
        StandIn.await(() -> !text(home(), R.id.tv_money).isEmpty());
        return new BigDecimal(text(home(), R.id.tv_money));
    }

    /** The next activity the app started (waits for it, since answers arrive on the main looper). */
    private static Intent next() {
        // A one-element array lets the lambda hand out what it polled, since it cannot assign a
        // local variable.
        Intent[] started = new Intent[1];
        StandIn.await(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void assertStarted(Class<?> screen) {
        // Fails with a timeout if nothing was started, or fails on the class name if a different
        // screen was started.
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(app(), screen);
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            // The activity is built from the intent's component class with the intent itself, so
            // its extras reach the screen, and it is taken through setup().
            last = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            return last.get();
        } catch (ClassNotFoundException e) {
            // A class named by an intent that is missing from the classpath becomes a test
            // failure.
            throw new AssertionError(e);
        }
    }

    private void payee(Activity transfer, String phone) {
        ((EditText) transfer.findViewById(R.id.et_mobil_phone)).setText(phone);
        transfer.findViewById(R.id.bt_next).performClick();
    }

    /** Types the amount (unless fixed), confirms, and taps the pay password on the keypad; returns the toast of the answer. */
    private static String pay(Activity check, String amount, String password) {
        // A null amount leaves a fixed amount untouched.
        if (amount != null) ((EditText) check.findViewById(R.id.et_transfer_number)).setText(amount);
        check.findViewById(R.id.tv_transfer_accounts).performClick();
        // Waits until the pay dialog with its keypad is showing.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.keyboard_view) != null);
        KeyboardView keypad = ShadowDialog.getLatestDialog().findViewById(R.id.keyboard_view);
        // The listener is fetched by reflection because KeyboardView's getter is protected.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keypad, "getOnKeyboardActionListener");
        // Clearing toasts ensures the one returned is the answer to this payment.
        ShadowToast.reset();
        for (char digit : password.toCharArray()) {
            for (Keyboard.Key key : keypad.getKeyboard().getKeys()) {
                // Each password digit is sent through the listener with the codes of the key whose
                // label matches it; keys without a label are skipped.
                if (key.label != null && key.label.toString().equals(String.valueOf(digit))) keys.onKey(key.codes[0], key.codes);
            }
        }
        // Half a second of looper time lets any delayed step after the last digit run before the
        // toast is awaited.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        StandIn.await(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Points the camera stand-in at a QR picture of the text. */
    private static void camera(String text) throws Exception {
        // The QR picture comes from the app's own encoder at 300 by 300.
        Bitmap qr = EncodingHandler.createQRCode(text, 300);
        int[] pixels = new int[300 * 300];
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // ImageIO writes AWT images, so the Bitmap's pixels are copied into one row by row, with a
        // stride of 300.
        BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(0, 0, 300, 300, pixels, 0, 300);
        // The temp file is removed when the JVM exits.
        File file = File.createTempFile("scan", ".png");
        file.deleteOnExit();
        ImageIO.write(picture, "png", file);
        // Cleared again in tearDown.
        System.setProperty("scanner.picture", file.getPath());
    }

    private static Bitmap image(Activity activity, int id) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
        // Returns null while nothing has been drawn, which is what receivablesCodeAndFixedAmount
        // waits on.
        return drawable == null ? null : drawable.getBitmap();
    }

    /** Reads the code drawn in that image view with zxing. */
    private static String decode(Activity activity, int id) {
        Bitmap bitmap = image(activity, id);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // PURE_BARCODE tells zxing the image holds only the code. MultiFormatReader tries
            // several formats, so the same helper reads both the QR image and the barcode image.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            // A failed decode reports the image size.
            throw new AssertionError("no code in " + w + "x" + h, e);
        }
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view finds any view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String string(int res) {
        return app().getString(res);
    }

    private static int count(String line) {
        // split with limit -1 keeps trailing empty parts, so k matches always give k+1 parts; a
        // log ending in two matches splits into three.
        return StandIn.server().log().split(line, -1).length - 1;
    }

    // ------------------------------------------------------------------ set-up through the app's requests

    private static int user(String phone) {
        // Registration needs an SMS code, which StandIn.register reads from the server log.
        StandIn.register(phone, PWD);
        return StandIn.logIn(phone, PWD).id;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value; keys must be Strings, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** The params with the SMS code the server sent for that phone and type. */
    private static Map<String, Object> coded(String phone, int type, Object... keysAndValues) {
        // The SMS request comes first so the server logs a fresh code, and smsCode returns the
        // latest one for that phone and type.
        call(r -> new SMSRequest(r).requestSms(map("smstype", type, "mobile", phone)));
        Map<String, Object> params = map(keysAndValues);
        params.put("phonecode", StandIn.smsCode(phone, type));
        return params;
    }

    private static void ok(Consumer<Reply> request) {
        // A request that ends in an error leaves bean null, and reading its code then throws.
        NoDataBean bean = (NoDataBean) call(request);
        assertEquals(bean.msg, 1, bean.code);
    }

    private static Object call(Consumer<Reply> request) {
        Reply reply = new Reply();
        request.accept(reply);
        // done is set by whichever end callback the request calls, success or failure.
        StandIn.await(() -> reply.done);
        return reply.bean;
    }

    /**
     * Implements both listener interfaces so one object can serve every request used here: success
     * callbacks keep the bean, while completion and error callbacks set done.
     */
    private static final class Reply implements PaymentListener, SMSListener {
        Object bean;
        /**
         * volatile so await's polling on the test thread sees a write made on another thread.
         */
        volatile boolean done;

        public <T> void onSuccess(T t) { bean = t; }
        public <T> void onPaymentSuccess(T t) { bean = t; }
        public <T> void onSmsSuccess(T t) { bean = t; }
        public void onComplete() { done = true; }
        public void onPaymentDone() { done = true; }
        public void onSmsSent() { done = true; }
        public void onError(Throwable throwable) { done = true; }
        public void onPaymentFailed(Throwable throwable) { done = true; }
        public void onSmsFailed(Throwable throwable) { done = true; }
    }

    /** The contacts app's provider: contact 7 is B, whose number is stored with spaces. */
    public static final class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The picked person's URI: one row with the path's last segment as id.
            if ("contacts".equals(uri.getAuthority())) {
                MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                contact.addRow(new Object[]{uri.getLastPathSegment(), "李乙"});
                return contact;
            }
            // The phone lookup gets a row only for the exact selection CONTACT_ID=7, so any other
            // contact gets an empty cursor.
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=7").equals(selection)) phones.addRow(new Object[]{"139 0003 0002"});
            return phones;
        }

        /**
         * Returns true so the provider counts as loaded; the write methods that follow change
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
