package com.evtanix.android.bank.ifund.fragment;

import com.evtanix.android.bank.widget.HxToast;

final class RevenueRankNetworkErrorRunnable implements Runnable {
  final RevenueRankFragment fragment;

  RevenueRankNetworkErrorRunnable(RevenueRankFragment paramRevenueRankFragment) {
    this.fragment = paramRevenueRankFragment;
  }

  /**
   * Removes the loading toast and shows the network-unavailable view in place of the list and the
   * loading view.
   */
  public final void run() {
    if (this.fragment.isAdded()) {
      HxToast.cancelCurrent();
      this.fragment.mRevenueListLayout.setVisibility(8);
      this.fragment.mNetworkInavailable.setVisibility(0);
      this.fragment.mViewDataLoading.setVisibility(8);
      fragment.mRevenueRankListView.onRefreshComplete();
    }
  }
}
