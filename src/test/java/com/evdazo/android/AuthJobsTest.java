/*
 * Drives the log-in side of the app through Robolectric. Each test builds real activities, types
 * into their fields, clicks their views and then checks the toasts, dialogs and started intents
 * that follow. Server answers arrive asynchronously, so results are polled with StandIn.await
 * instead of being asserted at once. Users are made on demand from freshPhone numbers, and newUser
 * registers them through StandIn before a test logs in. The static helpers at the end (openLogin,
 * logInOnScreen, registerWithCode, type, click, text) are the path most tests take to reach and
 * drive a screen.
 */
package com.evdazo.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.activity.AboutUsActivity;
import com.evdazo.android.activity.CheckMobliePhoneActivity;
import com.evdazo.android.activity.LoginActivity;
import com.evdazo.android.activity.MainActivity;
import com.evdazo.android.activity.RegisterActivity;
import com.evdazo.android.activity.ResetPasswordActivity;
import com.evdazo.android.activity.SplashActivity;
import com.evdazo.android.activity.UserAgreementActivity;
import com.evdazo.android.activity.WebViewActivity;
import com.evdazo.android.download.DownloadService;
import com.evdazo.android.model.SendSMS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auth and shell: start, log-in, register, password reset, update, about, agreement, web page. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    /**
     * Counter behind freshPhone. It is only ever incremented, so each call within a run gets a new
     * suffix.
     */
    private static int phones;

    @Before
    public void setUp() {
        StandIn.server();
        // Grants phone-state and storage permissions to the application before each test, so the
        // screens' permission checks and the download pass without a run-time request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Called after every test. smsAnswerAfterThePageClosedIsDropped also calls it while a
        // crash handler is swapped in, to catch what it sets off on this thread.
        StandIn.settle();
    }

    @Test
    public void splashHandsOverToLogin() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after set-up the splash has started nothing; the hand-over waits for the main
        // looper's clock to move.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the paused main looper by 3 seconds runs the splash's delayed hand-over. A
        // longer delay would leave getNextStartedActivity null on the next line.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void logInLandsOnMainScreen() {
        String phone = newUser("abc123");
        assertLandsOnMainScreen(logInOnScreen(phone, "abc123"));
        StandIn.assertNotLogged("\"loginname\"");   // the decrypted answer stays out of the log
    }

    @Test
    public void logInRefusesEmptyFieldsAndWrongPassword() {
        String phone = newUser("abc123");
        // An account of two spaces counts as empty, so the account is checked after trimming. The
        // password toast is reached only once a real phone is typed.
        LoginActivity login = logInOnScreen("  ", "abc123");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_psd, "");
        click(login, R.id.bt_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // abc124 differs from the registered abc123 by one character, so it reaches the server and
        // is refused there; the toast comes later, hence the await.
        type(login, R.id.et_login_psd, "abc124");
        click(login, R.id.bt_login);
        StandIn.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused log-in keeps the screen open and starts nothing.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginScreenHelpers() {
        String phone = newUser("abc123");
        // One successful log-in first stores the account, which the next login screen shows
        // pre-filled.
        assertLandsOnMainScreen(logInOnScreen(phone, "abc123"));
        LoginActivity login = openLogin();
        EditText account = (EditText) login.findViewById(R.id.et_login_account), pwd = (EditText) login.findViewById(R.id.et_login_psd);
        assertEquals(phone, account.getText().toString());
        click(login, R.id.iv_clear);
        assertEquals("", account.getText().toString());
        // The eye icon toggles: the first click shows the password as plain text and the second
        // hides it again.
        click(login, R.id.iv_is_show_psd);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.iv_is_show_psd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void newerVersionIsPromptedAndDownloaded() {
        // The server offers a newer version only inside the try. The finally block puts identity 1
        // back so other tests see no update, even when an assertion here fails.
        StandIn.server().setUpdateIdentity(2);
        try {
            openLogin();
            // openLogin returns once its start-up check has shown the prompt or left no dialog
            // showing, so the latest dialog here is that prompt.
            Dialog atLogin = ShadowDialog.getLatestDialog();
            assertTrue(isUpdatePrompt(atLogin));
            // Cancelling closes the prompt; the About screen's own check must then raise a new
            // one.
            atLogin.findViewById(R.id.bt_cancel_update).performClick();
            assertFalse(atLogin.isShowing());
            click(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), R.id.rl_version_update);
            StandIn.await(() -> isUpdatePrompt(ShadowDialog.getLatestDialog()));
        } finally {
            StandIn.server().setUpdateIdentity(1);
        }
        // The prompt raised from the About screen stays open after identity 1 is restored, and its
        // content and button are read from it.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("1. 优化首页加载速度\n2. 修复已知问题", ((TextView) prompt.findViewById(R.id.tv_update_content)).getText().toString());
        // Choosing to update replaces the prompt with a progress dialog and starts DownloadService
        // with the file under DownloadURL and a target under Path.
        prompt.findViewById(R.id.bt_promptly_update).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("apk/evdazo-wallet-1.0.apk", download.getStringExtra("DownloadURL"));
        // Robolectric does not run started services by itself, so the service is built from the
        // recorded intent and its intent is handled here.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        // The progress dialog closes once the download ends; it then reads 100%, and the server
        // log shows the full 102400-byte body served.
        StandIn.await(() -> !progress.isShowing());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
        assertTrue(StandIn.server().log().contains("GET /apk/evdazo-wallet-1.0.apk -> 102400 bytes"));
        // the file is no package signed as this app: the code refuses it before the hand-over to the installer
        assertFalse(new File(download.getStringExtra("Path")).exists());
        // No activity, the installer included, is started for the refused file.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        // registerWithCode submits the right code. Success finishes the register screen with a
        // toast, after which the new account logs in with pwd123.
        String phone = freshPhone();
        RegisterActivity register = registerWithCode(phone, true);
        StandIn.await(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertLandsOnMainScreen(logInOnScreen(phone, "pwd123"));
    }

    @Test
    public void registerRefusesWrongSmsCode() {
        // The server refuses a wrong code asynchronously, and the screen stays open for another
        // try.
        RegisterActivity register = registerWithCode(freshPhone(), false);
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void smsAnswerAfterThePageClosedIsDropped() {
        String phone = freshPhone();
        // SendSMS is driven directly, with a plain TextView as its send view, so no screen is
        // involved.
        TextView send = new TextView(RuntimeEnvironment.getApplication());
        SendSMS sms = new SendSMS();
        sms.startCountdown(send);   // the countdown of an earlier code
        sms.sendSms(phone, 1, send);
        sms.cancelCountdown();      // the page closes before the answer comes
        // The main thread's crash handler is swapped so that an exception from the late answer's
        // callback is recorded in crashes. The finally block restores the old handler for the
        // tests that follow.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();   // where Rx hands a callback's exception on Android
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            StandIn.settle();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // The code was still sent, and no callback crashed on the closed page.
        assertNotNull(StandIn.smsCode(phone, 1));
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void forgotPasswordChecksPhoneThenResets() {
        String phone = newUser("abc123");
        // The check screen confirms the phone first; on success it finishes and starts
        // ResetPasswordActivity, which shows that phone.
        CheckMobliePhoneActivity check = Robolectric.buildActivity(CheckMobliePhoneActivity.class).setup().get();
        type(check, R.id.et_moblie_phone, phone);
        click(check, R.id.bt_next);
        StandIn.await(check::isFinishing);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        assertEquals(phone, ((TextView) reset.findViewById(R.id.tv_phone)).getText().toString());
        // The code went out on the check step, so it can be read before anything is submitted
        // here.
        String code = StandIn.smsCode(phone, 4);
        type(reset, R.id.et_new_login_password, "new456");
        type(reset, R.id.et_affirm_password, "new456");
        // A wrong code is sent first; the server refuses it, and the same screen then takes the
        // right one.
        type(reset, R.id.et_check_code, wrong(code));
        click(reset, R.id.bt_determine_alter);
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.et_check_code, code);
        click(reset, R.id.bt_determine_alter);
        StandIn.await(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows the reset reached the server.
        assertEquals(phone, StandIn.logIn(phone, "new456").phone);
        // the screen started its countdown itself (the code went out on the step before); stop it as its presenter holds it
        ((SendSMS) ReflectionHelpers.getField(ReflectionHelpers.getField(reset, "business"), "sendSms")).cancelCountdown();
    }

    @Test
    public void aboutUsShowsVersionAndChecksIt() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The version name and the current-version line are filled before any check. The check
        // then rewrites the line as the latest version because the server reports nothing newer.
        assertEquals("1.0", text(about, R.id.tv_version_number));
        assertEquals("当前版本v1.0", text(about, R.id.tv_is_version));
        click(about, R.id.rl_version_update);
        StandIn.await(() -> "最新版本1.0".equals(text(about, R.id.tv_is_version)));
        // No update prompt appears, since the update identity is 1 here.
        assertFalse(isUpdatePrompt(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void agreementFromRegisterShowsServerText() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.ll_user_agreement);
        // The agreement link starts UserAgreementActivity, which is built from the recorded intent
        // so it gets whatever extras the register screen put in.
        Intent next = shadowOf(register).getNextStartedActivity();
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        // The agreement text comes from the server, so its heading appears only after the answer.
        StandIn.await(() -> text(agreement, R.id.tv_agreement).startsWith("用户服务协议\n\n一、总则"));
    }

    @Test
    public void bannerUrlOpensInWebView() {
        String burl = "http://app.wallet.example:8080/activity/spring.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL", burl);
        // The URL extra goes straight to the WebView; Robolectric records the last loaded URL
        // instead of fetching it.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(burl, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // ---- helpers

    /** A fresh user of this area's phone range, registered through the app's requests. */
    private static String newUser(String pwd) {
        String phone = freshPhone();
        StandIn.register(phone, pwd);
        return phone;
    }

    private static String freshPhone() {
        // Gives 1390001 plus the counter padded to four digits, so the first call returns
        // 13900010001. Past 9999 the padding no longer holds the width, and the number grows to
        // twelve digits.
        return "1390001" + String.format("%04d", ++phones);
    }

    private static void assertLandsOnMainScreen(LoginActivity login) {
        // Log-in succeeds asynchronously, so the helper waits for the screen to finish and then
        // checks that it started MainActivity.
        StandIn.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Fills the register screen, asks for the SMS code and submits it (or a wrong one), agreeing to the terms. */
    private static RegisterActivity registerWithCode(String phone, boolean rightCode) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_nickname, "新用户");
        type(register, R.id.et_mobile_phone, phone);
        type(register, R.id.et_password, "pwd123");
        type(register, R.id.et_determine_password, "pwd123");
        click(register, R.id.obtain_check_code);
        // The code exists only once the server has answered the send request, so the helper waits
        // for it before typing.
        StandIn.await(() -> StandIn.smsCode(phone, 1) != null);
        // The wrong branch types a value that is always different from the sent code.
        type(register, R.id.et_check_code, rightCode ? StandIn.smsCode(phone, 1) : wrong(StandIn.smsCode(phone, 1)));
        click(register, R.id.is_select);
        click(register, R.id.bt_register);
        return register;
    }

    private static String wrong(String code) {
        // Picks whichever of two fixed six-digit values is not the code: 000000 becomes 111111,
        // and any other code becomes 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The login screen once its start-up version check has answered. */
    private static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until no dialog is left showing or the one showing is the update prompt, so the
        // version check has answered either way.
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing() || isUpdatePrompt(ShadowDialog.getLatestDialog()));
        return login;
    }

    private static LoginActivity logInOnScreen(String account, String pwd) {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_psd, pwd);
        click(login, R.id.bt_login);
        return login;
    }

    private static boolean isUpdatePrompt(Dialog dialog) {
        // The update prompt is told apart by its update button; a closed dialog does not count.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.bt_promptly_update) != null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
