/*
 * Wraps a caller's view in a borderless, transparent-background dialog and can add a top-left
 * close icon built from embedded image data. The constructor picks modal (dimmed background,
 * outside touches held by the dialog) or non-modal (outside touches pass to windows behind)
 * behaviour, then either sets the view as the dialog content directly or lays it out in a
 * RelativeLayout with the close icon. Every touch that ends inside the dialog is also handed to
 * TouchRecorder together with the content view. show() attaches the dismiss callback before
 * showing, and dismiss() closes the dialog and drops it, so later calls do nothing.
 */
package com.qq.e.comm.plugin.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.e.comm.plugin.touch.TouchRecorder;

class CloseDialog {
    private Dialog dialog;
    private RelativeLayout container;
    /**
     * Set in the constructor before any layout happens, because setupContent and addCloseButton
     * both use it for their dp-to-pixel conversions.
     */
    DisplayMetrics displayMetrics;
    private PopupController.DismissListener dismissListener;
    private final int normalCloseSize = 35;
    private final int largeCloseSize = 40;
    private final String largeCloseIconData = "iVBORw0KGgoAAAANSUhEUgAAAFAAAABQCAMAAAC5zwKfAAAAh1BMVEUAAAAAAAAJCQnu7u59fX38/Pw3NzfAwMDNzc0AAAAAAAAAAAAAAAAAAAAAAADNzc0AAAAAAAAAAAAAAAAAAAAAAAAAAAC/v78AAAAAAAAAAAAAAAAAAAAAAADFxcWBgYHp6eksLCwAAAAAAAD9/f36+vrR0dG0tLSoqKhvb29ubm4AAAD///8h+mlZAAAALHRSTlOAAILvqfyPzdV8EHkFV0DWX00zcQpiLcx1aVA3IyDQrOuMURv++9jGv6OjSRXYfLAAAAGxSURBVFjDzdZZTgMxEITh1LDanjGzJWRn3+f+54M0Ar9YKSPVA/8BPrXVluWZuPDvwUENrtRgqwYbNdipwagGF2pwpwa92AsQg3M12KnBjRp8EIOuFoMtcuDN6SxX9XJHwQhkvMeznFhdTrdU3GXA6mSavsSMN02vxAt1bsJzE3PeBX0MYSATk8fqDWRiuedGA4mYPFoLA6lYXZnH6w1kYrnnRgOZmDy+YwOJaN71rKTtN3hcvCn3BhDQxCl5rMhAE8u9MHKwej6Ap2XgByho99k2U5DzFDRvf1IorsFA8y7SfSwcEMSbFYodfiJeEgsHBPEKxYjfiFcmDnUCiVcmLpDiHhdb5MH8e8rF4IEU9bi4wXFwb15OfHrLfwnzYGp/8DLi7Ts7sIHlVXTDHOStoQVXtRZcekhBt4MW7KEFI7TgPbRgAy3Y1AQUeVB7EOxDAEZIQddDCi63kIIrDym4rqEEwwJQgnMPJRg2gBJsPZTgsACEoIs1hKDrPKAD3drjD0mn4+AQR0AGumYLQAW6th8BFRga0zSga+OuBqAAw7zbPBCMg8vlsJo3Xey3Hoo+AeR5Kbficw+aAAAAAElFTkSuQmCC";
    private final String smallCloseIconData = "iVBORw0KGgoAAAANSUhEUgAAAEYAAABGCAMAAABG8BK2AAAAqFBMVEUzMzMAAAA5OTny8vJmZmb19fWrq6tfX1/KysozMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzPKysozMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzNgYGAzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzPW1tavr69JSUkzMzP5+fnp6enk5OS9vb2jo6ODg4NycnIzMzP///+LQFNuAAAAN3RSTlPMAM371/zn1fDBBsVjvJUwHO+0mwqfkIJ6KwzWa1tTRD8WD6+spXdJODSJ8+jRc/349+zl3dkpYJo1MgAAAiNJREFUWMOl2Nl2mzAUheGN7TaRGAvYYOJ5ttOmc3n/N6sSZ7AtwRbwP8C3lgQXOgdOdcu5lw1jH3D9zehpFkqnsipGzvM1bnIDL2rEjHMBc9tZasuEAWryvZUN8y8BSXiSMcUOFsWHeiaMYVee1jAerNtEVYzM0CA/NDNpgEa5CxOTDtG0vc7IAI1zjxqToUVifMNM0ap4dcWMXbRrdMkUMdo2vWBytM6N3pkxOjR6ZxJ06fjKHNGp5JUJ0K1QMeab+fY4gKnPX823o5idQflZfhqYlLI0OZFipA+tu36pHJNS3veg5SlmARCHKdgqJgdxqAIs4axBHK5gryAQhyvIMAdzuIINJmAOV1QncIcrGII7XMEa1PnFFfigjuoLUeCCON+V8kgUnrqXl/shuVSxcnyq3A/63NlQpYcH7gRcgYWTc8XGmdYpH//LXa0jEHKFOwmkSxXueHACqnAnhOMxhTtCwomg9/dN0Z0fPWidHDjOEHq/z4ru9B+gt3hmZjD0Rykmx6T48plJBbrlnV8UE3RKFGdmJdCliSJAJg6ev3pjZIz2zT5eoge0bnj5vN6hZSK6ZOQW7ZpfzwyRQJuebieY0G2hjPSxbIHGJanOOPvGH6kwjqyLZucK0ooBehzDvp2snMNXASwT89rlwlTApiQiq47lCTR/b7F4OSbkPJPCbg0UjlBZ7BX2S6nldAtDbnYgSymtaJatr86STA7Sqeg/Pbs2iH2QNXEAAAAASUVORK5CYII=";

