// Part of the stand-ins for the Pangle and GDT ad SDKs (neither is served): what both share. Ads
// arrive later on the main thread, as from the network; an empty code id is refused; an ad that
// renders into a view renders a plain placeholder: one solid colour with the word AD and, where the
// project acts on a close, a close control.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdStandIn {
    public static final int EMPTY_CODE_ID = 40006;
    public static final String EMPTY_CODE_ID_MESSAGE = "code id is empty";

    public static boolean isEmpty(String codeId) {
        return codeId == null || codeId.isEmpty();
    }

    public static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A size of 0 dp or less leaves that side to the content. */
    public static View placeholder(Context context, float widthDp, float heightDp, View.OnClickListener onClose) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(0xFFFFC107);
        ad.setLayoutParams(new FrameLayout.LayoutParams(
                widthDp > 0 ? Math.round(widthDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT,
                heightDp > 0 ? Math.round(heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.BLACK);
        ad.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(0xFF424242);
            close.setOnClickListener(onClose);
            ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return ad;
    }
}
