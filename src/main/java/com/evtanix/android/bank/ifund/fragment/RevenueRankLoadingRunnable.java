/*
 * Shows the loading panel in place of the ranking list and the offline notice, but only while
 * RevenueRankFragment is attached.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;

final class RevenueRankLoadingRunnable implements Runnable {
  final RevenueRankFragment fragment;

  RevenueRankLoadingRunnable(RevenueRankFragment paramRevenueRankFragment) {
    this.fragment = paramRevenueRankFragment;
  }

  public final void run() {
    if (fragment.isAdded()) {
      this.fragment.mRevenueListLayout.setVisibility(View.GONE);
      this.fragment.mViewDataLoading.setVisibility(View.VISIBLE);
      this.fragment.mNetworkInavailable.setVisibility(View.GONE);
    }
  }
}
