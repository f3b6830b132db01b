// Stand-in for the GDT ad SDK's feed ad loader (the SDK is not served): a load answers later on the
// main thread, onNoAD for an empty code id, otherwise the asked number of ads of the set size.
package com.qq.e.ads.nativ.express2;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdStandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD2 {
    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> list);

        void onNoAD(AdError adError);
    }

    private final Context context;
    private final String codeId;
    private final AdLoadListener listener;
    private int widthDp;
    private int heightDp;

    public NativeExpressAD2(Context context, String codeId, AdLoadListener listener) {
        this.context = context;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void setAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setVideoOption2(VideoOption2 videoOption2) {
    }

    public void loadAd(int count) {
        AdStandIn.later(() -> {
            if (AdStandIn.isEmpty(codeId)) {
                listener.onNoAD(new AdError(AdStandIn.EMPTY_CODE_ID, AdStandIn.EMPTY_CODE_ID_MESSAGE));
                return;
            }
            List<NativeExpressADData2> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressADData2(context, widthDp, heightDp));
            }
            listener.onLoadSuccess(ads);
        });
    }
}
