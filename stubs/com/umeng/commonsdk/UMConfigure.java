// Stand-in for Umeng's common SDK (unusable here): getOaid answers on another thread with the
// device's advertising id, made once at random and kept in SharedPreferences.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public class UMConfigure {
    public static void getOaid(Context context, OnGetOaidListener listener) {
        new Thread(() -> {
            SharedPreferences prefs = context.getSharedPreferences("umeng_oaid", Context.MODE_PRIVATE);
            String oaid = prefs.getString("oaid", null);
            if (oaid == null) {
                oaid = UUID.randomUUID().toString();
                prefs.edit().putString("oaid", oaid).commit();
            }
            listener.onGetOaid(oaid);
        }).start();
    }
}
