/*
 * Shows the load-error state in RevenueRankFragment. It cancels the current HxToast, hides the
 * list and offline panels, and shows the loading panel together with the load-error notice. It
 * also ends any pull-to-refresh, all only while the fragment is attached.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;

final class RevenueRankLoadErrorNoticeRunnable implements Runnable {
  final RevenueRankFragment fragment;

  RevenueRankLoadErrorNoticeRunnable(RevenueRankFragment paramRevenueRankFragment) {
    this.fragment = paramRevenueRankFragment;
  }

  public final void run() {
    if (fragment.isAdded()) {
      HxToast.cancelCurrent();
      this.fragment.mRevenueListLayout.setVisibility(View.GONE);
      this.fragment.mNetworkInavailable.setVisibility(View.GONE);
      this.fragment.mViewDataLoading.setVisibility(View.VISIBLE);
      // The notice is looked up in the activity's view tree rather than the fragment's.
      this.fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(View.VISIBLE);
      fragment.mRevenueRankListView.onRefreshComplete();
    }
  }
}
