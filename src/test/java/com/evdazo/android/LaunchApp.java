/*
 * Runs the app's start inside Robolectric and prints what appears instead of asserting anything.
 * The launcher intent is read from the package manager, its component class is loaded by name and
 * built into an activity, and that window's visible texts are printed. The main looper is then
 * advanced three seconds so the splash can start its next screen, which is built from the recorded
 * intent and printed the same way.
 */
package com.evdazo.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The start (run by the README's start command): starts the stand-in server, launches the manifest's LAUNCHER activity and prints what is on screen once the splash hands over. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        System.out.println("Stand-in server on 127.0.0.1:" + StandIn.server().getPort());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        print(splash);
        // Without this advance the splash's delayed hand-over never runs, and no next intent is
        // recorded.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity front = Robolectric.buildActivity(activityClass(next), next).setup().get();
        print(front);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The component name is a class name inside this app, loaded by reflection; the
            // unchecked cast holds as long as it names an activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("In front: " + activity.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with its whole subtree, so only on-screen text
        // is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so their labels are printed as well; empty texts are left
        // out, one indented line per text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
