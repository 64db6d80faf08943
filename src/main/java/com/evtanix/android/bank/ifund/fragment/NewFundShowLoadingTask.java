/*
 * Runnable that, if the fragment is still added, hides the fund list and the network-unavailable
 * view and shows the loading view, leaving the list's contents alone.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;

@SuppressWarnings("deprecation")
final class NewFundShowLoadingTask implements Runnable {
	final NewFundFragment fragment;

	NewFundShowLoadingTask(NewFundFragment fragment1) {
		fragment = fragment1;
	}

	@Override
	public final void run() {
		if (fragment.isAdded()) {
			fragment.mNewFundListView.setVisibility(View.GONE);
			fragment.mViewDataLoading.setVisibility(View.VISIBLE);
			fragment.mNetworkInavailable.setVisibility(View.GONE);
		}
	}
}
