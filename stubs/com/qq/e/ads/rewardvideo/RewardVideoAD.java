// Stand-in for the GDT ad SDK's reward video (the SDK is not served): a load answers later on the
// main thread, onError for an empty code id; shown, the ad plays straight through and rewards.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdStandIn;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private static final long VALID_MILLIS = 30 * 60 * 1000;
    private final String codeId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String codeId, RewardVideoADListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.later(() -> {
            if (AdStandIn.isEmpty(codeId)) {
                listener.onError(new AdError(AdStandIn.EMPTY_CODE_ID, AdStandIn.EMPTY_CODE_ID_MESSAGE));
                return;
            }
            expireTimestamp = System.currentTimeMillis() + VALID_MILLIS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        AdStandIn.later(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
