/*
 * Handles the email-sending result for OpenAccountFirstStep. The mail dialog is closed first; then
 * code "0000" opens OpenAccountSendEmailSucess and any other code shows an error toast.
 */
package com.evtanix.android.fundtrade.fragment;

import android.support.v4.app.FragmentTransaction;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;

final class OpenAccountEmailResultTask implements Runnable {
    final OpenAccountFirstStep fragment;
    /**
     * Must be non-null, since equals is called on it.
     */
    private final String resultCode;

    OpenAccountEmailResultTask(OpenAccountFirstStep openaccountfirststep, String s) {
        fragment = openaccountfirststep;
        resultCode = s;
    }

    public final void run() {
        if (fragment.mailDialog != null)
            fragment.mailDialog.dismiss();
        // The comparison is exact: "0000" navigates, while "0001" or " 0000" with a space shows
        // errorRequestTips. Both branches do nothing further when the fragment is detached.
        if (resultCode.equals("0000")) {
            if (fragment.isAdded()) {
                FragmentTransaction fragmenttransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                OpenAccountSendEmailSucess openaccountsendemailsucess = new OpenAccountSendEmailSucess();
                fragmenttransaction.replace(ResourceIds.content, openaccountsendemailsucess);
                fragmenttransaction.addToBackStack("first");
                fragmenttransaction.commit();
            }
        } else if (fragment.isAdded()) {
            fragment.showToast(fragment.getString(FundTradeStringIds.errorRequestTips));
        }
    }
}
