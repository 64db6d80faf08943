/*
 * Switches the daily fund fragment to its no-network state by hiding the list and loading views,
 * showing the network-unavailable view and ending any pull-to-refresh.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;

final class DailyFundNoNetworkRunnable implements Runnable {
    final DailyFundFragment fragment;

    DailyFundNoNetworkRunnable(DailyFundFragment dailyFundFragment) {
        this.fragment = dailyFundFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Runs only while the fragment is attached, so a post that lands after detachment changes
        // nothing.
        if (this.fragment.isAdded()) {
            this.fragment.mDailyFundListView.setVisibility(View.GONE);
            this.fragment.mNetworkInavailable.setVisibility(View.VISIBLE);
            this.fragment.mViewDataLoading.setVisibility(View.GONE);
            this.fragment.mDailyFundListView.onRefreshComplete();
        }
    }
}
