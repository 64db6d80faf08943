/*
 * Runnable that, while the fragment is added, hides the fund list and the network-unavailable
 * view. It then shows the loading view with the activity's data-error notice and calls clearFunds
 * on the list.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;

import com.evtanix.android.ccb.R;

@SuppressWarnings("deprecation")
final  class NewFundShowDataErrorRetryTask implements Runnable {
	final NewFundFragment fragment;

	NewFundShowDataErrorRetryTask(NewFundFragment fragment1) {
		fragment = fragment1;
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
