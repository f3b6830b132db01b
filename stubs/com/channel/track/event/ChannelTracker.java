// Stand-in for the channel tracker SDK (not served): each call is logged under "ChannelTracker".
package com.channel.track.event;

import android.app.Activity;
import android.util.Log;

public class ChannelTracker {
    public static void onResume(Activity activity) {
        Log.i("ChannelTracker", "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i("ChannelTracker", "onPause " + activity.getClass().getSimpleName());
    }

    public static void reportLogin() {
        Log.i("ChannelTracker", "reportLogin");
    }

    public static void reportRegister() {
        Log.i("ChannelTracker", "reportRegister");
    }
}
