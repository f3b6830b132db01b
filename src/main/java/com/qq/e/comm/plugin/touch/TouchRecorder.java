package com.qq.e.comm.plugin.touch;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the last recorded touch of each view: a copy of the event, placed relative to the view,
 * with its time.
 */
public class TouchRecorder {
    private static final TouchRecorder sInstance = new TouchRecorder();
    /**
     * Keys are weak, so a view that has a recorded touch can still be collected. Each new touch
     * replaces that view's old one.
     */
    private final Map<View, MotionEvent> touches = new WeakHashMap<>();

    public static TouchRecorder getInstance() {
        return sInstance;
    }

    public void record(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        MotionEvent touch = MotionEvent.obtain(event);
        // For example, raw (110, 250) with the view on screen at (100, 200) is stored as (10, 50).
        touch.setLocation(event.getRawX() - location[0], event.getRawY() - location[1]);
        touches.put(view, touch);
    }
}
