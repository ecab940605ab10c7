package com.evdazo.android;

import com.evdazo.standin.StandInServer;

import org.robolectric.shadows.ShadowLooper;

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
}
