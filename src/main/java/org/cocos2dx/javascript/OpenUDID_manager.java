package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps one open UDID for the device: loaded from SharedPreferences, or made at random and stored
 * there the first time, so that it stays the same across launches.
 */
public class OpenUDID_manager {
    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";
    /**
     * Stays null until sync has run, so getOpenUDID returns null before that.
     */
    private static String sOpenUDID = null;

    public static void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sOpenUDID = prefs.getString(PREF_KEY, null);
        // There is no stored id on first launch or after the app's data is cleared. Storing the
        // new id keeps it the same on later launches.
        if (sOpenUDID == null) {
            sOpenUDID = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_KEY, sOpenUDID).apply();
        }
    }

    public static String getOpenUDID() {
        return sOpenUDID;
    }
}
