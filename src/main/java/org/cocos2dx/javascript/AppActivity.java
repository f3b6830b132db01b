/*
 * Hosts the Cocos2d-x game and connects it to Android services: GDT and BU ad formats (reward
 * video, interstitial or full-screen video, banner, native express), Umeng analytics, Bugly error
 * reports, WeChat login, a splash image and device-information gathering. Its public static
 * methods are entry points that act on the single activity held in app. Most of them forward to an
 * instance method or post work to the UI thread. Ad and SDK outcomes go back to the game as
 * JavaScript calls on window, run through Cocos2dxJavascriptJavaBridge.evalString after
 * runOnGLThread moves them to the GL thread. All ad objects, the two bottom containers,
 * mTTAdNative and the WeChat api are shared statics or fields set up in onCreate, so the root
 * instance's onCreate must finish before any entry point is called.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.channel.track.event.ChannelTracker;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lsdl.android.jzby.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.gdt.action.GDTAction;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.javascript.service.TTAdManagerHolder;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Implements RewardVideoADListener itself, so the GDT reward video built in loadGDTRewardAd
 * reports straight back to onADLoad, onADShow, onReward, onError and the other overrides on this
 * activity.
 */
public class AppActivity extends Cocos2dxActivity implements RewardVideoADListener{
    /**
     * WeChat handle created in regToWx and used by the refresh receiver and wxLoginReq; it stays
     * null until the root instance's onCreate reaches regToWx.
     */
    private static IWXAPI api;
    /**
     * The same id is used to create api and in every registerApp call, including the
     * re-registration done by the broadcast receiver.
     */
    private static final String APP_ID = "YOUR_WX_APP_ID"; // 请务必修改为您自己的APP_ID
    /**
     * Replaced on every loadGDTRewardAd call; onADLoad reads this field, so it always refers to
     * the most recent request.
     */
    private static RewardVideoAD rewardVideoAD;
    /**
     * The current GDT interstitial, assigned by loadGDTFullAd from the value _loadGDTFullAd
     * returns and closed and destroyed when the next one is built.
     */
    private static UnifiedInterstitialAD iad;
    /**
     * The instance that every static entry point acts on; onCreate sets it and puts the previous
     * instance back when the new one is not the task root.
     */
    private static AppActivity app;
    /**
     * Full-screen splash image created by showSplash; hideSplash only hides it, so the view stays
     * in the hierarchy.
     */
    private static ImageView sSplashBgImageView;
    //穿山甲全屏广告
    private static TTFullScreenVideoAd mttFullVideoAd;
    //穿山甲Banner相关
    private static TTNativeExpressAd mTTAd;
    /**
     * Created once in onCreate from the application context and shared by loadBUAd, loadBUFull,
     * loadBuNativeAD and loadBannerAd.
     */
    private static TTAdNative mTTAdNative;
    /**
     * Package-visible so the banner listener can read it as AppActivity.app.bannerView;
     * _loadGDTBanner destroys and replaces it on each load.
     */
    UnifiedBannerView bannerView;
    //广点通信息流
    private static NativeExpressAD2 mNativeExpressAD2;
    /**
     * The GDT native ad currently shown or being rendered; renderAd replaces it, and onAdClosed or
     * the next _loadGDTNative destroys it.
     */
    private static NativeExpressADData2 mNativeExpressADData2;
    /**
     * Bottom-centred holder shared by the GDT native ad and the BU native express ad, so whichever
     * renders last replaces the other's view.
     */
    private FrameLayout mExpressContainer;
    /**
     * Bottom-centred holder shared by the GDT banner and the BU banner; each successful load
     * clears it before adding its own view.
     */
    private FrameLayout mBannerContainer;
    //穿山甲激励视频
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set in onCreate just before showSplash, which reads it; hideSplash also depends on it.
     */
    private static Cocos2dxActivity sCocos2dxActivity = null;
    // 用于返回键退出程序
    private static boolean isExit;
    /**
     * Kept so onDestroy can unregister the exact receiver that regToWx registered.
     */
    private BroadcastReceiver wxReceiver;

