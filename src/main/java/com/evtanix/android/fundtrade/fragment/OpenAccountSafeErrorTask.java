/*
 * Closes OpenAccountThirdStep's loading dialog if it is showing, then toasts the errorRequestTips
 * string only while the fragment is added, so nothing is shown once it is no longer added.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

final class OpenAccountSafeErrorTask implements Runnable {
    OpenAccountSafeErrorTask(OpenAccountThirdStep fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        if (this.fragment.isAdded()) {
            this.fragment.showToast(this.fragment.getString(FundTradeStringIds.errorRequestTips));
        }
    }

    final OpenAccountThirdStep fragment;
}
