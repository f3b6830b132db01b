// Stand-in for the GDT ad SDK's feed ad listener (the SDK is not served).
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();

    void onExposed();

    void onAdClosed();

    void onRenderSuccess();

    void onRenderFail();
}
