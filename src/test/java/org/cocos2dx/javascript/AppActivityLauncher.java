package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: launches AppActivity as the launcher intent does, then makes the calls given in
 * -Dcalls on it as the game's script does through the bridge, for example
 * -Dcalls='loadBUAd:945123;getDeviceInfo;dotToUM:win|42'. Each item is a static method name with
 * its one String argument after the first ':'; the item "back" presses the back key. The log goes to
 * the console, and after each call the splash, the ad containers, the last toast and the vibration.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityLauncher {
    /** How long answers from other threads (such as the OAID) are waited for after a call. */
    private static final int SETTLE_MILLIS = 300;

    @Test
    public void launch() throws Exception {
        // Sends android.util.Log output to the console.
        ShadowLog.stream = System.out;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        // With no -Dcalls, only the launch runs.
        String calls = System.getProperty("calls", "");
        for (String call : calls.split(";")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            // The limit of 2 lets the argument contain ':'; for example, "a:b:c" calls a with
            // "b:c".
            String[] nameAndArgument = call.trim().split(":", 2);
            // "back" is checked first, so a method named back cannot be called. Methods are
            // invoked on null, so they must be static and take either no argument or one String.
            Object result = call.trim().equals("back")
                    ? activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                    : nameAndArgument.length == 1
                    ? AppActivity.class.getMethod(nameAndArgument[0]).invoke(null)
                    : AppActivity.class.getMethod(nameAndArgument[0], String.class).invoke(null, nameAndArgument[1]);
            // Seven rounds (waited = 0, 50, … 300) of idling and sleeping 50 ms each, about 350 ms
            // in all.
            for (int waited = 0; waited <= SETTLE_MILLIS; waited += 50) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle, for work that arrived during the last sleep.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(call.trim() + (result == null ? "" : " returned " + result));
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Content children: 1 is the splash, 2 the feed container, 3 the banner container.
            System.out.println("  splash " + visibility(content.getChildAt(1))
                    + ", feed container " + visibility(content.getChildAt(2)) + " with " + ((ViewGroup) content.getChildAt(2)).getChildCount() + " view(s)"
                    + ", banner container " + visibility(content.getChildAt(3)) + " with " + ((ViewGroup) content.getChildAt(3)).getChildCount() + " view(s)"
                    + ", last toast " + ShadowToast.getTextOfLatestToast()
                    + ", vibrated " + shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() + " ms");
        }
    }

    private static String visibility(View view) {
        // Anything that is neither VISIBLE nor GONE prints as invisible.
        return view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
    }
}
