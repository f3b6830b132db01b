// Stand-in for the Pangle ad SDK's express (feed and banner) ad (the SDK is not served): it renders
// the placeholder at the request's size, whose close control reaches the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /** The stand-in has one ad to show, so there is nothing to slide to. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public List<FilterWord> getFilterWords() {
        return new ArrayList<>();
    }

    public void render() {
        View view = AdStandIn.placeholder(context, slot.expressViewWidth, slot.expressViewHeight, close -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, ((TextView) close).getText().toString());
            }
        });
        listener.onRenderSuccess(view, slot.expressViewWidth, slot.expressViewHeight);
    }
}
