/*
 * Robolectric tests that walk the account screens: each test gets a new registered and logged-in
 * user, builds a screen, types into its fields, clicks, and checks toasts, whether the screen
 * finished, and UserInfo. When a screen starts another one, the test reads the started intent from
 * the activity's shadow and builds that screen itself, and returns results by hand. A local check
 * is read from the toast right after the click, and a server answer by waiting for a toast to
 * appear. SMS codes are read back from StandIn after the send-code text is tapped, and a wrong
 * code is made by changing the last digit.
 */
package com.evdazo.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evdazo.android.activity.AboutUsActivity;
import com.evdazo.android.activity.BindingMobilePhoneActivity;
import com.evdazo.android.activity.ImageResizerActivity;
import com.evdazo.android.activity.LoginActivity;
import com.evdazo.android.activity.ModifyAddressActivity;
import com.evdazo.android.activity.ModifyLoginPasswordActivity;
import com.evdazo.android.activity.ModifyNickNameActivity;
import com.evdazo.android.activity.ModifyPayPasswordActivity;
import com.evdazo.android.activity.ModifyUserInfoActivity;
import com.evdazo.android.activity.RealNameAuthenticationActivity;
import com.evdazo.android.activity.RealNameAuthenticationDetailsActivity;
import com.evdazo.android.activity.ReplacePhoneNumberActivity;
import com.evdazo.android.activity.SettingActivity;
import com.evdazo.android.activity.SettingPayPasswordActivity;
import com.evdazo.android.bean.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: settings, passwords, phone, profile, real-name authentication. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Every test user is registered with this login password.
     */
    private static final String PWD = "abc123";
    /**
     * Start of the phone counter: if the clock gives an offset of 37, the start is 13900050370 and
     * the first phone handed out is 13900050371.
     */
    private static long nextPhone = 13900050000L + (System.nanoTime() / 1000 % 900) * 10;
    /**
     * The test application, used for string resources, shown toasts and granted permissions.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StandIn.server();
    }

    @After
    public void tearDown() {
        StandIn.settle();
    }

    @Test
    public void settingsShowStatusOpenRowsAndLogOut() {
        String phone = loggedInUser();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity s = settings.get();
        // A newly registered user is shown as not verified, and the bound-phone row shows the
        // login phone.
        assertEquals("未认证", text(s, R.id.tv_authentication));
        assertEquals(phone, text(s, R.id.tv_binding));
        assertOpens(s, R.id.rl_real_name_authentication, RealNameAuthenticationActivity.class);
        assertOpens(s, R.id.rl_mobile_phone, ReplacePhoneNumberActivity.class);
        assertOpens(s, R.id.rl_modify_pay_psd, ModifyPayPasswordActivity.class);
        assertOpens(s, R.id.rl_modify_login_psd, ModifyLoginPasswordActivity.class);
        assertOpens(s, R.id.rl_about_us, AboutUsActivity.class);
        // Exit is checked last because it opens login, resets the user id to 0 and finishes the
        // settings screen.
        assertOpens(s, R.id.tv_exit_account, LoginActivity.class);
        assertEquals(0, UserInfo.getId());
        assertTrue(s.isFinishing());
    }

    @Test
    public void changeLoginPasswordRefusesBadInputAndWrongOldPassword() {
        String phone = loggedInUser();
        Activity a = Robolectric.buildActivity(ModifyLoginPasswordActivity.class).setup().get();
        // The all-digit "123456" is refused before any request, so the toast is read at once.
        fillLogin(a, PWD, "123456", "123456");
        assertEquals(app.getString(R.string.psd_input_hint), toastAfterClick(a, R.id.bt_determine_alter, false));
        fillLogin(a, PWD, "new456", "new457");
        assertEquals(app.getString(R.string.psd_inconformity), toastAfterClick(a, R.id.bt_determine_alter, false));
        fillLogin(a, "wrong1", "new456", "new456");
        // A wrong old password gets past the local checks and is refused by the server, and the
        // screen stays open.
        assertEquals("原密码错误", toastAfterClick(a, R.id.bt_determine_alter, true));
        assertFalse(a.isFinishing());
        fillLogin(a, PWD, "new456", "new456");
        toastAfterClick(a, R.id.bt_determine_alter, true);
        assertTrue(a.isFinishing());
        // Logging in with the new password gives back the same phone, so the change reached the
        // server.
        assertEquals(phone, StandIn.logIn(phone, "new456").phone);
    }

    @Test
    public void changePayPasswordWithSmsCode() {
        String phone = loggedInUser();
        Activity a = Robolectric.buildActivity(ModifyPayPasswordActivity.class).setup().get();
        String code = sendCode(a, phone, 5);
        fillPay(a, R.id.et_new_password, R.id.et_affirm_password, "12345a", "12345a", code);
        // "12345a" is refused locally with the pay-password hint, before the code is checked.
        assertEquals(app.getString(R.string.input_pay_psd_hint), toastAfterClick(a, R.id.bt_determine_alter, false));
        fillPay(a, R.id.et_new_password, R.id.et_affirm_password, "246810", "246811", code);
        assertEquals(app.getString(R.string.psd_inconformity), toastAfterClick(a, R.id.bt_determine_alter, false));
        // Only the code is wrong here, so the refusal comes from the server.
        fillPay(a, R.id.et_new_password, R.id.et_affirm_password, "246810", "246810", wrong(code));
        assertEquals("验证码错误", toastAfterClick(a, R.id.bt_determine_alter, true));
        fillPay(a, R.id.et_new_password, R.id.et_affirm_password, "246810", "246810", code);
        assertEquals("支付密码设置成功", toastAfterClick(a, R.id.bt_determine_alter, true));
        assertTrue(a.isFinishing());
    }

    /** Nothing in the code starts this screen (no "pay password set" flag anywhere): it is started directly. */
    @Test
    public void setFirstPayPassword() {
        String phone = loggedInUser();
        Activity a = Robolectric.buildActivity(SettingPayPasswordActivity.class).setup().get();
        String code = sendCode(a, phone, 5);
        fillPay(a, R.id.et_pay_password, R.id.et_affirm_pay_password, "135790", "135790", code);
        assertEquals("支付密码设置成功", toastAfterClick(a, R.id.bt_determine_alter, true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void bindPhoneWithSmsCode() {
        loggedInUser();
        // A second phone, not the login one, so the code is requested for the number being bound.
        String phone = newPhone();
        Activity a = Robolectric.buildActivity(BindingMobilePhoneActivity.class).setup().get();
        type(a, R.id.et_mobile_phone, phone);
        String code = sendCode(a, phone, 13);
        // Removing the first character leaves five, which is refused locally with checkcode_hint.
        type(a, R.id.et_check_code, code.substring(1));
        assertEquals(app.getString(R.string.checkcode_hint), toastAfterClick(a, R.id.bt_binding, false));
        type(a, R.id.et_check_code, wrong(code));
        assertEquals("验证码错误", toastAfterClick(a, R.id.bt_binding, true));
        type(a, R.id.et_check_code, code);
        toastAfterClick(a, R.id.bt_binding, true);
        assertTrue(a.isFinishing());
        assertEquals(phone, UserInfo.getPhone());
    }

    @Test
    public void replacePhoneFromSettings() {
        loggedInUser();
        String phone = newPhone();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        Activity a = start(assertOpens(settings.get(), R.id.rl_mobile_phone, ReplacePhoneNumberActivity.class));
        type(a, R.id.et_mobile_phone, "15412345678");
        // The bad number is refused by the send-code tap itself, so no code is sent for it.
        assertEquals(app.getString(R.string.phone_input_hint), toastAfterClick(a, R.id.tv_send_msg, false));
        type(a, R.id.et_mobile_phone, phone);
        type(a, R.id.et_check_code, sendCode(a, phone, 13));
        toastAfterClick(a, R.id.tv_send_replace_phone, true);
        assertTrue(a.isFinishing());
        // Settings is paused and resumed before the bound phone is read again, as happens when the
        // user returns to it.
        settings.pause().resume();
        assertEquals(phone, text(settings.get(), R.id.tv_binding));
        // The new phone logs in with the unchanged password.
        assertEquals(phone, StandIn.logIn(phone, PWD).phone);
    }

    @Test
    public void profileShowsAndChangesNicknameAndAddress() {
        String phone = loggedInUser();
        Activity profile = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        StandIn.await(() -> phone.equals(text(profile, R.id.tv_account)));
        // The expected nickname is "n" and the last four digits: phone 13900050371 gives "n0371".
        assertEquals("n" + phone.substring(7), text(profile, R.id.tv_nickname));

        click(profile, R.id.ll_nickname);
        Activity nick = startForResult(profile, ModifyNickNameActivity.class);
        type(nick, R.id.et_nickname, "  ");
        assertEquals(app.getString(R.string.nickname_hint), toastAfterClick(nick, R.id.bt_affirm, false));
        type(nick, R.id.et_nickname, "Neo");
        click(nick, R.id.bt_affirm);
        // The nickname result is handed back before the profile is checked.
        returnResult(profile, nick);
        StandIn.await(() -> "Neo".equals(text(profile, R.id.tv_nickname)));
        assertEquals("Neo", UserInfo.getNickname());

        click(profile, R.id.ll_address);
        Activity area = startForResult(profile, ModifyAddressActivity.class);
        // Tapping a province shows it in the area screen's header; tapRow then waits for the city
        // rows.
        tapRow(area, "广东省");
        assertEquals("广东省", text(area, R.id.tv_address));
        tapRow(area, "深圳市");
        returnResult(profile, area);
        // Province and city are joined with a single space.
        StandIn.await(() -> "广东省 深圳市".equals(text(profile, R.id.tv_address)));
        assertEquals("广东省 深圳市", UserInfo.getAddress());
    }

    @Test
    public void avatarFromGalleryOrCameraIsCroppedAndUploaded() throws IOException {
        loggedInUser();
        // Granted before the screen is built, because the steps below expect the camera and
        // gallery intents to be the next activities started.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity profile = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();

        // camera: the other app writes the picture where the screen asked, then the crop screen gets it
        pick(profile, R.id.tv_camera);
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the picture at the path the screen gave in EXTRA_OUTPUT.
        writePicture(new File(shot.getPath()));
        // The result carries no data: the picture is already at the output Uri.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Taking the crop request here removes it from the queue, so the gallery request is next.
        Intent resizer = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(ImageResizerActivity.class.getName(), resizer.getComponent().getClassName());
        assertEquals(shot, resizer.getParcelableExtra("Uri"));

        // gallery: the picked picture is cropped, saved and uploaded
        pick(profile, R.id.tv_picture);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        File picked = new File(app.getFilesDir(), "picked.png");
        writePicture(picked);
        // The picked file comes back as the result's data Uri.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Activity crop = startForResult(profile, ImageResizerActivity.class);
        click(crop, R.id.buttonDone);
        returnResult(profile, crop);
        StandIn.await(() -> UserInfo.getHeadimg() != null && UserInfo.getHeadimg().startsWith("/upload/head/"));

        // the profile opened again loads the new avatar from the server
        Robolectric.buildActivity(ModifyUserInfoActivity.class).setup();
        // The leading slash is removed so the joined address has no double slash.
        String uri = "http://app.server.example:8080/" + UserInfo.getHeadimg().substring(1);
        // Found in ImageLoader's memory cache under that address only after the new profile has
        // loaded it.
        StandIn.await(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(uri, ImageLoader.getInstance().getMemoryCache()).isEmpty());
    }

    @Test
    public void realNameAuthenticationAndDetails() {
        String phone = loggedInUser();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        Activity a = start(assertOpens(settings.get(), R.id.rl_real_name_authentication, RealNameAuthenticationActivity.class));
        String code = sendCode(a, phone, 14);
        type(a, R.id.et_realname, "张三");
        type(a, R.id.et_check_code, code);
        // Refused in order: a lowercase check letter, month 13, and only 14 characters.
        for (String refused : new String[]{"11010519900307123x", "110105199013071234", "11010519900307"}) {
            type(a, R.id.et_id_card, refused);
            assertEquals(app.getString(R.string.inout_real_idcard), toastAfterClick(a, R.id.bt_authentication, false));
        }
        // The uppercase X passes the local check, so the next refusal comes from the code.
        type(a, R.id.et_id_card, "11010519900307123X");
        type(a, R.id.et_check_code, wrong(code));
        assertEquals("验证码错误", toastAfterClick(a, R.id.bt_authentication, true));
        type(a, R.id.et_check_code, code);
        toastAfterClick(a, R.id.bt_authentication, true);
        assertTrue(a.isFinishing() && UserInfo.getIsvisibleidcard());

        settings.pause().resume();
        assertEquals("已认证", text(settings.get(), R.id.tv_authentication));
        // Once verified, the same row opens the details screen.
        Activity details = start(assertOpens(settings.get(), R.id.rl_real_name_authentication, RealNameAuthenticationDetailsActivity.class));
        // Masked: the first character and the last two are kept, with 15 asterisks between them,
        // 18 characters in all, the same as the number.
        StandIn.await(() -> "1***************3X".equals(text(details, R.id.tv_id_card)));
        assertEquals("张三", text(details, R.id.tv_name));
        StandIn.assertNotLogged("11010519900307123X");
    }

    // ---------------------------------------------------------------- helpers

    private static synchronized String newPhone() {
        // Pre-increment on the shared counter, synchronized so each call gets its own number.
        return String.valueOf(++nextPhone);
    }

    /** A fresh user, registered and logged in through the app's requests; returns the phone. */
    private static String loggedInUser() {
        String phone = newPhone();
        StandIn.register(phone, PWD);
        StandIn.logIn(phone, PWD);
        return phone;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        // performClick returns true only when a click listener ran, so a view with no click
        // handling fails here.
        assertTrue(a.findViewById(id).performClick());
    }

    private static void fillLogin(Activity a, String old, String pwd, String repeat) {
        type(a, R.id.et_old_password, old);
        type(a, R.id.et_new_password, pwd);
        type(a, R.id.et_affirm_password, repeat);
    }

    private static void fillPay(Activity a, int pwdId, int repeatId, String pwd, String repeat, String code) {
        type(a, pwdId, pwd);
        type(a, repeatId, repeat);
        type(a, R.id.et_check_code, code);
    }

    private static String wrong(String code) {
        // Replaces the sixth character with the next digit, wrapping 9 to 0: "482759" becomes
        // "482750"; the code needs at least six digits.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    /** Taps the send-code text and returns the code the server sent to the phone; the text counts down. */
    private static String sendCode(Activity a, String phone, int type) {
        click(a, R.id.tv_send_msg);
        // Waits for both the code and the countdown text, so the screen has handled the server's
        // answer.
        StandIn.await(() -> StandIn.smsCode(phone, type) != null && text(a, R.id.tv_send_msg).endsWith("秒后获取"));
        return StandIn.smsCode(phone, type);
    }

    /** Clicks and returns the toast it leads to (after the server's answer when remote). */
    private String toastAfterClick(Activity a, int id, boolean remote) {
        // With the list cleared, the latest toast text is null until this click shows one, so an
        // older toast cannot end the wait.
        shadowOf(app).getShownToasts().clear();
        click(a, id);
        if (remote) StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent assertOpens(Activity a, int id, Class<? extends Activity> screen) {
        click(a, id);
        // getNextStartedActivity takes the intent off the queue, so the next call sees the
        // following start.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // Built with the intent itself so its extras reach the screen; setup runs create,
            // start and resume.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test instead of being declared.
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the caller asked a result of, as Android would. */
    private static Activity startForResult(Activity caller, Class<? extends Activity> screen) {
        // Peek leaves the request queued, and returnResult takes it off later.
        ShadowActivity.IntentForResult next = shadowOf(caller).peekNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return start(next.intent);
    }

    /** Hands the finished screen's result to its caller. */
    private static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // Passes the finished screen's result code and data to the caller, matched to the request
        // it made.
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void pick(Activity profile, int source) {
        click(profile, R.id.cv_head_portrait);
        // The source options are views inside the latest dialog's window.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(source).performClick());
    }

    private static void writePicture(File file) throws IOException {
        // A small solid-colour bitmap, enough to give a file that can be decoded.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; try-with-resources closes the
            // stream.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the list row with that text once the area list has loaded. */
    private static void tapRow(Activity a, String name) {
        ListView list = a.findViewById(R.id.lv);
        StandIn.await(() -> {
            // Measured and laid out again on each poll, because a ListView creates no child rows
            // until layout; 4000 px leaves room for many rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            return row(list, name) != null;
        });
        assertTrue(row(list, name).performClick());
    }

    private static TextView row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_address);
            // contentEquals compares against the CharSequence; rows without tv_address are
            // skipped.
            if (t != null && name.contentEquals(t.getText())) return t;
        }
        // Null while the row is not laid out yet, which keeps tapRow's wait going.
        return null;
    }
}
