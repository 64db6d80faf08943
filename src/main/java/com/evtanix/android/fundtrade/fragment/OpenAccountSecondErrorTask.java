package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

final class OpenAccountSecondErrorTask implements Runnable {
    final OpenAccountSecondStep fragment;

    OpenAccountSecondErrorTask(OpenAccountSecondStep openaccountsecondstep) {
        fragment = openaccountsecondstep;
    }

    public final void run() {
        // clearResultDialog runs only when a showing dialog was dismissed. The toast needs the fragment
        // attached.
        if (fragment.resultDialog != null && fragment.resultDialog.isShowing()) {
            fragment.resultDialog.dismiss();
            OpenAccountSecondStep.clearResultDialog(fragment);
        }
        if (fragment.isAdded())
            fragment.showToast(fragment.getString(FundTradeStringIds.responseErrorTip));
    }
}
