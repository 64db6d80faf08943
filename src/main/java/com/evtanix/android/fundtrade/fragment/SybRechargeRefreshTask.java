/*
 * While SybRechargeFragment is added, shows the first bank account's name and makes that account
 * buyBean's account. bankAccountList must then hold at least one entry, or get(0) throws.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.obj.BankAccountInfo;

final class SybRechargeRefreshTask implements Runnable {
    SybRechargeRefreshTask(SybRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.isAdded()) {
            this.fragment.bankNameView.setText(((BankAccountInfo) this.fragment.bankAccountList.get(0)).getBankName());
            this.fragment.buyBean.setAccount((BankAccountInfo) this.fragment.bankAccountList.get(0));
        }
    }

    final SybRechargeFragment fragment;
}
