/*
 * When run, disables the dividend spinner if the fund list is still null.
 */
package com.evtanix.android.fundtrade.fragment;

final class DividendClickableTask implements Runnable {
    final DividendFragment fragment;

    DividendClickableTask(DividendFragment dividendfragment) {
        fragment = dividendfragment;
    }

    public final void run() {
        // A non-null fundBeans leaves the spinner's clickable state untouched.
        if (fragment.fundBeans == null) {
            fragment.spinner.setClickable(false);
            return;
        }
        else
            return;
    }
}
