/*
 * Click handler for one bank entry in OpenAccountFirstStep, bound to that entry's BankInfo.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.BankInfo;

final class OpenAccountFirstBankClickListener implements View.OnClickListener {
    final OpenAccountFirstStep fragment;
    /**
     * Fixed at construction; the stored login info, the displayed name and the icon lookup all
     * come from it.
     */
    private final BankInfo bankItem;

    OpenAccountFirstBankClickListener(OpenAccountFirstStep openaccountfirststep, BankInfo bankinfo) {
        fragment = openaccountfirststep;
        bankItem = bankinfo;
    }

    public final void onClick(View view) {
        // Stores the chosen bank in LoginManager first, then updates the name and icon views and
        // calls dismissBankDialog.
        LoginManager.setLoginInfo(bankItem);
        fragment.bankNameView.setText(bankItem.getBankName());
        // The icon is chosen from the bank's class name, not its display name.
        OpenAccountFirstStep.setIconByName(bankItem.getClassName(), fragment.bankIconView);
        OpenAccountFirstStep.dismissBankDialog(fragment);
    }
}
