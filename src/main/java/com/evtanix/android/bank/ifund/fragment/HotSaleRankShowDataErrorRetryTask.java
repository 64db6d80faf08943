/*
 * Runnable that, while the fragment is added, hides the ranking container, tip text, list and
 * network-unavailable view. It then shows the loading view together with the activity's data-error
 * notice and calls clearList on the list.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;

import com.evtanix.android.ccb.R;

final  class HotSaleRankShowDataErrorRetryTask implements Runnable {
	final HotSaleRankFragment fragment;

	HotSaleRankShowDataErrorRetryTask(HotSaleRankFragment fragment1) {
		fragment = fragment1;
	}

	@Override
	public final void run() {
		if (fragment.isAdded()) {
			fragment.mHotSaleListContainer.setVisibility(View.GONE);
			fragment.mTipText.setVisibility(View.GONE);
			fragment.mListView.setVisibility(View.GONE);
			fragment.mNetworkInavailable.setVisibility(View.GONE);
			fragment.mViewDataLoading.setVisibility(View.VISIBLE);
			fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(View.VISIBLE);
			fragment.mListView.clearList();
		}
	}
}
