/*
 * Dialog item listener that makes the fund at the chosen index the selected fund of
 * SybRechargeFragment. It shows the fund's name, its yield with a percent sign in fundCodeView,
 * and a hint built from its minimum individual amount.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.obj.SybFund;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.view.DialogItemListener;

final class SybRechargeBankSelectListener implements DialogItemListener {
    SybRechargeBankSelectListener(SybRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(Dialog dialog, int index) {
        // index must lie within fundInfoList, since get throws otherwise.
        this.fragment.selectedFund = (SybFund) this.fragment.fundInfoList.get(index);
        this.fragment.fundNameView.setText(this.fragment.selectedFund.getFundName());
        this.fragment.fundCodeView.setText(new StringBuilder(String.valueOf(this.fragment.selectedFund.getYield())).append("%").toString());
        // For example, the hint is the sybRechargeFundVol text, then a minimum such as "100", then
        // the yuan text.
        this.fragment.amountInput.setHint(new StringBuilder(String.valueOf(this.fragment.getString(FundTradeStringIds.sybRechargeFundVol))).append(this.fragment.selectedFund.getMinBidsAmountByIndi()).append(this.fragment.getString(FundTradeStringIds.yuan)).toString());
        // These are the same steps SybRechargeInitTask runs for the first fund. The dialog closes
        // only after requestBuyInfo.
        SybRechargeFragment.requestBuyInfo(this.fragment, this.fragment.selectedFund.getFundCode());
        dialog.dismiss();
    }

    final SybRechargeFragment fragment;
}
