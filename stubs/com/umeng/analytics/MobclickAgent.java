// Stand-in for Umeng's analytics SDK (its classes fail the JVM's verifier here): each event is
// logged under "MobclickAgent" with its properties.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, Map<String, String> properties) {
        Log.i("MobclickAgent", eventId + " " + properties);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
        Log.i("MobclickAgent", eventId + " " + properties);
    }
}
