package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: launches AppActivity as the launcher intent does, then makes the calls given in
 * -Dcalls on it as the game's script does through the bridge, for example
 * -Dcalls='loadBUAd:945123;getDeviceInfo;dotToUM:win|42'. Each item is a static method name with
 * its one String argument after the first ':'. The log goes to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityLauncher {
    /** How long answers from other threads (such as the OAID) are waited for after a call. */
    private static final int SETTLE_MILLIS = 300;

    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(AppActivity.class, intent).setup();
        String calls = System.getProperty("calls", "");
        for (String call : calls.split(";")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            String[] nameAndArgument = call.trim().split(":", 2);
            Object result = nameAndArgument.length == 1
                    ? AppActivity.class.getMethod(nameAndArgument[0]).invoke(null)
                    : AppActivity.class.getMethod(nameAndArgument[0], String.class).invoke(null, nameAndArgument[1]);
            for (int waited = 0; waited <= SETTLE_MILLIS; waited += 50) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(call.trim() + (result == null ? "" : " returned " + result));
        }
    }
}
