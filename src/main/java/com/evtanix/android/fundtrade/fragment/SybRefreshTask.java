/*
 * Refreshes SybFragment's summary from summaryData while the fragment is added. It shows the
 * formatted total volume and total income, makes sumTotalVolLayout clickable only for a non-zero
 * total, and then calls the static dismissWaitingToast.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.util.NumberFormatter;

final class SybRefreshTask implements Runnable {
    SybRefreshTask(SybFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.isAdded()) {
            // Each amount has its own try, so a bad value shows "0" in its own view without
            // affecting the other.
            try {
                this.fragment.showSummary.setText(NumberFormatter.formatAmount((String) this.fragment.summaryData.get("sumTotalVol")));
            } catch (Exception e) {
                e.printStackTrace();
                this.fragment.showSummary.setText("0");
            }
            try {
                this.fragment.incomeText.setText(NumberFormatter.formatAmount((String) this.fragment.summaryData.get("allIncome")));
            } catch (Exception e2) {
                e2.printStackTrace();
                this.fragment.incomeText.setText("0");
            }
            // This parse sits outside both try blocks, so sumTotalVol must be a numeric string
            // here. For example, "0.00" makes the layout unclickable.
            if (Double.parseDouble((String) this.fragment.summaryData.get("sumTotalVol")) == 0.0d) {
                this.fragment.sumTotalVolLayout.setClickable(false);
            } else {
                this.fragment.sumTotalVolLayout.setClickable(true);
            }
            SybFragment.dismissWaitingToast();
        }
    }

    final SybFragment fragment;
}
