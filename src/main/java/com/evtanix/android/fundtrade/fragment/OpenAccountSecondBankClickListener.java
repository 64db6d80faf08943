/*
 * Stores the clicked BankInfo in LoginManager, shows its name and icon on OpenAccountFirstStep,
 * then dismisses the bank dialog.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.BankInfo;

final class OpenAccountSecondBankClickListener implements View.OnClickListener {
    final OpenAccountFirstStep fragment;
    private final BankInfo bankItem;

    OpenAccountSecondBankClickListener(OpenAccountFirstStep openaccountfirststep, BankInfo bankinfo) {
        fragment = openaccountfirststep;
        bankItem = bankinfo;
    }

    public final void onClick(View view) {
        LoginManager.setLoginInfo(bankItem);
        fragment.bankNameView.setText(bankItem.getBankName());
        OpenAccountFirstStep.setIconByName(bankItem.getClassName(), fragment.bankIconView);
        // Runs last, after both views show the new bank.
        OpenAccountFirstStep.dismissBankDialog(fragment);
    }
}
