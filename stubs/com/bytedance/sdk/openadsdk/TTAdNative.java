// Stand-in for the Pangle ad SDK's ad loader (the SDK is not served): a load answers later on the
// main thread, with the error callback for an empty code id and with the ads otherwise.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdStandIn.later(() -> {
            if (AdStandIn.isEmpty(slot.codeId)) {
                listener.onError(AdStandIn.EMPTY_CODE_ID, AdStandIn.EMPTY_CODE_ID_MESSAGE);
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        AdStandIn.later(() -> {
            if (AdStandIn.isEmpty(slot.codeId)) {
                listener.onError(AdStandIn.EMPTY_CODE_ID, AdStandIn.EMPTY_CODE_ID_MESSAGE);
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        AdStandIn.later(() -> {
            if (AdStandIn.isEmpty(slot.codeId)) {
                listener.onError(AdStandIn.EMPTY_CODE_ID, AdStandIn.EMPTY_CODE_ID_MESSAGE);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }
}
