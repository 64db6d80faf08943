/*
 * A click handler for a rank row's buy button: it passes the fund id it was built with to the list
 * view's buyFund.
 */
package com.evtanix.android.bank.widget;

import android.view.View;

final class BuyClickListener implements android.view.View.OnClickListener {
    final RevenueRankAdapter adapter;
    private final String fundId;

    BuyClickListener(RevenueRankAdapter revenueRankAdapter, String id) {
        adapter = revenueRankAdapter;
        fundId = id;
    }

    public final void onClick(View view) {
        adapter.listView.buyFund(fundId);
    }
}
