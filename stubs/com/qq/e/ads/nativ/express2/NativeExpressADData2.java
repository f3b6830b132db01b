// Stand-in for the GDT ad SDK's feed ad (the SDK is not served): it renders the placeholder, whose
// close control reports onAdClosed; it is an image ad, so it has no video and no eCPM level.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdStandIn;

public class NativeExpressADData2 {
    private final Context context;
    private final int widthDp;
    private final int heightDp;
    private AdEventListener listener;
    private View adView;

    NativeExpressADData2(Context context, int widthDp, int heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public String getECPMLevel() {
        return null;
    }

    public int getVideoDuration() {
        return 0;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(MediaEventListener mediaListener) {
    }

    public void render() {
        adView = AdStandIn.placeholder(context, widthDp, heightDp, close -> listener.onAdClosed());
        listener.onRenderSuccess();
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        adView = null;
    }
}
