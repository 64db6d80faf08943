/*
 * Selects the first entry of SybRechargeFragment's fundInfoList and fills the name, yield and
 * amount-hint views from it. It then requests that fund's buy information through the static
 * requestBuyInfo.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.obj.SybFund;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

final class SybRechargeInitTask implements Runnable {
    SybRechargeInitTask(SybRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Nothing happens when the fragment is not added or the list is null or empty, so the
        // views keep whatever they showed before.
        if (this.fragment.isAdded() && this.fragment.fundInfoList != null && this.fragment.fundInfoList.size() > 0) {
            this.fragment.selectedFund = (SybFund) this.fragment.fundInfoList.get(0);
            this.fragment.fundNameView.setText(this.fragment.selectedFund.getFundName());
            this.fragment.fundCodeView.setText(new StringBuilder(String.valueOf(this.fragment.selectedFund.getYield())).append("%").toString());
            this.fragment.amountInput.setHint(new StringBuilder(String.valueOf(this.fragment.getString(FundTradeStringIds.sybRechargeFundVol))).append(this.fragment.selectedFund.getMinBidsAmountByIndi()).append(this.fragment.getString(FundTradeStringIds.yuan)).toString());
            SybRechargeFragment.requestBuyInfo(this.fragment, this.fragment.selectedFund.getFundCode());
        }
    }

    final SybRechargeFragment fragment;
}
