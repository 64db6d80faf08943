/*
 * Runnable that puts the new-fund fragment into its data-error state if it is still added. The
 * fund list and network-unavailable view are hidden, the loading view and the activity's
 * data-error notice are shown, and clearFunds is called.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;

import com.evtanix.android.ccb.R;

@SuppressWarnings("deprecation")
final class NewFundShowDataErrorTask implements Runnable {
	final NewFundFragment fragment;

	NewFundShowDataErrorTask(NewFundFragment fragmentt) {
		fragment = fragmentt;
	}

	@Override
	public final void run() {
		if (fragment.isAdded()) {
			fragment.mNewFundListView.setVisibility(View.GONE);
			fragment.mNetworkInavailable.setVisibility(View.GONE);
			fragment.mViewDataLoading.setVisibility(View.VISIBLE);
			fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(View.VISIBLE);
			fragment.mNewFundListView.clearFunds();
		}
	}
}
