package com.evtanix.android.fundtrade.fragment;

final class RedemptionSecondReloadTask implements Runnable {
    RedemptionSecondReloadTask(RedemptionSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // clearProgressDialog is called only if the progress dialog was still showing when this ran.
        if (this.fragment.progressDialog != null && this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
            RedemptionSecondFragment.clearProgressDialog(this.fragment);
        }
    }

    final RedemptionSecondFragment fragment;
}
