/*
 * Closes a showing result dialog, then shows the given message as a toast if the fragment is still
 * attached.
 */
package com.evtanix.android.fundtrade.fragment;

final class OpenAccountSecondMessageTask implements Runnable {
    final OpenAccountSecondStep fragment;
    /**
     * Shown as the toast text without changes.
     */
    private final String message;

    OpenAccountSecondMessageTask(OpenAccountSecondStep openaccountsecondstep, String s) {
        fragment = openaccountsecondstep;
        message = s;
    }

    public final void run() {
        if (fragment.resultDialog != null && fragment.resultDialog.isShowing())
            fragment.resultDialog.dismiss();
        if (fragment.isAdded())
            fragment.showToast(message);
    }
}
