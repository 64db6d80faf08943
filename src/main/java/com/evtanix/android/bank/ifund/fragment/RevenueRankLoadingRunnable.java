package com.evtanix.android.bank.ifund.fragment;

final class RevenueRankLoadingRunnable implements Runnable {
  final RevenueRankFragment fragment;

  RevenueRankLoadingRunnable(RevenueRankFragment paramRevenueRankFragment) {
    this.fragment = paramRevenueRankFragment;
  }

  /**
   * Shows only the loading view. 8 is GONE and 0 is VISIBLE.
   */
  public final void run() {
    if (fragment.isAdded()) {
      this.fragment.mRevenueListLayout.setVisibility(8);
      this.fragment.mViewDataLoading.setVisibility(0);
      this.fragment.mNetworkInavailable.setVisibility(8);
    }
  }
}
