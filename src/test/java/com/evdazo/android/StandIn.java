package com.evdazo.android;

import com.evdazo.android.bean.LoginBean;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.listener.SMSListener;
import com.evdazo.android.model.LoginRequest;
import com.evdazo.android.model.RegisterRequest;
import com.evdazo.android.model.SMSRequest;
import com.evdazo.android.model.SendSMS;
import com.evdazo.standin.StandInServer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.observers.SafeSubscriber;
import rx.plugins.RxJavaHooks;

/**
 * Shared test helper (not a test): the stand-in server, started once on a free port with the default data file,
 * reached by the app through the JVM's proxy properties.
 */
public final class StandIn {

    private static StandInServer server;
    /** The requests the app has started since the last settle(): RxJava's hook sees each one subscribed. */
    private static final List<Subscription> requests = new CopyOnWriteArrayList<>();

    private StandIn() {
    }

    /** The running server; starts it and sets the proxy properties on first use. */
    public static synchronized StandInServer server() {
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = StandInServer.start(0, null);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            // Cleared so that no host skips the proxy.
            System.clearProperty("http.nonProxyHosts");
            RxJavaHooks.setOnObservableReturn(subscription -> {
                // subscribe() wraps the app's subscriber in a SafeSubscriber, so only
                // subscriptions made that way are recorded.
                if (subscription instanceof SafeSubscriber) requests.add(subscription);
                return subscription;
            });
        }
        return server;
    }

    /** Idles the main looper (where Rx hands the answers over) until the condition holds; fails after about 10 s. */
    public static void await(BooleanSupplier condition) {
        // Starts the server first, so the failure message can include its log.
        server();
        // Wall-clock time, not looper time: the answers come from real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s; stand-in log:\n" + server.log());
            // Gives the background threads time to post before the next idle.
            sleep(20);
        }
    }

    /**
     * Ends a test's background work, so that none of it reaches the main looper in a later test: waits until each
     * request the app started has been answered and handed back on the main thread and no picture is loading, then
     * stops each SMS countdown that a screen's SendSMS started on an answer, and runs what is left on the main looper.
     */
    public static void settle() {
        // Countdowns are stopped only once every answer has arrived, since an SMS answer is what
        // starts a countdown.
        await(StandIn::quiet);
        for (Subscription request : requests) {
            // The actual subscriber is the object the app subscribed with. Only for an SMSRequest
            // is its listener looked at.
            Object sent = ((SafeSubscriber<?>) request).getActual();
            Object listener = sent instanceof SMSRequest ? ReflectionHelpers.getField(sent, "smsListener") : null;
            if (listener instanceof SendSMS) ((SendSMS) listener).cancelCountdown();
        }
        requests.clear();
        sleep(50);   // a countdown tick or a picture that was just finishing has posted by now
        // A second wait catches work posted while the countdowns were being stopped.
        await(StandIn::quiet);
    }

    /** No request is on its way and UIL's executors (distributor first) have no picture queued or loading. */
    private static boolean quiet() {
        // A SafeSubscriber unsubscribes once it has delivered completion or an error, so an open
        // one means a request is still on its way.
        for (Subscription request : requests) if (!request.isUnsubscribed()) return false;
        // The engine is null until ImageLoader has been set up.
        Object engine = ReflectionHelpers.getField(ImageLoader.getInstance(), "engine");
        // The distributor hands tasks to the other two executors, so checking it first means a
        // task cannot slip past while moving between them.
        for (String name : new String[]{"taskDistributor", "taskExecutor", "taskExecutorForCachedImages"}) {
            ThreadPoolExecutor executor = engine == null ? null : ReflectionHelpers.getField(engine, name);
            if (executor != null && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty())) return false;
        }
        return true;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest SMS code the server sent to that phone for that type (from its log), or null. */
    public static String smsCode(String phone, int type) {
        // The phone is quoted so that it matches literally. The loop keeps the last match, so the
        // latest code wins.
        Matcher m = Pattern.compile("SMS to " + Pattern.quote(phone) + " type " + type + ": (\\d{6})").matcher(server().log());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** Registers a user through the app's own requests, with the SMS code the server logged (set-up for other jobs). */
    public static void register(String phone, String pwd) {
        server();
        Answer sms = new Answer();
        Map<String, Object> params = new HashMap<>();
        params.put("smstype", 1);
        params.put("mobile", phone);
        new SMSRequest(sms).requestSms(params);
        await(() -> sms.done);
        Answer answer = new Answer();
        params = new HashMap<>();
        // For an 11-digit phone like "13900030001", this gives "n0001".
        params.put("nickname", "n" + phone.substring(7));
        params.put("phone", phone);
        params.put("pwd", pwd);
        params.put("repeatpwd", pwd);
        params.put("phonecode", smsCode(phone, 1));
        new RegisterRequest(answer).requestRegister(params);
        await(() -> answer.done);
        // A code of 1 means the server accepted the request; anything else fails with its message.
        if (((NoDataBean) answer.bean).code != 1) throw new AssertionError(((NoDataBean) answer.bean).msg);
    }

    /** Logs in through the app's LoginRequest and keeps the user in UserInfo, as the login screen does. */
    public static LoginBean.Data logIn(String account, String pwd) {
        server();
        Answer answer = new Answer();
        Map<String, Object> params = new HashMap<>();
        params.put("name", account);
        params.put("pwd", pwd);
        new LoginRequest(answer).sendRequest(params);
        await(() -> answer.done);
        LoginBean bean = (LoginBean) answer.bean;
        if (bean.code != 1) throw new AssertionError(bean.msg);
        UserInfo.setData(bean.data);
        return bean.data;
    }

    /** Fails if the app has written the text to Android's log. */
    public static void assertNotLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log items without a message are skipped.
            if (item.msg != null && item.msg.contains(text)) throw new AssertionError("logged: " + item.msg);
        }
    }

    /** Keeps what a request hands back. */
    private static final class Answer implements CommonResponseListener, SMSListener {
        Object bean;
        /**
         * volatile because await() reads it while the callbacks may set it on another thread.
         */
        volatile boolean done;

        public <T> void onSuccess(T t) { bean = t; }
        public void onError(Throwable throwable) { done = true; }
        public void onComplete() { done = true; }
        public <T> void onSmsSuccess(T t) { bean = t; }
        public void onSmsSent() { done = true; }
        public void onSmsFailed(Throwable throwable) { done = true; }
    }
}
