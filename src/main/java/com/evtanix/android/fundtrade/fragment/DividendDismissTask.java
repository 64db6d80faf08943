package com.evtanix.android.fundtrade.fragment;

final class DividendDismissTask implements Runnable {
    final DividendFragment fragment;

    DividendDismissTask(DividendFragment dividendfragment) {
        fragment = dividendfragment;
    }

    public final void run() {
        // Skipped when the dialog is absent or already closed, so clearProgressDialog runs only after a
        // dismissal.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
            DividendFragment.clearProgressDialog(fragment);
        }
    }
}
