package com.evtanix.android.fundtrade.fragment;

import android.view.View;

final class ConvertFragmentClickListener implements View.OnClickListener {
    final RiskSelectListener holder;

    ConvertFragmentClickListener(RiskSelectListener riskselectlistener) {
        holder = riskselectlistener;
    }

    public final void onClick(View view) {
        // Routes the click to toggleAgreement on the fragment reached through holder.owner.
        ConvertFragment.toggleAgreement(holder.owner.fragment);
    }
}
