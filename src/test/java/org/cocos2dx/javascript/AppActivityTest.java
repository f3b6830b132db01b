/*
 * Covers what AppActivity does at launch and what its static bridge methods do, and provides the
 * helpers that AppActivityAdsTest imports. The effects of the SDKs are observed through log tags
 * collected by ShadowLog, such as UMGameAgent, MobclickAgent, ChannelTracker and CrashReport, and
 * through Robolectric shadows for toasts, the vibrator, telephony and connectivity. Static calls
 * act on whichever activity instance AppActivity keeps. The on-top test shows that a later
 * instance that is not task root does not replace the first. Any channel must be set with
 * setChannel before launch, because the activity reads it as it starts.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    static AppActivity launch() {
        // setup() runs create, start and resume, so the returned activity is already showing its
        // views.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The content's children: 0 the GL view, 1 the splash, 2 the feed container, 3 the banner container. */
    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static List<String> logs(String tag) {
        // Idles first so that work posted to the main thread has logged before the read. All
        // messages under the tag are returned, in logging order.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static List<String> scripts() {
        // The JavaScript bridge logs each script it is asked to evaluate under this tag.
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 20000 ms in 50 ms steps, idling the main looper each time so answers
        // from other threads can post their results. The final assert turns a timeout into a
        // failure.
        for (int waited = 0; waited < 20000 && !condition.getAsBoolean(); waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void setChannel(String channel) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // Replaces the whole meta-data bundle with one holding only CHANNEL, which is the key the
        // channel reader looks up.
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("CHANNEL", channel);
    }

    @Test
    public void startShowsTheGameWithSplashAndHiddenAdContainersAndStartsTheSdks() {
        AppActivity activity = launch();
        ViewGroup content = content(activity);
        // The GL view, the splash, the feed container and the banner container, in that order.
        assertEquals(4, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(content.getChildAt(1) instanceof ImageView);
        assertEquals(View.INVISIBLE, content.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, content.getChildAt(3).getVisibility());
        assertTrue(logs("UMGameAgent").contains("init com.lsdl.android.jzby"));
        // The activity asks for the phone-state permission as it starts.
        assertEquals("android.permission.READ_PHONE_STATE", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The WeChat SDK's own failure log shows that registration was attempted.
        assertTrue(logs("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(msg -> msg.startsWith("register app failed")));
        // Bugly is started with the placeholder app id from SDKWrapper.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    static AppActivity launchOnTop() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // Must be set before setup() so that onCreate already sees the activity as not the task
        // root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        return controller.setup().get();
    }

    @Test
    public void aSecondInstanceThatIsNotTaskRootStopsAfterSyncingTheOpenUdidAndLeavesTheCallsToTheFirst() {
        // A non-root instance builds no game views beyond the one child and does not start the
        // analytics SDK.
        assertEquals(1, content(launchOnTop()).getChildCount());
        assertTrue(logs("UMGameAgent").isEmpty());
        String udid = AppActivity.getUUID();
        AppActivity first = launch();
        // The UDID synced by the non-root instance is the same one the first instance then reads,
        // because both load it from the same preferences.
        assertEquals(udid, AppActivity.getUUID());
        launchOnTop();
        // A later non-root instance does not take over the static calls, so the show reaches the
        // first activity's banner container.
        AppActivity.showBUBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, content(first).getChildAt(3).getVisibility());
    }

    @Test
    public void backKeyToastsAndOpensATwoSecondWindow() {
        AppActivity activity = launch();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // Letting 2000 ms pass closes the window, so the second back press toasts again instead of
        // finishing the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void vibrateVibratesFor100Ms() {
        AppActivity activity = launch();
        AppActivity.vibrate();
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void deviceInfoDescribesTheDeviceAndApp() throws Exception {
        setChannel("wppt_ks_01");
        AppActivity activity = launch();
        shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("861234567890123");
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String info = AppActivity.getDeviceInfo();
        // The device info uses single quotes. Swapping them for double quotes makes it parse as
        // JSON.
        assertFalse(info.contains("\""));
        JSONObject json = new JSONObject(info.replace("'", "\""));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals("wppt_ks_01", json.getString("pcId"));
        assertEquals("android", json.getString("plat"));
        assertEquals("1.0", json.getString("vName"));
        assertEquals("1.0", json.getString("vApp"));
        assertEquals("jzby", json.getString("appName"));
        assertEquals("com.lsdl.android.jzby", json.getString("pName"));
        assertEquals("861234567890123", json.getString("imei"));
        // Only one IMEI is set here, so both fields are expected to carry it.
        assertEquals("861234567890123", json.getString("imei2"));
        assertEquals(AppActivity.getUUID(), json.getString("udid"));
        // Width and height joined by '*', for example 1080*1920 for a 1080 by 1920 px screen.
        assertEquals(metrics.widthPixels + "*" + metrics.heightPixels, json.getString("resolution"));
        assertEquals("a1b2c3", json.getString("androidID"));
        assertEquals(android.os.Build.MODEL, json.getString("model"));
    }

    @Test
    public void imeiIsEmptyWhenThePhoneRefuses() {
        AppActivity activity = launch();
        shadowOf(activity.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // Refused access gives an empty string, not null or an exception.
        assertEquals("", AppActivity.getIMEI(activity));
    }

    @Test
    public void apnTypeIsNoneWifi3gOr2g() {
        AppActivity activity = launch();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // No active network gives "none".
        assertEquals("none", AppActivity.getAPNType(activity));
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals("wifi", AppActivity.getAPNType(activity));
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS));
        // A connected UMTS mobile network gives "3G".
        assertEquals("3G", AppActivity.getAPNType(activity));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setIsNetworkRoaming(true);
        // The same UMTS network while roaming is reported as "2G".
        assertEquals("2G", AppActivity.getAPNType(activity));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setIsNetworkRoaming(false);
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        // An LTE network that is not roaming is also expected to give "2G".
        assertEquals("2G", AppActivity.getAPNType(activity));
    }

    private static NetworkInfo network(int type, int subType) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void uuidStaysTheSameAcrossLaunches() {
        launch();
        String udid = AppActivity.getUUID();
        launch();
        assertEquals(udid, AppActivity.getUUID());
        // The id is not empty and survives a second launch, because it is stored in
        // SharedPreferences.
        assertTrue(udid.length() > 0);
    }

    @Test
    public void analyticsEventsAndLevelsReachUmeng() {
        launch();
        AppActivity.registerUMAppTrack("u1");
        AppActivity.loginUMAppTrack("u2");
        AppActivity.dotToUM("win|42");
        AppActivity.startLevel("1");
        AppActivity.failLevel("1");
        AppActivity.finishLevel("2");
        List<String> events = logs("MobclickAgent");
        assertEquals("__login {userid=u1}", events.get(0));
        assertEquals("__register {userid=u2}", events.get(1));
        // dotToUM("win|42") sends an event named after the text before '|' and carries the text
        // after it as userId.
        assertTrue(events.get(2).startsWith("win {"));
        // With no channel set, the channel attribute is "无".
        assertTrue(events.get(2).contains("channel=无") && events.get(2).contains("userId=42"));
        assertEquals(List.of("init com.lsdl.android.jzby", "startLevel 1", "failLevel 1", "finishLevel 2"), logs("UMGameAgent"));
    }

    @Test
    public void channelTrackerHearsOnlyAWpptKsChannel() {
        ActivityController<AppActivity> plain = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.registerUMAppTrack("u1");
        AppActivity.loginUMAppTrack("u1");
        plain.pause();
        // Without a channel containing the expected marker, the tracker logs nothing, not even the
        // lifecycle calls.
        assertTrue(logs("ChannelTracker").isEmpty());

        setChannel("abc_wppt_ks");
        ActivityController<AppActivity> tracked = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.registerUMAppTrack("u1");
        AppActivity.loginUMAppTrack("u1");
        AppActivity.dotToUM("win|42");
        tracked.pause();
        // dotToUM does not reach the tracker. Only the two account calls do, between resume and
        // pause.
        assertEquals(List.of("onResume AppActivity", "reportLogin", "reportRegister", "onPause AppActivity"), logs("ChannelTracker"));
        // Index 4 is the fifth MobclickAgent entry: two from the plain launch, two from the
        // tracked one, then the dotToUM event, which carries the channel.
        assertTrue(logs("MobclickAgent").get(4).contains("channel=abc_wppt_ks"));
    }

    @Test
    public void oaidReachesTheScript() throws Exception {
        launch();
        AppActivity.getOAID();
        // The OAID answer comes from another thread, hence waitFor. The script passes a
        // 36-character id made of hex digits and dashes.
        waitFor(() -> scripts().stream().anyMatch(script -> script.matches("window\\.reciveOAID\\(\"[0-9a-f-]{36}\"\\);")));
    }

    @Test
    public void errorMessageIsRecordedByBugly() throws Exception {
        launch();
        AppActivity.sendErrorMsg("level 3 broke");
        // sendErrorMsg is expected to reach Bugly as a Throwable whose message is the given text.
        waitFor(() -> logs("CrashReport").stream().anyMatch(msg -> msg.startsWith("java.lang.Throwable: level 3 broke")));
    }

    @Test
    public void wechatLoginRequestGoesToTheRealSdk() {
        launch();
        AppActivity.wxLoginReq();
        // The WeChat SDK logs its failed send, which shows the request reached it.
        assertTrue(logs("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(msg -> msg.startsWith("sendReq failed")));
    }

    @Test
    public void splashPathIsKeptAndHideSplashHidesIt() {
        AppActivity activity = launch();
        AppActivity.setSplashInfo("splash/night.png");
        // The path is stored under SplashType in the SplashCfg preferences, where a later launch
        // can read it.
        assertEquals("splash/night.png", activity.getSharedPreferences("SplashCfg", Context.MODE_PRIVATE).getString("SplashType", null));
        AppActivity.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        // hideSplash takes effect only after the main looper runs, and it hides the splash with
        // GONE.
        assertEquals(View.GONE, content(activity).getChildAt(1).getVisibility());
    }
}
