/*
 * Shows the loading panel in place of the fund list and the offline notice, but only while the
 * fragment is attached; all three views must already exist.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;

final class DailyFundLoadingRunnable implements Runnable {
  final DailyFundFragment fragment;

  DailyFundLoadingRunnable(DailyFundFragment paramDailyFundFragment) {
    this.fragment = paramDailyFundFragment;
  }

  public final void run() {
    if (this.fragment.isAdded()) {
      this.fragment.mDailyFundListView.setVisibility(View.GONE);
      this.fragment.mViewDataLoading.setVisibility(View.VISIBLE);
      this.fragment.mNetworkInavailable.setVisibility(View.GONE);
    }
  }
}
