/*
 * Tests CloseDialog under Robolectric at xhdpi, where one dp is two pixels, so the 40, 35 and 17
 * dp in the test names become 80, 70 and 34 px. Each test gets a fresh activity and a 300 by 200
 * px view, shows the dialog through show(), and takes the shown Dialog from
 * ShadowDialog.getLatestDialog(). The listener counts dismissals in a field, and the count is read
 * only after the main looper has been idled.
 */
package com.qq.e.comm.plugin.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.e.comm.plugin.touch.TouchRecorder;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * xhdpi fixes the density at 2, and every pixel value asserted below depends on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CloseDialogTest {
    private Activity activity;
    private View view;
    /**
     * The listener lambdas increment this field. JUnit builds a new test instance for each test,
     * so the count starts at 0 every time.
     */
    private int dismissals;

    @Before
    public void makeAView() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(300, 200));
    }

    private Dialog show(boolean withCloseButton, boolean modal) {
        new CloseDialog(activity, view, withCloseButton, modal, () -> dismissals++).show();
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog reports its dismissal through the main looper. */
    private int dismissals() {
        shadowOf(Looper.getMainLooper()).idle();
        return dismissals;
    }

    private static ImageView closeButtonOf(View view) {
        // Relies on the close button being the second child of the view's parent, with the view
        // itself at index 0.
        return (ImageView) ((ViewGroup) view.getParent()).getChildAt(1);
    }

    @Test
    public void showsTheViewWithACloseButtonThatDismissesAndReports() {
        Dialog dialog = show(true, true);
        assertTrue(dialog.isShowing());
        // Shows that the view was placed inside the dialog's own window and not in the activity.
        assertSame(dialog.getWindow().getDecorView(), view.getRootView());
        closeButtonOf(view).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissals());
    }

    @Test
    public void anyDismissalReachesTheListenerAndAViewWithoutButtonStandsAlone() {
        Dialog dialog = show(false, false);
        // Without a close button the view is not wrapped in the RelativeLayout that holds the
        // button.
        assertFalse(view.getParent() instanceof RelativeLayout);
        // Uses cancel instead of a button click to show that every way of dismissing reaches the
        // listener.
        dialog.cancel();
        assertEquals(1, dismissals());
    }

    @Test
    public void modalButtonIs40DpAndTheViewIsCentredInTheVisibleFrame() {
        show(true, true);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // A modal dialog centres the view in the activity's visible frame. For example, a frame
        // 720 px wide gives a left margin of (720 - 300) / 2 = 210.
        assertEquals((frame.height() - 200) / 2, params.topMargin);
        assertEquals((frame.width() - 300) / 2, params.leftMargin);
        assertEquals(80, closeButtonOf(view).getLayoutParams().width);
    }

    @Test
    public void nonModalButtonIs35DpAndTheViewIsPaddedBy17Dp() {
        show(true, false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // 17 dp of padding at density 2 is 34 px on each side.
        assertEquals(34, params.topMargin);
        assertEquals(34, params.leftMargin);
        assertEquals(70, closeButtonOf(view).getLayoutParams().width);
        ViewGroup.LayoutParams dialogSize = ((View) view.getParent()).getLayoutParams();
        // 370 = 300 + 70 and 270 = 200 + 70, so the expected window is the view grown by the 70 px
        // button size on each axis.
        assertEquals(370, dialogSize.width);
        assertEquals(270, dialogSize.height);
    }

    @Test
    public void onlyAFinishedTouchIsRecorded() throws Exception {
        Dialog dialog = show(true, true);
        // TouchRecorder has no getter, so its private map is read through reflection. The
        // singleton lives across tests, but each test's view is new, so earlier entries cannot
        // match.
        Field field = TouchRecorder.class.getDeclaredField("touches");
        field.setAccessible(true);
        Map<?, ?> touches = (Map<?, ?>) field.get(TouchRecorder.getInstance());
        long now = SystemClock.uptimeMillis();
        dialog.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A down event alone must not be recorded.
        assertNull(touches.get(view));
        dialog.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 10, 10, 0));
        // The stored copy keeps the up event's time, now + 80.
        assertEquals(now + 80, ((MotionEvent) touches.get(view)).getEventTime());
    }

    @Test
    public void showAfterDismissDoesNothing() {
        CloseDialog closeDialog = new CloseDialog(activity, view, true, true, () -> dismissals++);
        closeDialog.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        closeDialog.dismiss();
        // A show after dismiss must neither show the window again nor report a second dismissal.
        closeDialog.show();
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissals());
    }
}
