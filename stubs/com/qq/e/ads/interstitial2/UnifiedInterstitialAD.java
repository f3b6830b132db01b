// Stand-in for the GDT ad SDK's interstitial (the SDK is not served): a full-screen interstitial is
// a video ad (pattern type 2). A load answers later on the main thread, onNoAD for an empty code id;
// shown, the ad plays straight through; close ends a showing ad, and a destroyed ad calls back no
// more.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdStandIn;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD {
    private static final int VIDEO_PATTERN = 2;
    private static final long VIDEO_MILLIS = 15000;
    private final Activity activity;
    private final String codeId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean showing;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String codeId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public int getAdPatternType() {
        return VIDEO_PATTERN;
    }

    /** The placeholder ad carries no extra data. */
    public Map<String, Object> getExt() {
        return null;
    }

    public void loadFullScreenAD() {
        AdStandIn.later(() -> {
            if (destroyed) {
                return;
            }
            if (AdStandIn.isEmpty(codeId)) {
                listener.onNoAD(new AdError(AdStandIn.EMPTY_CODE_ID, AdStandIn.EMPTY_CODE_ID_MESSAGE));
                return;
            }
            listener.onADReceive();
            if (mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoReady(VIDEO_MILLIS);
            }
            listener.onVideoCached();
        });
    }

    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        showing = true;
        AdStandIn.later(() -> {
            if (destroyed || !showing) {
                return;
            }
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            close();
        });
    }

    public void close() {
        if (showing) {
            showing = false;
            listener.onADClosed();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
