// Stand-in for the GDT ad SDK's banner (the SDK is not served): a view that, once loaded (later on
// the main thread), shows the placeholder ad; an empty code id gets onNoAD; destroyed, it is empty
// and loads nothing.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdStandIn;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String codeId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String codeId, UnifiedBannerADListener listener) {
        super(activity);
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.later(() -> {
            if (destroyed) {
                return;
            }
            if (AdStandIn.isEmpty(codeId)) {
                listener.onNoAD(new AdError(AdStandIn.EMPTY_CODE_ID, AdStandIn.EMPTY_CODE_ID_MESSAGE));
                return;
            }
            removeAllViews();
            addView(AdStandIn.placeholder(getContext(), 0, 0, null));
            listener.onADReceive();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
