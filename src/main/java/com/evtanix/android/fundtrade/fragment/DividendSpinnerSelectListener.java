/*
 * Reacts to a dividend spinner choice by storing the position and the matching FundBean on the
 * fragment. It then sets both labels and dividendMethod from the fund's company name.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.fundtrade.obj.FundBean;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

final class DividendSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final DividendSpinnerSetupTask task;

    DividendSpinnerSelectListener(DividendSpinnerSetupTask dividendspinnersetuptask) {
        task = dividendspinnersetuptask;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        task.fragment.count = i;
        // Assumes fundBeans has an entry at every spinner position, matching fundNames in the
        // adapter index by index.
        task.fragment.selectedFund = (FundBean) task.fragment.fundBeans.get(task.fragment.count);
        // Example: choosing a fund whose company name is "0" puts bonusDividend in totalVolView
        // and cashDividend in summaryView, and sets dividendMethod to 1. Any other name swaps the
        // labels and sets 0.
        if (task.fragment.selectedFund.getCompanyName().equals("0")) {
            task.fragment.totalVolView.setText(task.fragment.getString(FundTradeStringIds.bonusDividend));
            task.fragment.summaryView.setText(task.fragment.getString(FundTradeStringIds.cashDividend));
            task.fragment.dividendMethod = 1;
        } else {
            task.fragment.totalVolView.setText(task.fragment.getString(FundTradeStringIds.cashDividend));
            task.fragment.summaryView.setText(task.fragment.getString(FundTradeStringIds.bonusDividend));
            task.fragment.dividendMethod = 0;
        }
    }

    public final void onNothingSelected(AdapterView adapterview) {}
}
