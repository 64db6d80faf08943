/*
 * Shows the daily fund fragment's failure state: the list and no-network views are hidden, and the
 * loading view and the activity's error notice are shown. The pull-to-refresh is then marked
 * complete.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;
import com.evtanix.android.ccb.R;

final class DailyFundLoadFailedRunnable implements Runnable {
    final DailyFundFragment fragment;

    DailyFundLoadFailedRunnable(DailyFundFragment dailyFundFragment) {
        this.fragment = dailyFundFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // It makes the same view changes as DailyFundErrorRunnable, and only while the fragment is
        // still attached.
        if (this.fragment.isAdded()) {
            this.fragment.mDailyFundListView.setVisibility(View.GONE);
            this.fragment.mNetworkInavailable.setVisibility(View.GONE);
            this.fragment.mViewDataLoading.setVisibility(View.VISIBLE);
            this.fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(View.VISIBLE);
            this.fragment.mDailyFundListView.onRefreshComplete();
        }
    }
}
