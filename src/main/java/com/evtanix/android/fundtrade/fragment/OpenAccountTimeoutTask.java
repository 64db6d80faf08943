package com.evtanix.android.fundtrade.fragment;

/**
 * Runs on the handler's thread. It closes the loading dialog before calling backToLogin.
 */
final class OpenAccountTimeoutTask implements Runnable {
    OpenAccountTimeoutTask(OpenAccountTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.fragment.loadingDialog != null && this.task.fragment.loadingDialog.isShowing()) {
            this.task.fragment.loadingDialog.dismiss();
        }
        OpenAccountThirdStep.backToLogin(this.task.fragment);
    }

    final OpenAccountTimerTask task;
}
