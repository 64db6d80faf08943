package com.evtanix.android.bank.ifund.fragment;

import com.evtanix.android.ccb.R;

final class DailyFundLoadFailedRunnable implements Runnable {
    final DailyFundFragment fragment;

    DailyFundLoadFailedRunnable(DailyFundFragment dailyFundFragment) {
        this.fragment = dailyFundFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only runs while attached, since getActivity() is null otherwise. The list is hidden and
        // the load-error notice is shown.
        if (this.fragment.isAdded()) {
            this.fragment.mDailyFundListView.setVisibility(8);
            this.fragment.mNetworkInavailable.setVisibility(8);
            this.fragment.mViewDataLoading.setVisibility(0);
            this.fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(0);
            // Ends the list's refresh state even though the list is hidden.
            this.fragment.mDailyFundListView.onRefreshComplete();
        }
    }
}
