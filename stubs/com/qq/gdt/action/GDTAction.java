// Stand-in for GDT's action-reporting SDK (not served): each action is logged under "GDTAction".
package com.qq.gdt.action;

import android.util.Log;

public class GDTAction {
    public static void logAction(String actionType) {
        Log.i("GDTAction", actionType);
    }
}
