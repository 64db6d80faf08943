/*
 * Handles a pick in RedemptionFragment's fund spinner. It records the index and FundBean, fills
 * the share-type, balance and amount-hint views from that bean, and wires submitButton to copy the
 * balance into amountEdit. It reaches the fragment through the RedemptionSpinnerTask that created
 * it.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.fundtrade.obj.FundBean;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

final class RedemptionItemSelectedListener implements AdapterView.OnItemSelectedListener {
    RedemptionItemSelectedListener(RedemptionSpinnerTask task) {
        this.parent = task;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.parent.fragment.selectedIndex = position;
        // Spinner positions index fundList directly, so fundList must hold the beans in the same
        // order as the fundNames shown in the spinner.
        this.parent.fragment.selectedBean = (FundBean) this.parent.fragment.fundList.get(this.parent.fragment.selectedIndex);
        String fundTypeString = this.parent.fragment.selectedBean.getFundType();
        // getFundType must not be null. The codes "0", "1" and "01" become their share-type
        // strings, and any other code is shown exactly as received.
        if (fundTypeString.equals("0")) {
            fundTypeString = this.parent.fragment.getString(FundTradeStringIds.frontShareType);
        } else if (fundTypeString.equals("1")) {
            fundTypeString = this.parent.fragment.getString(FundTradeStringIds.behindShareType);
        } else if (fundTypeString.equals("01")) {
            fundTypeString = this.parent.fragment.getString(FundTradeStringIds.frontOrBehindShareType);
        }
        this.parent.fragment.fundTypeText.setText(fundTypeString);
        String balance = this.parent.fragment.selectedBean.getYearlyYield();
        this.parent.fragment.balanceText.setText(new StringBuilder(String.valueOf(balance)).append(this.parent.fragment.getString(FundTradeStringIds.part)).toString());
        this.parent.fragment.amountEdit.setHint(new StringBuilder(String.valueOf(this.parent.fragment.getString(FundTradeStringIds.atLeast))).append(this.parent.fragment.selectedBean.getProfit()).append(this.parent.fragment.getString(FundTradeStringIds.part)).toString());
        // A new listener is set on each selection, so a click copies the latest pick's raw
        // balance, without the part suffix that balanceText shows.
        this.parent.fragment.submitButton.setOnClickListener(new RedemptionHintClickListener(this, balance));
        this.parent.fragment.selectedBean.setBenchmark("0");
        this.parent.fragment.selectedBean.setBenchmark("0");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    final RedemptionSpinnerTask parent;
}
