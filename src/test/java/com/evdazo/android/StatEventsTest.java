/*
 * Builds three report objects from com.tencent.wxop.stat.a with the Robolectric application
 * context, parses the string each g() returns as JSON and checks its keys. The second test also
 * puts an entry into the static StatServiceImpl.eventProperties map under "buy" and does not
 * remove it, so that entry is still there for any test that runs after it in the same JVM.
 */
package com.evdazo.android;

import android.content.Context;

import com.tencent.wxop.stat.StatServiceImpl;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.a.b_2;
import com.tencent.wxop.stat.a.d;
import com.tencent.wxop.stat.a.l;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The statistics event classes build their report JSON. */
@RunWith(RobolectricTestRunner.class)
public class StatEventsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eventsBuildTheirReportJson() throws Exception {
        JSONObject custom = new JSONObject(new b_2(context, 7, "pay", null).g());
        assertEquals("pay", custom.getString("ei"));
        assertEquals(1, custom.getInt("et"));
        assertEquals(7, custom.getInt("si"));
        // With a null last argument the expected av is "1.0"; the second test passes a
        // StatSpecifyReportedInfo with version "2.5" and expects av "2.5" instead.
        assertEquals("1.0", custom.getString("av"));

        JSONObject error = new JSONObject(new d(context, 8, 3, new IllegalStateException("boom"), null).g());
        assertEquals(2, error.getInt("et"));
        assertEquals(3, error.getInt("ea"));
        // Only a substring is matched, so whatever else the er text holds around
        // "IllegalStateException: boom" does not matter.
        assertTrue(error.getString("er").contains("IllegalStateException: boom"));

        JSONObject config = new JSONObject().put("k", "v");
        JSONObject session = new JSONObject(new l(context, 9, config, null).g());
        assertEquals(3, session.getInt("et"));
        assertEquals("v", session.getJSONObject("cfg").getString("k"));
        // The third object is expected to carry no av key, unlike the first.
        assertFalse(session.has("av"));
    }

    @Test
    public void customEventMergesRegisteredPropertiesUnlessItHasArguments_errorWithoutThrowableHasNoTrace() throws Exception {
        Properties registered = new Properties();
        registered.setProperty("shop", "a1");
        // Registered under the same event name that both b_2 objects below use.
        StatServiceImpl.eventProperties.put("buy", registered);
        StatSpecifyReportedInfo info = new StatSpecifyReportedInfo();
        info.version = "2.5";
        info.important = true;

        JSONObject merged = new JSONObject(new b_2(context, 1, "buy", info).g());
        assertEquals("a1", merged.getJSONObject("kv").getString("shop"));
        assertEquals("2.5", merged.getString("av"));
        assertEquals(1, merged.getInt("impt"));

        b_2 withArguments = new b_2(context, 2, "buy", null);
        // Once b is set through a(), the test expects the array under ar and no kv key, even
        // though "buy" still has registered properties.
        withArguments.a().b = new JSONArray().put("x");
        JSONObject args = new JSONObject(withArguments.g());
        assertEquals("x", args.getJSONArray("ar").getString(0));
        assertFalse(args.has("kv"));

        JSONObject noThrowable = new JSONObject(new d(context, 3, 2, null, null).g());
        // The constructor gets 2, yet with a null throwable the expected ea is 0 and er is absent.
        assertEquals(0, noThrowable.getInt("ea"));
        assertFalse(noThrowable.has("er"));
    }
}
