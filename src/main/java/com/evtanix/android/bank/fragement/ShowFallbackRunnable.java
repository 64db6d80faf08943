/*
 * Acts only while the fragment is added and uses the fragment's own view fields instead of
 * activity lookups. It also hides the network-unavailable view.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;

/**
 * 隐藏列表，显示数据加载提示界面
 */
final class ShowFallbackRunnable implements Runnable {
	final MoneyFundListFragment fragment;

	ShowFallbackRunnable(MoneyFundListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.isAdded()) {
			fragment.fundListView.setVisibility(View.GONE);
			fragment.dataLoadingView.setVisibility(View.VISIBLE);
			fragment.networkUnavailableView.setVisibility(View.GONE);
		}
	}
}
