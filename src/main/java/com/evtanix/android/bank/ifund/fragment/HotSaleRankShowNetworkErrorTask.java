/*
 * Runnable that, if the fragment is still added, hides the ranking container, tip text, list and
 * loading view. It then shows the network-unavailable view and calls clearList on the list.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;

final class HotSaleRankShowNetworkErrorTask implements Runnable {
	final HotSaleRankFragment fragment;

	HotSaleRankShowNetworkErrorTask(HotSaleRankFragment fragmentt) {
		fragment = fragmentt;
	}

	@Override
	public final void run() {
		if (fragment.isAdded()) {
			fragment.mHotSaleListContainer.setVisibility(View.GONE);
			fragment.mTipText.setVisibility(View.GONE);
			fragment.mListView.setVisibility(View.GONE);
			fragment.mNetworkInavailable.setVisibility(View.VISIBLE);
			fragment.mViewDataLoading.setVisibility(View.GONE);
			fragment.mListView.clearList();
		}
	}
}
