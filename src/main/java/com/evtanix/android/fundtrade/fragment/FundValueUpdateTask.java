/*
 * Copies the fragment's computed totals into its three summary text views and rebuilds the fund
 * list from fundItems.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.view.FundListAdapter;

final class FundValueUpdateTask implements Runnable {
    final FundValueFragment fragment;

    FundValueUpdateTask(FundValueFragment fundvaluefragment) {
        fragment = fundvaluefragment;
    }

    public final void run() {
        // totalValueView gets totalValue prefixed with "￥ ", totalIncomeView gets totalIncome,
        // and yesterdayIncomeView gets totalProfit.
        fragment.totalValueView.setText((new StringBuilder("￥ ")).append(fragment.totalValue).toString());
        fragment.totalIncomeView.setText(fragment.totalIncome);
        fragment.yesterdayIncomeView.setText((new StringBuilder(String.valueOf(fragment.totalProfit))).toString());
        // A new FundListAdapter is made on every run and replaces the previous one, so the list
        // reflects fundItems as it is at that moment.
        fragment.adapter = new FundListAdapter(fragment.getActivity(), fragment.fundItems);
        fragment.listView.setAdapter(fragment.adapter);
    }
}