    public CloseDialog(Context context, final View contentView, boolean withCloseButton, boolean modal, PopupController.DismissListener listener) {
        this.dismissListener = listener;
        this.dialog = new Dialog(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                int action = event.getAction();
                // Only finished touches are recorded, against the content view rather than the
                // dialog window.
                if(MotionEvent.ACTION_UP == action) {
                    TouchRecorder.getInstance().record(contentView, event);
                }

                // The event is still dispatched normally after recording, so buttons and the
                // content view keep working.
                return super.dispatchTouchEvent(event);
            }
        };
        // Touches outside the window never close the dialog; it closes through the close icon,
        // dismiss() or the platform's own cancel handling.
        this.dialog.setCanceledOnTouchOutside(false);

        if (context instanceof Activity) {
            // Binds the dialog to the activity when one is given; a non-activity context just
            // leaves no owner set.
            this.dialog.setOwnerActivity((Activity) context);
        }

        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        // This must be requested before setContentView, which happens at the end of the
        // constructor.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view may have only one parent, so it is detached first; adding it to the dialog or the
        // container while it is still attached would throw.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        if (modal) {
            this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }

        if (withCloseButton) {
            this.setupContent(context, contentView, modal);
        } else {
            // Copies only the width and height of the view's existing layout params, so the view
            // must already have params set.
            this.dialog.setContentView(contentView, new ViewGroup.LayoutParams(contentView.getLayoutParams()));
        }

    }

    // Converts pixels to density-independent pixels, rounded
    private int pxToDp(DisplayMetrics metrics, float px) {
        return (int) (px / metrics.density + 0.5F);
    }

    private void setupContent(Context context, View contentView, boolean modal) {
        this.container = new RelativeLayout(context);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        // The arithmetic below treats these as pixel sizes, so the content's layout params are
        // expected to hold explicit dimensions.
        int contentHeight = contentParams.height;
        int contentWidth = contentParams.width;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(contentWidth, contentHeight);
        int dialogHeight = 0;
        int dialogWidth;
        int margin;
        if (modal) {
            Rect frame = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            dialogWidth = frame.width();
            dialogHeight = frame.height();
            // Centres the content inside the visible frame of the activity window, e.g. a
            // 1080x1920 frame and 600x400 content give topMargin (1920-400)/2 = 760 and leftMargin
            // (1080-600)/2 = 240.
            margin = (dialogHeight - contentHeight) / 2;
            int leftMargin = (dialogWidth - contentWidth) / 2;
            params.topMargin = margin;
            params.leftMargin = leftMargin;
        } else {
            // Grows the dialog by 35dp beyond the content, the small close icon's size. At density
            // 2.0, 300px of content becomes 150dp, plus 35 is 185dp, or 370px.
            dialogWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.pxToDp(this.displayMetrics, contentWidth) + 35, this.displayMetrics);
            dialogHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.pxToDp(this.displayMetrics, contentHeight) + 35, this.displayMetrics);
            // Shifts the content 17dp right and down, about half the icon size, so the icon at the
            // corner overlaps the content's top-left corner. At density 2.0 that is 34px.
            margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17.0F, this.displayMetrics);
            params.leftMargin = margin;
            params.topMargin = margin;
        }

        this.container.addView(contentView, params);
        // The modal flag also selects the larger icon. Adding it after the content draws it on top
        // of the content.
        this.addCloseButton(context, modal);
        // In modal mode the dialog spans the whole visible frame, so the icon sits at the frame's
        // corner, not beside the centred content.
        this.dialog.setContentView(this.container, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
    }

    private void addCloseButton(Context context, boolean large) {
        ImageView closeButton = new ImageView(context);
        String iconData = null;
        if (large) {
            iconData = this.largeCloseIconData;
        } else {
            iconData = this.smallCloseIconData;
        }

        // The decoded bytes are a PNG bitmap.
        byte[] iconBytes = Base64.decode(iconData, Base64.DEFAULT);
        Bitmap icon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
        closeButton.setImageBitmap(icon);
        // Sizes are in dp: 40dp for the large icon and 35dp for the small one, e.g. 80px or 70px
        // at density 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, large ? this.largeCloseSize : this.normalCloseSize, this.displayMetrics);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
        // Pins the icon to the container's top-left corner; with no other rule it ignores the
        // content's margins.
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.container.addView(closeButton, buttonParams);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through dismiss(), so the dialog reference is cleared and the listener
                // registered in show() fires.
                CloseDialog.this.dismiss();
            }
        });
    }

    public void show() {
        if (this.dialog != null) {
            // The listener is attached only here, so the callback runs only for a dialog that went
            // through show(), and it runs on any kind of dismissal.
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (CloseDialog.this.dismissListener != null) {
                        CloseDialog.this.dismissListener.onDismiss();
                    }

                }
            });
            this.dialog.show();
        }

    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            // Clearing the reference makes later show() and dismiss() calls no-ops, so an instance
            // cannot be shown again after it has been dismissed.
            this.dialog = null;
        }

    }
}
