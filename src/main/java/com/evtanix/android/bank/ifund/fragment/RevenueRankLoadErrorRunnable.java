/*
 * Shows the load-error state in RevenueRankFragment while it is attached. It hides the list and
 * offline panels, shows the loading panel with the error notice, and ends any pull-to-refresh; any
 * HxToast is left alone.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;
import com.evtanix.android.ccb.R;

final class RevenueRankLoadErrorRunnable implements Runnable {
  final RevenueRankFragment fragment;

  RevenueRankLoadErrorRunnable(RevenueRankFragment paramRevenueRankFragment) {
    this.fragment = paramRevenueRankFragment;
  }

  public final void run() {
    if (fragment.isAdded()) {
      this.fragment.mRevenueListLayout.setVisibility(View.GONE);
      this.fragment.mNetworkInavailable.setVisibility(View.GONE);
      this.fragment.mViewDataLoading.setVisibility(View.VISIBLE);
      // The notice lives in the activity's view tree, found through getActivity.
      this.fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(View.VISIBLE);
      fragment.mRevenueRankListView.onRefreshComplete();
    }
  }
}
