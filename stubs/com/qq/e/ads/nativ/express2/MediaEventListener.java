// Stand-in for the GDT ad SDK's feed video listener (the SDK is not served).
package com.qq.e.ads.nativ.express2;

public interface MediaEventListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError();

    void onVideoResume();

    void onVideoCache();
}
