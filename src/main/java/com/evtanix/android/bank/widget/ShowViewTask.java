/*
 * Runnable that adds or re-shows its toast's window; BaseToast.show posts a new one when called
 * off the main thread.
 */
package com.evtanix.android.bank.widget;

/**
 * 展示窗口Task
 *
 */
final class ShowViewTask implements Runnable {

    /**
     * toast对象
     */
    final BaseToast toast;

    ShowViewTask(BaseToast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        toast.showViewImmediate();
    }

}
