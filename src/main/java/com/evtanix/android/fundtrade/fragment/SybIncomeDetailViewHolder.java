/*
 * Caches the date and amount TextViews of one inflated income row so SybIncomeDetailAdapter can
 * rebind them without calling findViewById again.
 */
package com.evtanix.android.fundtrade.fragment;

import android.widget.TextView;

public final class SybIncomeDetailViewHolder {
    public SybIncomeDetailViewHolder(SybIncomeDetailAdapter adapter) {
        this.adapter = adapter;
    }

    final SybIncomeDetailAdapter adapter;
    TextView amountView;
    TextView dateView;
}
