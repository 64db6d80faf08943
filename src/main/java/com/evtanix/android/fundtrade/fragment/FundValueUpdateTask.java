package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.view.FundListAdapter;

final class FundValueUpdateTask implements Runnable {
    final FundValueFragment fragment;

    FundValueUpdateTask(FundValueFragment fundvaluefragment) {
        fragment = fundvaluefragment;
    }

    public final void run() {
        // profitView gets totalValue prefixed with "￥ ", valueView gets totalIncome, and
        // incomeView gets totalProfit.
        fragment.profitView.setText((new StringBuilder("￥ ")).append(fragment.totalValue).toString());
        fragment.valueView.setText(fragment.totalIncome);
        fragment.incomeView.setText((new StringBuilder(String.valueOf(fragment.totalProfit))).toString());
        // A new adapter is built on every run over the current fundItems.
        fragment.adapter = new FundListAdapter(fragment.getActivity(), fragment.fundItems);
        fragment.listView.setAdapter(fragment.adapter);
    }
}
