// Stand-in for the GDT ad SDK's interstitial listener (the SDK is not served).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADOpened();

    void onADLeftApplication();

    void onNoAD(AdError adError);
}
