/*
 * Runnable bound to one OpenAccountThirdStep. When run, it reads both strings from that fragment's
 * resources and hands them, together with the fragment itself, to the static showWaitDialog. It
 * does no isAdded check before doing so.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

/**
 * Closes the loading dialog, then passes the openAccountSucessStr and gotoLoginPage strings to
 * showWaitDialog.
 */
final class OpenAccountErrorTask implements Runnable {
    OpenAccountErrorTask(OpenAccountThirdStep fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        OpenAccountThirdStep.showWaitDialog(this.fragment, this.fragment.getString(FundTradeStringIds.openAccountSucessStr), this.fragment.getString(FundTradeStringIds.gotoLoginPage));
    }

    final OpenAccountThirdStep fragment;
}
