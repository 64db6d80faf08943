package com.evtanix.android.fundtrade.fragment;

final class ConvertSecondDismissTask implements Runnable {
    final ConvertSecondFragment fragment;

    ConvertSecondDismissTask(ConvertSecondFragment convertsecondfragment) {
        fragment = convertsecondfragment;
    }

    public final void run() {
        // Skipped when the dialog is absent or already closed, so clearProgressDialog follows only a real
        // dismissal.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
            ConvertSecondFragment.clearProgressDialog(fragment);
        }
    }
}
