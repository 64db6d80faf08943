/*
 * Runnable that, if the fragment is still added, swaps the ranking list and the
 * network-unavailable view for the loading view. The container and tip text stay as they are.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;

final class HotSaleRankShowLoadingTask implements Runnable {
    final HotSaleRankFragment fragment;

    HotSaleRankShowLoadingTask(HotSaleRankFragment hotSaleRankFragment) {
        fragment = hotSaleRankFragment;
    }

    @Override
    public final void run() {
     if (fragment.isAdded()) {
            fragment.mListView.setVisibility(View.GONE);
            fragment.mViewDataLoading.setVisibility(View.VISIBLE);
            fragment.mNetworkInavailable.setVisibility(View.GONE);
        }
    }
}
