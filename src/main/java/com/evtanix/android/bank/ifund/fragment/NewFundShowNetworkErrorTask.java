/*
 * Runnable that, if the fragment is still added, hides the fund list and the loading view, shows
 * the network-unavailable view, and calls clearFunds on the list.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;

@SuppressWarnings("deprecation")
final class NewFundShowNetworkErrorTask implements Runnable {
	final NewFundFragment fragment;

	NewFundShowNetworkErrorTask(NewFundFragment fragmentt) {
		fragment = fragmentt;
	}

	@Override
	public final void run() {
		if (fragment.isAdded()) {
			fragment.mNewFundListView.setVisibility(View.GONE);
			fragment.mNetworkInavailable.setVisibility(View.VISIBLE);
			fragment.mViewDataLoading.setVisibility(View.GONE);
			fragment.mNewFundListView.clearFunds();
		}
	}
}
