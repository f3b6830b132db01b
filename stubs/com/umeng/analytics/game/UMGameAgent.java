// Stand-in for Umeng's game analytics SDK (not served): its start and each level are logged under
// "UMGameAgent".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    public static void init(Context context) {
        Log.i("UMGameAgent", "init " + context.getPackageName());
    }

    public static void startLevel(String level) {
        Log.i("UMGameAgent", "startLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i("UMGameAgent", "failLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i("UMGameAgent", "finishLevel " + level);
    }
}
