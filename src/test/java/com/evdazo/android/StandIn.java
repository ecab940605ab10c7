package com.evdazo.android;

import com.evdazo.android.bean.LoginBean;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.listener.SMSListener;
import com.evdazo.android.model.LoginRequest;
import com.evdazo.android.model.RegisterRequest;
import com.evdazo.android.model.SMSRequest;
import com.evdazo.standin.StandInServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared test helper (not a test): the stand-in server, started once on a free port with the default data file,
 * reached by the app through the JVM's proxy properties.
 */
public final class StandIn {

    private static StandInServer server;

    private StandIn() {
    }

    /** The running server; starts it and sets the proxy properties on first use. */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0, null);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            System.clearProperty("http.nonProxyHosts");
        }
        return server;
    }

    /** Idles the main looper (where Rx hands the answers over) until the condition holds; fails after about 10 s. */
    public static void await(BooleanSupplier condition) {
        server();
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s; stand-in log:\n" + server.log());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The latest SMS code the server sent to that phone for that type (from its log), or null. */
    public static String smsCode(String phone, int type) {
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
        params.put("nickname", "n" + phone.substring(7));
        params.put("phone", phone);
        params.put("pwd", pwd);
        params.put("repeatpwd", pwd);
        params.put("phonecode", smsCode(phone, 1));
        new RegisterRequest(answer).requestRegister(params);
        await(() -> answer.done);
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

    /** Keeps what a request hands back. */
    private static final class Answer implements CommonResponseListener, SMSListener {
        Object bean;
        volatile boolean done;

        public <T> void onSuccess(T t) { bean = t; }
        public void onError(Throwable throwable) { done = true; }
        public void onComplete() { done = true; }
        public <T> void onSmsSuccess(T t) { bean = t; }
        public void onSmsSent() { done = true; }
        public void onSmsFailed(Throwable throwable) { done = true; }
    }
}
