/*
 * Handles messages posted to a hot-sale ranking fragment. A what of 1 shows a long error toast. A
 * what of 0 shows the ranking list, its container and the tip text, hides the loading and
 * network-unavailable views, and reloads the list from the fragment's mList. Both branches do
 * nothing once the fragment is no longer added.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evtanix.android.ccb.R;

final class HotSaleRankHandler extends Handler {
    final HotSaleRankFragment fragment;

    HotSaleRankHandler(HotSaleRankFragment paramHxFragement) {
        fragment = paramHxFragement;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1){
        	if (fragment.isAdded()) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_request_tips),
                        Toast.LENGTH_LONG).show();
            }
        }else if (paramMessage.what == 0) {
        	 if (fragment.isAdded() && null != fragment.mListView) {
        		 if (fragment.mListView.getVisibility() != View.VISIBLE) {
                     fragment.mListView.setVisibility(View.VISIBLE);
                 }
                 if (null != fragment.mViewDataLoading && fragment.mViewDataLoading.getVisibility() == View.VISIBLE) {
                     fragment.mViewDataLoading.setVisibility(View.GONE);
                 }
                 if (null != fragment.mNetworkInavailable && fragment.mNetworkInavailable.getVisibility() == View.VISIBLE) {
                     fragment.mNetworkInavailable.setVisibility(View.GONE);
                 }
                 fragment.mHotSaleListContainer.setVisibility(View.VISIBLE);
                 fragment.mTipText.setVisibility(View.VISIBLE);
				// The data comes from the fragment's mList, not from msg.obj, so mList must be
				// filled before a what of 0 is sent.
				fragment.mListView.clearList();
				fragment.mListView.setData(fragment.mList);
				fragment.mListView.refreshDisplay();
             }
        }

    }
}
