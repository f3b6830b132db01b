package org.cocos2dx.javascript.service;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the one Pangle ad manager of the app.
 */
public class TTAdManagerHolder {
    private static TTAdManager sManager = null;

    /**
     * Creates the manager on the first call and returns that same one from then on.
     */
    public static TTAdManager get() {
        if (sManager == null) {
            sManager = new TTAdManager();
        }
        return sManager;
    }
}
