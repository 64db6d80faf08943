/*
 * Loads the cached bank list if none is in memory and closes the mail dialog. If the fragment is
 * attached, it then shows the requestErrorTip toast.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.preference.SpHelper;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

final class OpenAccountBankInfoTask implements Runnable {
    final OpenAccountFirstStep fragment;

    OpenAccountBankInfoTask(OpenAccountFirstStep openaccountfirststep) {
        fragment = openaccountfirststep;
    }

    public final void run() {
        // bankList is static, so a list parsed here is shared by every OpenAccountFirstStep
        // instance; a null or empty cached string leaves it null.
        if (OpenAccountFirstStep.bankList == null) {
            String s = SpHelper.getString(fragment.getActivity(), "bankinfos", "bank_info");
            if (s != null && !"".equals(s)) {
                OpenAccountFirstStep.parseBankList(s);
            }
        }
        if (fragment.mailDialog != null)
            fragment.mailDialog.dismiss();
        if (fragment.isAdded())
            fragment.showToast(fragment.getString(FundTradeStringIds.requestErrorTip));
    }
}