    /**
     * Built with the no-argument Handler constructor on the thread that creates the activity. Any
     * message it receives clears isExit, which closes the double-press window that exit() opens.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            isExit = false;
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = this.getWindow();
        // Keeps the display awake for as long as this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The previous instance is kept in root so it can be put back if this one turns out not to
        // be the task root.
        AppActivity root = AppActivity.app;
        AppActivity.app = this;
        super.onCreate(savedInstanceState);

        // Runs for every instance, before the task-root check, so the OpenUDID value is synced
        // even when the rest of the setup is skipped.
        OpenUDID_manager.sync(AppActivity.app);
        // A second instance launched on top of an existing task stops here. It skips SDK init, the
        // splash, the ad containers and WeChat registration, so those fields stay unset on that
        // instance, and app goes back to the first instance, which holds them.
        if (!isTaskRoot()) {
            if (root != null) {
                AppActivity.app = root;
            }
            return;
        }
        // DO OTHER INITIALIZATION BELOW
        SDKWrapper.getInstance().init(this);
        // Must be assigned before showSplash, which builds and attaches its view through this
        // field.
        sCocos2dxActivity = this;
        showSplash();

        //应用统计
        UMGameAgent.init(AppActivity.app);

        // Every BU load method depends on this object, so it has to exist before the game can call
        // them.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        //需要注意，请在用到穿山甲广告的页面都要调用
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // Both containers are attached with addContentView after the splash image, so they sit
        // above it and above the GL view. They start invisible and only appear when the game calls
        // the matching show method.
        mExpressContainer = new FrameLayout(app);
        FrameLayout.LayoutParams expressParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Layout margins are in pixels, so the native ad sits 10 px above the bottom edge whatever
        // the screen density.
        expressParams.bottomMargin = 10;
        expressParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        app.addContentView(mExpressContainer, expressParams);
        mExpressContainer.setVisibility(View.INVISIBLE);

        mBannerContainer = new FrameLayout( app );
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        app.addContentView( mBannerContainer, bannerLayoutParams  );
        mBannerContainer.setVisibility( View.INVISIBLE );

        // Registering with WeChat comes last; it also sets wxReceiver, which onDestroy later
        // unregisters.
        regToWx();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        // app统计-must in your main activity
        GDTAction.logAction("START_APP");
        // A channel string that contains wppt_ks anywhere, not only as an exact match, turns on
        // ChannelTracker's resume and pause reporting.
        if (getChannel().indexOf("wppt_ks") != -1){
            ChannelTracker.onResume(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        if (getChannel().indexOf("wppt_ks") != -1){
            ChannelTracker.onPause(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key bypasses super.onKeyDown and goes to exit(), which either arms the
        // double-press window or ends the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Double-press exit. The first press shows a toast, sets isExit and asks mHandler to clear it
     * after 2000 ms. A second press before that message arrives runs the else branch.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出游戏",
                    Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            // System.exit ends the whole process, not just this activity, so no later lifecycle
            // callbacks are relied on.
            System.exit(0);
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);

        return glSurfaceView;
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This mirrors the early return in onCreate. A non-root instance never initialised
        // SDKWrapper or registered the WeChat receiver, so it must not tear them down.
        if (!isTaskRoot()) {
            return;
        }
        // Reached only by the root instance, which is the one that ran SDKWrapper init and
        // regToWx.
        SDKWrapper.getInstance().onDestroy();
        unregisterReceiver(wxReceiver);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        // Returns null when the package lookup throws; getDeviceInfo passes that null through as
        // both vName and vApp.
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Vibrates for 100 ms through the activity in app, so app must already be set.
     */
    public static void vibrate() {
        ((Vibrator) app.getSystemService(VIBRATOR_SERVICE)).vibrate(100);
    }

