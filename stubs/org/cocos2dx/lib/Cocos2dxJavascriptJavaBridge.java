// Stand-in for the Cocos2d-x JavaScript bridge: no script engine runs here, so each script handed to
// the game is logged under the tag "Cocos2dxJavascriptJavaBridge", where what reaches the game shows.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
