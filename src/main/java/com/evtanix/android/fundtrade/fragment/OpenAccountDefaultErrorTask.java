/*
 * Closes OpenAccountThirdStep's loading dialog if it exists and is showing, then toasts the
 * errorRequestTips string. Unlike OpenAccountSafeErrorTask, it toasts without first checking
 * isAdded.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

final class OpenAccountDefaultErrorTask implements Runnable {
    OpenAccountDefaultErrorTask(OpenAccountThirdStep fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        this.fragment.showToast(this.fragment.getString(FundTradeStringIds.errorRequestTips));
    }

    final OpenAccountThirdStep fragment;
}
