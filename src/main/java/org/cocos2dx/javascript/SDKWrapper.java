package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts the SDKs that AppActivity uses and receives the activity's lifecycle calls. Only Bugly is
 * started here, so that sendErrorMsg reaches a started crash reporter; no SDK here takes the
 * lifecycle calls.
 */
public class SDKWrapper {
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"; // 请务必修改为您自己的Bugly APP_ID
    private static final boolean BUGLY_DEBUG = true; // 发布时请改为false
    private static SDKWrapper mInstance = null;

    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    /**
     * Must run before any error reaches Bugly. The tests read this id back from CrashReport after
     * launch.
     */
    public void init(Context context) {
        // Uses the application context, so the reporter holds no reference to the activity.
        CrashReport.initCrashReport(context.getApplicationContext(), BUGLY_APP_ID, BUGLY_DEBUG);
    }

    /**
     * Every hook below is empty, so calling them in any order, or more than once, has no effect.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {}
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onNewIntent(Intent intent) {}
    public void onRestart() {}
    public void onStop() {}
    public void onBackPressed() {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onRestoreInstanceState(Bundle savedInstanceState) {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onStart() {}
}
