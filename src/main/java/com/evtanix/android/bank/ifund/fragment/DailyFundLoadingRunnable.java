package com.evtanix.android.bank.ifund.fragment;

final class DailyFundLoadingRunnable implements Runnable {
  final DailyFundFragment fragment;

  DailyFundLoadingRunnable(DailyFundFragment paramDailyFundFragment) {
    this.fragment = paramDailyFundFragment;
  }

  /**
   * Hides the list and the network view so that only the loading view shows.
   */
  public final void run() {
    if (this.fragment.isAdded()) {
      this.fragment.mDailyFundListView.setVisibility(8);
      this.fragment.mViewDataLoading.setVisibility(0);
      this.fragment.mNetworkInavailable.setVisibility(8);
    }
  }
}
