/*
 * Dialog item listener that takes the bank account at the chosen index from SybRechargeFragment's
 * bankAccountList. It sets that account as buyBean's account, shows its bank name, and then closes
 * the dialog.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.obj.BankAccountInfo;
import com.evtanix.android.fundtrade.view.DialogItemListener;

final class SybRechargeFundSelectListener implements DialogItemListener {
    SybRechargeFundSelectListener(SybRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(Dialog dialog, int index) {
        BankAccountInfo accountInfo = (BankAccountInfo) this.fragment.bankAccountList.get(index);
        this.fragment.buyBean.setAccount(accountInfo);
        this.fragment.bankNameView.setText(accountInfo.getBankName());
        dialog.dismiss();
    }

    final SybRechargeFragment fragment;
}
