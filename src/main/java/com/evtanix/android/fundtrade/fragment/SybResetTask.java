/*
 * Resets SybFragment's total-volume and income views to "0", without checking whether the fragment
 * is added.
 */
package com.evtanix.android.fundtrade.fragment;

final class SybResetTask implements Runnable {
    SybResetTask(SybFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.showSummary.setText("0");
        this.fragment.incomeText.setText("0");
    }

    final SybFragment fragment;
}
