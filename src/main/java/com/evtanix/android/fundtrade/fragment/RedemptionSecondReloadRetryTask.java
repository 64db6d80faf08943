package com.evtanix.android.fundtrade.fragment;

final class RedemptionSecondReloadRetryTask implements Runnable {
    RedemptionSecondReloadRetryTask(RedemptionSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // If the dialog was already gone, neither the dismiss nor clearProgressDialog happens.
        if (this.fragment.progressDialog != null && this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
            RedemptionSecondFragment.clearProgressDialog(this.fragment);
        }
    }

    final RedemptionSecondFragment fragment;
}
