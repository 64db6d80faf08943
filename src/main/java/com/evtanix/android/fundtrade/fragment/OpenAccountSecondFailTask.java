/*
 * Closes the result dialog if it is showing and, when the fragment is attached, shows the
 * requestErrorTip toast.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

final class OpenAccountSecondFailTask implements Runnable {
    final OpenAccountSecondStep fragment;

    OpenAccountSecondFailTask(OpenAccountSecondStep openaccountsecondstep) {
        fragment = openaccountsecondstep;
    }

    public final void run() {
        // The resultDialog reference stays set after dismiss; a later call sees isShowing false
        // and skips the dismiss.
        if (fragment.resultDialog != null && fragment.resultDialog.isShowing())
            fragment.resultDialog.dismiss();
        if (fragment.isAdded())
            fragment.showToast(fragment.getString(FundTradeStringIds.requestErrorTip));
    }
}
