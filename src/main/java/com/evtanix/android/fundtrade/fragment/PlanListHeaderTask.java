/*
 * Fills PlanListFragment's header and list. It writes a count sentence into countView with the
 * count emphasised, then builds a fresh HoldingListAdapter over planItems and attaches it to
 * planListView, replacing any adapter from an earlier run.
 */
package com.evtanix.android.fundtrade.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.view.HoldingListAdapter;

final class PlanListHeaderTask implements Runnable {
    PlanListHeaderTask(PlanListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String displayText = new StringBuilder(String.valueOf(this.fragment.getString(FundTradeStringIds.alreadyOpen))).append(this.fragment.totalCount).append(this.fragment.getString(FundTradeStringIds.plans)).toString();
        Spannable spannable = new SpannableString(displayText);
        // Both spans start at offset 3, so they cover exactly totalCount only when the alreadyOpen
        // text is three characters long. For example, a totalCount of "12" gives the range 3 to 5.
        spannable.setSpan(new StyleSpan(1), 3, this.fragment.totalCount.length() + 3, 33);
        spannable.setSpan(new RelativeSizeSpan(1.2f), 3, this.fragment.totalCount.length() + 3, 33);
        this.fragment.countView.setText(spannable);
        this.fragment.adapter = new HoldingListAdapter(this.fragment.getActivity(), this.fragment.planItems);
        this.fragment.planListView.setAdapter(this.fragment.adapter);
    }

    final PlanListFragment fragment;
}
