/*
 * Shows the offline state in RevenueRankFragment while it is attached. It cancels the current
 * HxToast, shows only the network-unavailable panel and ends any pull-to-refresh.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;
import com.evtanix.android.bank.widget.HxToast;

final class RevenueRankNetworkErrorRunnable implements Runnable {
  final RevenueRankFragment fragment;

  RevenueRankNetworkErrorRunnable(RevenueRankFragment paramRevenueRankFragment) {
    this.fragment = paramRevenueRankFragment;
  }

  public final void run() {
    if (this.fragment.isAdded()) {
      HxToast.cancelCurrent();
      this.fragment.mRevenueListLayout.setVisibility(View.GONE);
      this.fragment.mNetworkInavailable.setVisibility(View.VISIBLE);
      this.fragment.mViewDataLoading.setVisibility(View.GONE);
      fragment.mRevenueRankListView.onRefreshComplete();
    }
  }
}
