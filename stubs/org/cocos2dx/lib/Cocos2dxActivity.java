// Stand-in for the Cocos2d-x engine's activity (the engine is not served): it shows the view made by
// onCreateView() as its content and runs GL-thread work on the UI thread, as no GL thread runs here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x queues the runnable on its GL thread; here, called from the UI thread, it runs
        // at once.
        runOnUiThread(runnable);
    }
}
