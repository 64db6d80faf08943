package com.evtanix.android.bank.ifund.fragment;

import com.evtanix.android.ccb.R;

final class RevenueRankLoadErrorRunnable implements Runnable {
  final RevenueRankFragment fragment;

  RevenueRankLoadErrorRunnable(RevenueRankFragment paramRevenueRankFragment) {
    this.fragment = paramRevenueRankFragment;
  }

  /**
   * Hides the list but leaves the loading view up, then shows the load-error notice looked up in
   * the activity. Finally it ends the list's loading state.
   */
  public final void run() {
    if (fragment.isAdded()) {
      this.fragment.mRevenueListLayout.setVisibility(8);
      this.fragment.mNetworkInavailable.setVisibility(8);
      this.fragment.mViewDataLoading.setVisibility(0);
      this.fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(0);
      fragment.mRevenueRankListView.onRefreshComplete();
    }
  }
}
