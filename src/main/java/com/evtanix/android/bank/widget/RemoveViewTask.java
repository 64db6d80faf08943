/*
 * Runnable that removes its toast's window through removeViewImmediate; BaseToast keeps one
 * instance as hideTask so it can be cancelled.
 */
package com.evtanix.android.bank.widget;

/**
 * 隐藏窗口任务
 *
 */
final class RemoveViewTask implements Runnable {

    /**
     * toast对象
     */
    final BaseToast toast;

    RemoveViewTask(BaseToast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        toast.removeViewImmediate();
    }

}
