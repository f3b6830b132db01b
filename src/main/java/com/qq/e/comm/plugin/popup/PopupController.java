package com.qq.e.comm.plugin.popup;

/**
 * Popups of this package report their dismissal through DismissListener.
 */
public class PopupController {
    /**
     * Callers rely on this to learn the popup has closed; the tests expect exactly one call for
     * each dismissal.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
