/*
 * Forwards a tap on a row's buy image to NewFundListView.securityReportFundJump, with the fund id
 * captured when the row was bound.
 */
package com.evtanix.android.bank.widget;

import android.view.View;

/**
 * listener for fund button click
 *
 */
final class NewFundClickListener implements View.OnClickListener {
    final NewFundAdapter adapter;                                // top-level
    
    private final String fundId;

    NewFundClickListener(NewFundAdapter adapter,String fundId) {
        this.adapter = adapter;
        this.fundId=fundId;
    }

    @Override
    public final void onClick(View v) {
        adapter.listView.securityReportFundJump(fundId);
    }

}
