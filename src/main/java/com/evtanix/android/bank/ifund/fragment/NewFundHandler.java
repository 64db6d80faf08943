/*
 * Main-thread handler for a new-fund fragment's results. A what of 1 shows an error toast. A what
 * of 0 shows the fund list, hides the loading and network-unavailable views, and reloads the list
 * from the fragment's mList. The two empty-data codes make the same visibility changes but keep
 * the list's current contents, and each shows a toast naming which data set was empty. Each branch
 * does nothing once the fragment is no longer added.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evtanix.android.ccb.R;

import java.util.ArrayList;

final class NewFundHandler extends Handler {
    final NewFundFragment fragment;

    NewFundHandler(NewFundFragment paramHxFragement) {
        fragment = paramHxFragement;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (fragment.isAdded()) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_request_tips),
                        Toast.LENGTH_LONG).show();
            }
        } else if (msg.what == 0) {
            // A missing list view also ends handling here, so no view state changes at all.
            if (!fragment.isAdded() || fragment.mNewFundListView == null) {
                return;
            }
            if (fragment.mNewFundListView.getVisibility() != View.VISIBLE) {
                fragment.mNewFundListView.setVisibility(View.VISIBLE);
            }
            if (null != fragment.mViewDataLoading && fragment.mViewDataLoading.getVisibility() == View.VISIBLE) {
                fragment.mViewDataLoading.setVisibility(View.GONE);
            }
            if (null != fragment.mNetworkInavailable && fragment.mNetworkInavailable.getVisibility() == View.VISIBLE) {
                fragment.mNetworkInavailable.setVisibility(View.GONE);
            }

            // clearFunds runs before appendFunds, so the funds are appended to an emptied list.
            // The data comes from mList, not from msg.obj, so mList must be set before a what of 0
            // is sent.
            fragment.mNewFundListView.clearFunds();

            fragment.mNewFundListView.appendFunds((ArrayList) fragment.mList);

            fragment.mNewFundListView.refresh();
        } else if (msg.what == NewFundFragment.HANDLDER_NOW_EMPTY_DATA) {
            if (fragment.isAdded()) {
                if (null != fragment.mNewFundListView) {
                    if (fragment.mNewFundListView.getVisibility() != View.VISIBLE) {
                        fragment.mNewFundListView.setVisibility(View.VISIBLE);
                    }
                    if (null != fragment.mViewDataLoading && fragment.mViewDataLoading.getVisibility() == View.VISIBLE) {
                        fragment.mViewDataLoading.setVisibility(View.GONE);
                    }
                    if (null != fragment.mNetworkInavailable && fragment.mNetworkInavailable.getVisibility() == View.VISIBLE) {
                        fragment.mNetworkInavailable.setVisibility(View.GONE);
                    }
                }
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.fund_data_now_empty),
                        Toast.LENGTH_LONG).show();
            }
        } else if (msg.what == NewFundFragment.HANDLDER_JJFX_EMPTY_DATA) {
            if (fragment.isAdded()) {
                if (null != fragment.mNewFundListView) {
                    if (fragment.mNewFundListView.getVisibility() != View.VISIBLE) {
                        fragment.mNewFundListView.setVisibility(View.VISIBLE);
                    }
                    if (null != fragment.mViewDataLoading && fragment.mViewDataLoading.getVisibility() == View.VISIBLE) {
                        fragment.mViewDataLoading.setVisibility(View.GONE);
                    }
                    if (null != fragment.mNetworkInavailable && fragment.mNetworkInavailable.getVisibility() == View.VISIBLE) {
                        fragment.mNetworkInavailable.setVisibility(View.GONE);
                    }
                }
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.fund_data_jjfx_empty),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