    /**
     * Each GDT reward-video callback below logs, then queues a window.GDT* call on the GL thread
     * so the JavaScript runs on the engine's thread rather than the SDK's callback thread.
     */
    @Override
    public void onADShow() {
        Log.i("GDT:", "onADShow");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTWillVisible();");
            }
        });
    }

    @Override
    public void onADClick() {
        Log.i("GDT:", "onADClick");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidClicked();");
            }
        });
    }

    @Override
    public void onADClose() {
        Log.i("GDT:", "onADClose");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidClose();");
            }
        });
    }

    /**
     * Sent when playback finishes; the separate reward signal is onReward's GDTDidRewardEffective.
     */
    @Override
    public void onVideoComplete() {
        Log.i("GDT:", "onVideoComplete");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidPlayFinish();");
            }
        });
    }

    @Override
    public void onADExpose() {
        Log.i("GDT:", "onADExpose");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidExposed();");
            }
        });

    }

    /**
     * The game is told the reward is earned only through this call, not through onVideoComplete or
     * onADClose.
     */
    @Override
    public void onReward() {
        Log.i("GDT:", "onReward");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidRewardEffective();");
            }
        });
    }

    /**
     * Cached is reported separately from load; onADLoad already shows the ad, so this may arrive
     * after display has started.
     */
    @Override
    public void onVideoCached() {
        Log.i("GDT:", "onVideoCached");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.GDTVideoLoadSuccess();");
            }
        });
    }

    /**
     * On API 21 and later getImei is looked up and called by reflection. Any failure, including a
     * missing method or a permission error, lands in the catch and leaves the initial value as the
     * result.
     */
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Method method = telephonyManager.getClass().getMethod("getImei");
                imei = (String) method.invoke(telephonyManager);
            } else {
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Gathers channel, OS and app versions, app and package names, device model, brand and
     * manufacturer, identifiers and screen size into a 16-key map, then returns it as JSON text.
     * The map is a HashMap, so key order in the output is not fixed.
     */
    public static String getDeviceInfo() {
        String pcId = AppActivity.app.getChannel();
        String plat = "android";
        String vOs = getAPNType(AppActivity.app);
        vOs = android.os.Build.VERSION.RELEASE;
        String model = android.os.Build.MODEL;
        String brand = android.os.Build.BRAND;
        String devId = "";
        String udid = OpenUDID_manager.getOpenUDID();
        String imei = getIMEI(AppActivity.app);
        String vName = AppActivity.app.getVersionName();
        String appName = getAppName(AppActivity.app);
        String pName = "com.lsdl.android.jzby";
        String androidID = getAndroidId(AppActivity.app);
        String macAddress = getMacFromHardware();
        devId = encrypt(imei+macAddress);
        String vApp = vName;
        String facturer = android.os.Build.MANUFACTURER;

        // Uses the default display's metrics; on a 1080 by 2340 screen in portrait the resolution
        // string becomes "1080*2340".
        DisplayMetrics metrics = new DisplayMetrics();
        AppActivity.app.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        String resolution = String.valueOf(screenWidth)+"*"+String.valueOf(screenHeight);

        Map<String, String> dict = new HashMap();
        dict.put("pcId", pcId);
        dict.put("plat", plat);
        dict.put("vOs", vOs);
        dict.put("vName", vName);
        dict.put("vApp", vApp);
        dict.put("appName", appName);
        dict.put("pName", pName);
        dict.put("devId", devId);
        dict.put("imei", imei);
        dict.put("udid", udid);
        dict.put("model", model);
        dict.put("brand", brand);
        dict.put("facturer", facturer);
        dict.put("resolution", resolution);
        dict.put("androidID", androidID);
        // imei2 is filled with the same value as imei.
        dict.put("imei2", imei);
        // Every double quote becomes a single quote, including any inside values, so the result
        // looks like {'plat':'android',...} and is not strict JSON.
        return new JSONObject(dict).toString().replace("\"", "'");
    }

    public static String encrypt(String imei) {
        String msg = "";
        return msg;
    }

    /**
     * Reads the label resource id from the application info; if the label is a literal string
     * rather than a resource, labelRes is 0, getString throws, and the method returns null.
     */
    public static String getAppName(Context context) {
        try {
            PackageInfo packageInfo =
                    context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0);
            int nameRedId = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(nameRedId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the active network to a label. No active network gives "none", Wi-Fi gives "wifi", and
     * a mobile connection gives "3G" only for UMTS while not roaming. Every other mobile subtype,
     * or UMTS while roaming, yields "2G", and any other network type keeps "none".
     */
    public static String getAPNType(Context context) {
        String netType = "none";
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo =
                connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return "none";
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager teleManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            netType =
                    nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                            && !teleManager.isNetworkRoaming() ? "3G" : "2G";
            // 3G   联通的3G为UMTS或HSDPA 电信的3G为EVDO
        }
        return netType;
    }

    public static String getUUID() {
        return OpenUDID_manager.getOpenUDID();
    }

    /**
     * Sends the Umeng event "__login" with the user id and reports a login to ChannelTracker for
     * wppt_ks channels.
     */
    public static void registerUMAppTrack(String userId) {
        Map<String,String> properties = new HashMap<String, String>();
        properties.put("userid", userId);
        MobclickAgent.onEvent(AppActivity.app, "__login",properties);
        Log.d("dotToUM", "友盟登录");

        if (AppActivity.app.getChannel().indexOf("wppt_ks") != -1){
            ChannelTracker.reportLogin();
        }
    }

    /**
     * Sends the Umeng event "__register" with the user id and reports a registration to
     * ChannelTracker for wppt_ks channels.
     */
    public static void loginUMAppTrack(String userId) {
        Map<String,String> properties = new HashMap<String, String>();
        properties.put("userid", userId);
        MobclickAgent.onEvent(AppActivity.app, "__register",properties);
        Log.d("dotToUM", "友盟注册");

        if (AppActivity.app.getChannel().indexOf("wppt_ks") != -1){
            ChannelTracker.reportRegister();
        }
    }

    /**
     * Expects info as "eventId|userId"; for example "level_start|10086" sends event level_start
     * with userId 10086. Input with no pipe makes nameArry[1] throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void dotToUM(String info) {
        // The pipe is escaped because split takes a regular expression, where a bare | would mean
        // alternation.
        String[] nameArry = info.split("\\|");
        String channel = AppActivity.app.getChannel();
        // A null or empty channel is sent as "无", so the channel property is never blank.
        if (channel == null || channel.isEmpty()){
            channel = "无";
        }
        Map<String,Object> properties = new HashMap<String, Object>();
        properties.put("channel", channel);
        properties.put("userId", nameArry[1]);
        MobclickAgent.onEventObject(AppActivity.app, nameArry[0],properties);
        Log.d("dotToUM", nameArry[0]);
    }

    /**
     * The three level methods pass the game's level name straight to UMGameAgent's level tracking.
     */
    public static void startLevel(String levelName) {
        UMGameAgent.startLevel(levelName);
    }

    public static void failLevel(String levelName) {
        UMGameAgent.failLevel(levelName);
    }

    public static void finishLevel(String levelName) {
        UMGameAgent.finishLevel(levelName);
    }

    /**
     * Every channel check in this class, from the lifecycle hooks to the login reports and
     * dotToUM, goes through this one call.
     */
    private String getChannel() {
        return com.bytedance.a.a.a_2.a(this);
    }

    /**
     * The message is wrapped in a new Throwable, so the reported stack trace points into this
     * method and not to the game code that sent it.
     */
    public static void sendErrorMsg(String msg)
    {
        Log.e("bugly","上报异常");
        Throwable exp = new Throwable(msg);
        CrashReport.postCatchedException(exp);
    }


    /**
     * Asynchronous. The OAID is delivered later to window.reciveOAID on the GL thread, not
     * returned.
     */
    public static void getOAID() {
        AppActivity.app._getOAID();
    }

    private void _getOAID() {
        OnGetOaidListener uMAdsOAIDGetterL = new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    System.out.println("友盟OAID " + oaid );
                    AppActivity.app.runOnGLThread( new Runnable(){
                        public void run() {
                            // The OAID is placed inside double quotes in the script text as-is, so
                            // it reaches the script as a string literal.
                            Cocos2dxJavascriptJavaBridge.evalString("window.reciveOAID(\"" + oaid + "\");");
                        }
                    } );
                }
            };
            UMConfigure.getOaid(AppActivity.app,uMAdsOAIDGetterL);
    }

    //广点通信息流相关开始
        private void _loadGDTNative(String codeId) {
            mNativeExpressAD2 = new NativeExpressAD2(this, codeId, new NativeExpressAD2.AdLoadListener() {
                @Override
                public void onLoadSuccess(List<NativeExpressADData2> list) {
                    Log.e("广点通信息流", "onLoadSuccess: " + "size " + list.size());
                    renderAd(list);
                }
                @Override
                public void onNoAD(AdError adError) {
                    Log.e("广点通信息流", "onNoAD: " + String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                }
            });
            mNativeExpressAD2.setAdSize(300, 300);
            // 视频参数
            VideoOption2.Builder builder = new VideoOption2.Builder();
            builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                    .setAutoPlayMuted(true)
                    .setDetailPageMuted(false)
                    .setMaxVideoDuration(0)
                    .setMinVideoDuration(0);
            VideoOption2 videoOption2 = builder.build();
            mNativeExpressAD2.setVideoOption2(videoOption2);
            int AD_COUNT = 1;  //加载广告的条数
            mNativeExpressAD2.loadAd(AD_COUNT);

            // The previous ad data is destroyed here, after the new request has been sent; the
            // field is only replaced once renderAd receives the new list.
            if (mNativeExpressADData2 != null) {
                Log.e("广点通信息流","destroyAD");
                mNativeExpressADData2.destroy();
            }
        }

        /**
         * Uses only the first ad and ignores an empty list. It clears the shared container,
         * attaches listeners and calls render(). The view is added in onRenderSuccess, and whether
         * it is seen depends on the visibility set by showBuNativeExpress and hideBuNativeExpress.
         */
        private void renderAd(List<NativeExpressADData2> list) {
            if (list.size() > 0) {
                mExpressContainer.removeAllViews();
                mNativeExpressADData2 = list.get(0);
                Log.e("广点通信息流","renderAd: " + "  eCPM level = " + mNativeExpressADData2.getECPMLevel() + "  Video duration: " + mNativeExpressADData2.getVideoDuration());
                mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                    @Override
                    public void onClick() {
                        Log.e("广点通信息流","onClick: " + String.valueOf(mNativeExpressADData2));
                    }

                    @Override
                    public void onExposed() {
                        Log.e("广点通信息流","onExposed: " + String.valueOf(mNativeExpressADData2));
                    }

                    @Override
                    public void onAdClosed() {
                        Log.e("广点通信息流","onAdClosed: " + String.valueOf(mNativeExpressADData2));
                        // Closing removes the view and destroys the ad, so the container stays
                        // empty until another native load renders.
                        mExpressContainer.removeAllViews();
                        mNativeExpressADData2.destroy();
                    }

                    @Override
                    public void onRenderSuccess() {
                        Log.e("广点通信息流","onRenderSuccess: " + String.valueOf(mNativeExpressADData2));
                        // Clears anything already in the container, including a BU native ad,
                        // before adding this view.
                        mExpressContainer.removeAllViews();
                        if (mNativeExpressADData2.getAdView() != null) {
                            mExpressContainer.addView(mNativeExpressADData2.getAdView());
                        }
                    }

                    @Override
                    public void onRenderFail() {
                        Log.e("广点通信息流","onRenderFail: " + String.valueOf(mNativeExpressADData2));
                    }
                });
                mNativeExpressADData2.setMediaListener(new MediaEventListener() {
                    @Override
                    public void onVideoStart() {
                        Log.e("广点通信息流","onVideoStart: " + String.valueOf(mNativeExpressADData2));
                    }

                    @Override
                    public void onVideoPause() {
                        Log.e("广点通信息流","onVideoPause: " + String.valueOf(mNativeExpressADData2));
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("广点通信息流","onVideoComplete: " + String.valueOf(mNativeExpressADData2));
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("广点通信息流","onVideoError: " + String.valueOf(mNativeExpressADData2));
                    }

                    @Override
                    public void onVideoResume() {
                        Log.e("广点通信息流","onVideoResume: " + String.valueOf(mNativeExpressADData2));
                    }

                    @Override
                    public void onVideoCache() {
                        Log.e("广点通信息流","onVideoCache: " + String.valueOf(mNativeExpressADData2));
                    }
                });
                mNativeExpressADData2.render();
            }
        }

        public static void loadGDTNative(String codeId) {
            Log.e("进入加载广点通信息流",codeId);
            AppActivity.app._loadGDTNative(codeId);
        }

    //广点通信息流相关结束

    //广点通banner相关开始
        private void _loadGDTBanner(String codeId) {
            if (bannerView != null) {
                mBannerContainer.removeView(bannerView);
                bannerView.destroy();
            }

            bannerView = new UnifiedBannerView(this, codeId, new UnifiedBannerADListener() {
                @Override
                public void onADReceive() {
                    Log.e("广点通banner", "onADReceive");
                    mBannerContainer.removeAllViews();
                    // By the time the SDK calls back, the constructor's result has already been
                    // stored in bannerView, and loadAD is only called after that.
                    mBannerContainer.addView(AppActivity.app.bannerView);
                }

                @Override
                public void onADExposure() {
                    Log.e("广点通banner", "onADExposure");
                }

                @Override
                public void onADClosed() {
                    Log.e("广点通banner", "onADClosed");
                }

                @Override
                public void onADClicked() {
                    Log.e("广点通banner", "onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                    Log.e("广点通banner", "onADLeftApplication");
                }

                @Override
                public void onADOpenOverlay() {
                    Log.e("广点通banner", "onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay() {
                    Log.e("广点通banner", "onADCloseOverlay");
                }

                @Override
                public void onNoAD(AdError error) {
                    Log.e("广点通banner", "onNoAD" + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                            error.getErrorCode(), error.getErrorMsg()));
                }
            });

            bannerView.loadAD();
        }

        /**
         * Posts to the UI thread because the banner view is created and attached to the view
         * hierarchy.
         */
        public static void loadGDTBanner(final String codeId) {
            Log.e("进入加载广点通banner",codeId);
            AppActivity.app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppActivity.app._loadGDTBanner(codeId);
                }
            });
        }

        // 按屏幕宽度计算横幅尺寸，宽高比 6.4:1
        private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
            Point screenSize = new Point();
            getWindowManager().getDefaultDisplay().getSize(screenSize);
            return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
        }
    //广点通banner相关结束

    //广点通插屏加载相关开始
        private UnifiedInterstitialAD _loadGDTFullAd(String codeId) {
            if (iad != null) {
                iad.close();
                iad.destroy();
                iad = null;
            }
            return new UnifiedInterstitialAD(AppActivity.this, codeId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // The callbacks read the static iad rather than the ad returned here. They
                    // rely on loadGDTFullAd having assigned the return value to iad before the SDK
                    // calls back. Pattern type 2 is the only case that gets a video media listener.
                    if (iad.getAdPatternType() == 2){
                        iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                            @Override
                            public void onVideoReady(long l) {
                                Log.e("广点通插屏", "onVideoReady, duration = " + l);
                                AppActivity.app.runOnGLThread( new Runnable(){
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullVideoLoadSuccess();");
                                    }
                                } );
                            }

                            @Override
                            public void onVideoStart() {
                                Log.e("广点通插屏", "onVideoStart");
                            }

                            @Override
                            public void onVideoPause() {
                                Log.e("广点通插屏", "onVideoPause");
                            }

                            @Override
                            public void onVideoComplete() {
                                Log.e("广点通插屏", "onVideoComplete");
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                Log.e("广点通插屏", "onVideoError, code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
                                AppActivity.app.runOnGLThread( new Runnable(){
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullDidFailWithError();");
                                    }
                                } );
                            }

                            @Override
                            public void onVideoPageOpen() {
                                Log.e("广点通插屏", "onVideoPageOpen");
                            }

                            @Override
                            public void onVideoPageClose() {
                                Log.e("广点通插屏", "onVideoPageClose");
                            }

                            @Override
                            public void onVideoInit() {
                                Log.e("广点通插屏", "onVideoInit");
                            }

                            @Override
                            public void onVideoLoading() {
                                Log.e("广点通插屏", "onVideoLoading");
                            }
                        });
                    }
                }

                /**
                 * 视频素材缓存成功，可在此回调后进行广告展示
                 */
                @Override
                public void onVideoCached() {
                    Log.e("广点通插屏", "onVideoCached");
                    AppActivity.app.runOnGLThread( new Runnable(){
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullDataLoadSuccess();");
                        }
                    } );
                    // Shown as soon as the video is cached, so loading and showing happen in one
                    // step; the game first receives GDTFullDataLoadSuccess.
                    iad.showFullScreenAD(app);
                }
                @Override
                public void onADExposure() {
                    Log.e("广点通插屏", "onADExposure");
                    AppActivity.app.runOnGLThread( new Runnable(){
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullWillVisible();");
                        }
                    } );
                }

                @Override
                public void onADClicked() {
                    // Logs the clickUrl entry from the ad's extra map, or an empty string when the
                    // map is null.
                    Log.e("广点通插屏", "onADClicked : " + (iad.getExt() != null ? iad.getExt().get("clickUrl") : ""));
                }

                /**
                 * 插屏广告关闭时调用
                 */
                @Override
                public void onADClosed() {
                    Log.e("广点通插屏", "onADClosed");
                    AppActivity.app.runOnGLThread( new Runnable(){
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullDidClose();");
                        }
                    } );
                }

                @Override
                public void onADOpened() {
                    Log.e("广点通插屏", "onADOpened");
                }

                @Override
                public void onADLeftApplication() {
                    Log.e("广点通插屏", "onADLeftApplication");
                }

                @Override
                public void onNoAD(AdError adError) {
                    // Load failures and video errors both reach the game as
                    // GDTFullDidFailWithError.
                    Log.e("广点通插屏", "onNoAD" + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                            adError.getErrorCode(), adError.getErrorMsg()));
                    AppActivity.app.runOnGLThread( new Runnable(){
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.GDTFullDidFailWithError();");
                        }
                    } );
                }
            });
        }

        /**
         * The assignment must come before loadFullScreenAD, because the callbacks read the static
         * iad.
         */
        public static void loadGDTFullAd(String codeId) {
            iad = AppActivity.app._loadGDTFullAd(codeId);
            iad.loadFullScreenAD();
        }
    //广点通插屏加载相关结束

        //广点通激励视频
        public static void loadGDTRewardAd(String codeId) {
            // Each call replaces rewardVideoAD; since this activity is the listener, callbacks
            // from an earlier request also arrive here.
            rewardVideoAD = new RewardVideoAD(app, codeId, app);
            rewardVideoAD.loadAD();
        }

        /**
         * Tells the game the load succeeded, then shows the ad at once, so the game does not
         * choose when to display it.
         */
        @Override
        public void onADLoad() {
            String message = "load ad success !";
            message += " expireTime = " + new Date(rewardVideoAD.getExpireTimestamp());
            AppActivity.app.runOnGLThread( new Runnable(){
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.GDTDataLoadSuccess();");
                }
            } );
            // showAD is called on whatever object rewardVideoAD holds at this moment, which is the
            // most recent request.
            rewardVideoAD.showAD();
        }

        /**
         * Only the fixed GDTDidFailWithError call reaches the game; the code and message are only
         * logged.
         */
        @Override
        public void onError(AdError adError) {
            String message = "";
            Log.e("广点通","激励视频失败" + adError.getErrorMsg());
            message = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                    adError.getErrorCode(), adError.getErrorMsg());
            AppActivity.app.runOnGLThread( new Runnable(){
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.GDTDidFailWithError();");
                }
            } );
        }

        //穿山甲激励视频
        public static void loadBUAd(String adCode)
        {
            Log.e("CSJRewardAD","穿山甲激励视频请求");
            Log.e("CSJRewardAD",adCode);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adCode)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID("user123")//用户id,必传参数
                    .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .setMediaExtra("media_extra") //用户透传的信息，可不传
                    .build();
            // Throws a NullPointerException if mTTAdNative was never created, which happens when
            // this is called before the root onCreate.
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e("adError", String.valueOf(code));
                    Log.e("adError", message);
                    AppActivity.app.runOnGLThread( new Runnable(){
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.BURewardDataLoadFail();");
                        }
                    } );
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    AppActivity.app.runOnGLThread( new Runnable(){
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.BURewardVideoLoadSuccess();");
                        }
                    } );
                    mttRewardVideoAd = ad;
                    mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            AppActivity.app.runOnGLThread( new Runnable(){
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardWillVisible();");
                                }
                            } );
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            AppActivity.app.runOnGLThread( new Runnable(){
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardDidClick();");
                                }
                            } );
                        }

                        @Override
                        public void onAdClose() {
                            AppActivity.app.runOnGLThread( new Runnable(){
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardedVideoDidClose();");
                                }
                            } );
                        }

                        @Override
                        public void onVideoComplete() {
                            AppActivity.app.runOnGLThread( new Runnable(){
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardPlaySuccess();");
                                }
                            } );
                        }

                        @Override
                        public void onVideoError() {
                            AppActivity.app.runOnGLThread( new Runnable(){
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardPlayError();");
                                }
                            } );
                        }

                        // Empty, so the game learns of completion only through BURewardPlaySuccess
                        // from onVideoComplete.
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            //返回视频奖励信息
                        }

                        // Skipping sends the same BURewardPlayError as a playback error, so the
                        // game cannot tell the two apart.
                        @Override
                        public void onSkippedVideo() {
                            AppActivity.app.runOnGLThread( new Runnable(){
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BURewardPlayError();");
                                }
                            } );
                        }
                    });
                    // Every download callback is empty; download progress is neither logged nor
                    // forwarded.
                    mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }
                    });
                    // Shown on the UI thread right after the listeners are attached, so every show
                    // event is captured.
                    AppActivity.app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mttRewardVideoAd.showRewardVideoAd(AppActivity.app);
                        }
                    });
                }

                @Override
                public void onRewardVideoCached() {
                }
            });

        }

        //穿山甲插屏加载相关开始
        public static void loadBUFull(String codeId) {
            Log.e("穿山甲全屏视频广告参数",codeId);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId( codeId )
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize( 500, 500 )
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();

            mTTAdNative.loadFullScreenVideoAd( adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e("adError", message);
                    Log.e("adError", String.valueOf(code));
                    AppActivity.app.runOnGLThread( new Runnable(){
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.BUFullDataLoadFail();");
                        }
                    } );
                }
                @Override
                public void onFullScreenVideoCached() {
                }
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    AppActivity.app.runOnGLThread( new Runnable(){
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.BUFullVideoLoadSuccess();");
                        }
                    } );
                    mttFullVideoAd = ad;
                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            AppActivity.app.runOnGLThread( new Runnable(){
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BUFullWillVisible();");
                                }
                            } );
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            AppActivity.app.runOnGLThread( new Runnable(){
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BUFullDidClick();");
                                }
                            } );
                        }

                        @Override
                        public void onAdClose() {
                            AppActivity.app.runOnGLThread( new Runnable(){
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BUFullDidClose();");
                                }
                            } );
                        }

                        @Override
                        public void onVideoComplete() {
                            AppActivity.app.runOnGLThread( new Runnable(){
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BUFullPlaySuccess();");
                                }
                            } );
                        }

                        @Override
                        public void onSkippedVideo() {
                            AppActivity.app.runOnGLThread( new Runnable(){
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.BUFullClickSkip();");
                                }
                            } );
                        }
                    });

                    AppActivity.app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mttFullVideoAd.showFullScreenVideoAd(AppActivity.app);
                        }
                    });
                }
            });
        }

        //穿山甲信息流相关
        private void bindAdListener(TTNativeExpressAd ad) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                @Override
                public void onAdClicked(View view, int type) {
                    System.out.println("穿山甲信息流 广告被点击");
                }

                @Override
                public void onAdShow(View view, int type) {
                    System.out.println("穿山甲信息流 广告展示");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.e("ExpressView","render fail:");
                    System.out.println("穿山甲信息流 "+msg+" code:"+code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    System.out.println("穿山甲信息流 渲染成功");
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                }
            });
            //dislike设置
            bindDislike(ad, false);
            if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                return;
            }
        }

        /**
         * Both callers pass false, so the template dislike dialog is what gets registered.
         */
        private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
            if (customStyle) {
                //使用自定义样式
                List<FilterWord> words = ad.getFilterWords();
                if (words == null || words.isEmpty()) {
                    return;
                }
                return;
            }
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    //用户选择不喜欢原因后，移除广告展示
                    mBannerContainer.removeAllViews();
                    mExpressContainer.removeAllViews();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {

                }
            });
        }

    /**
     * Converts the screen width from pixels to dp and asks for one ad 30 dp narrower than the
     * screen. For example, 1080 px at density 3.0 gives 360 dp and a requested width of 330.
     */
    private void loadBuNativeAD(String codeId) {
        System.out.println("穿山甲信息流 加载"+codeId);
        DisplayMetrics dm = new DisplayMetrics();
        AppActivity.app.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // 屏幕宽度（像素）
        float width = dm.widthPixels;
        int scaleWidth = (int)(width/density);
        Log.e("测试",String.valueOf(scaleWidth));
        Log.e("测试",String.valueOf(scaleWidth-100));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(scaleWidth-30, 0)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("穿山甲信息流 load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // mTTAd is shared with the BU banner, so a native load replaces the banner's
                // reference and the reverse.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    };

    /**
     * Called directly on the caller's thread; the view is only touched later, in the SDK's render
     * callback.
     */
    public static  void loadBUNativeExpress(String codeId){
        System.out.println("穿山甲信息流 加载");
        AppActivity.app.loadBuNativeAD(codeId);
    }

    /**
     * Ads render into the container while it is invisible, so the game must call this to reveal
     * them; the change is posted to the UI thread.
     */
    private void showBuNative() {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    public static  void showBuNativeExpress(){
        System.out.println("穿山甲信息流 显示");
        AppActivity.app.showBuNative();
    }

    /**
     * Only hides the container; the ad view stays inside and shows again on the next show call.
     */
    private void hideBuNative() {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static  void hideBuNativeExpress(){
        System.out.println("穿山甲信息流 隐藏");
        AppActivity.app.hideBuNative();
    }

        //加载穿山甲Banner开始
            private void bannerBindAdListener(TTNativeExpressAd ad) {
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        System.out.println("穿山甲banner 广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        System.out.println("穿山甲banner 广告展示");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        System.out.println("穿山甲banner 广告失败");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        System.out.println("穿山甲banner 渲染成功"+width+"|"+height);
                        mBannerContainer.removeAllViews();
                        mBannerContainer.addView(view);
                    }
                });
                //dislike设置
                bindDislike(ad, false);
                if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    return;
                }
            }
            /**
             * Requests a banner the full screen width in dp with a height of width over 7, using
             * integer division. At 360 dp that is 360 by 51, since 51.4 is truncated.
             */
            private void loadBannerAd(String codeId) {
                System.out.println("穿山甲banner 加载"+codeId);
                DisplayMetrics dm = new DisplayMetrics();
                AppActivity.app.getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                // 屏幕宽度（像素）
                float width = dm.widthPixels;
                int scaleWidth = (int)(width/density);
                Log.e("测试",String.valueOf(scaleWidth));
                Log.e("测试",String.valueOf(scaleWidth-100));
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(scaleWidth, scaleWidth/7) //期望模板广告view的size,单位dp
                        .setImageAcceptedSize(600, 90)//这个参数设置即可，不影响模板广告的size
                        .build();
                //请求广告
                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        System.out.println("穿山甲banner load error : " + code + ", " + message);
                        // A failed load clears the banner container, which also removes any GDT
                        // banner shown there.
                        mBannerContainer.removeAllViews();
                    }
                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        mTTAd = ads.get(0);
                        // Sets the banner to rotate every 30 000 ms, that is 30 seconds.
                        mTTAd.setSlideIntervalTime(30*1000);
                        bannerBindAdListener(mTTAd);
                        mTTAd.render();
                    }
                });
            }

            /**
             * Loads into the banner container, which stays invisible until showBUBanner is called.
             */
            public static  void loadBUBanner(String codeId){
                System.out.println("穿山甲banner 加载");
                AppActivity.app.loadBannerAd(codeId);
            }

            /**
             * Visibility changes are posted to the UI thread because the static entry points can
             * be called from other threads.
             */
            private void showBannerAd() {
                AppActivity.app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBannerContainer.setVisibility(View.VISIBLE);
                    }
                });
            }

            public static  void showBUBanner(){
                System.out.println("穿山甲banner 显示");
                AppActivity.app.showBannerAd();
            }

            private void hideBannerAd() {
                AppActivity.app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBannerContainer.setVisibility(View.INVISIBLE);
                    }
                });
            }

            public static  void hideBUBanner(){
                System.out.println("穿山甲banner 隐藏");
                AppActivity.app.hideBannerAd();
            }
        //加载穿山甲Banner结束


        private void showAD(){

            if (iad != null) {
                iad.show();
            } else {
                Toast.makeText(this, "请加载广告后再进行展示 ！ ", Toast.LENGTH_LONG).show();
            }
        }

    //微信登陆相关
        private void regToWx() {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(this, APP_ID, true);
            // 将应用的appId注册到微信
            api.registerApp(APP_ID);
            // 建议动态监听微信启动广播进行注册到微信
            registerReceiver(wxReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    api.registerApp(APP_ID);
                }
            }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
        }

        /**
         * Only sends an authorization request with the snsapi_userinfo scope; nothing in this
         * class receives the response. api is null before the root onCreate runs.
         */
        public static void wxLoginReq() {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }

    //开屏广告
    public static void setSplashInfo(String path) {
        app.setSplash(path);
    }

    private void setSplash(String path) {
        SharedPreferences.Editor editor = getSharedPreferences("SplashCfg", MODE_PRIVATE).edit();
        editor.putString("SplashType", path);
        editor.apply();
        Log.e("存储数据",path);
    }

    /**
     * Covers the game with a stretched full-screen image. It is called once from onCreate and
     * stays visible until the game calls hideSplash.
     */
    private static void showSplash() {
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(R.drawable.splash_slogan_with_bg);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sCocos2dxActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams
                (WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT));
    }

    /**
     * Sets the splash to GONE on the UI thread, so it no longer takes space, but the view is not
     * removed.
     */
    public static void hideSplash() {
        Log.e("test", "hideSplash");
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null) {
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    //获取mac地址
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")){
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                // A wlan0 interface with no hardware address returns an empty string rather than
                // the fallback below.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X treats a negative byte as unsigned, so the byte 0xAB gives "AB:"; the
                    // trailing colon is removed after the loop.
                    res1.append(String.format("%02X:",b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when no wlan0 interface exists or when listing the interfaces throws.
        return "02:00:00:00:00:00";
    }

}
