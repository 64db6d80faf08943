/*
 * Applies results posted to a list fragment's handler. A what of 0 hides the loading view, shows
 * the list and copies the posted ActionModel items into the fragment's data list before passing
 * that list to the adapter. A what of 1 shows the fragment's error state, and a what of 3 first
 * sets a no-data message and then shows that error state.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.ActionModel;

import java.util.ArrayList;

final class ActionListHandler extends Handler {

    final ActionListFragment fragment;

    ActionListHandler(ActionListFragment actionListFragment) {
        fragment = actionListFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.fragment.showError();
        } else if (msg.what == 0) {
            this.fragment.mViewDataLoadingL.setVisibility(View.GONE);
            this.fragment.contentListView.setVisibility(View.VISIBLE);

            ArrayList<?> newlist = (ArrayList<?>) msg.obj;
            if (newlist != null) {
                // A null or empty posted list leaves the earlier items in mDataList, so the
                // adapter is refreshed with the previous data rather than cleared.
                if (newlist.size() > 0) {
                    this.fragment.mDataList.clear();
                    for (Object obj : newlist) {
                        this.fragment.mDataList.add((ActionModel) obj);
                    }
                }
            }
            if (null != this.fragment.mNewsListAdapter) {
                this.fragment.mNewsListAdapter.setItems(this.fragment.mDataList);
                this.fragment.mNewsListAdapter.notifyDataSetChanged();
            }
        } else if (msg.what == 3) {
            this.fragment.noDataTips.setText(this.fragment.getActivity().getResources().getString(
                    R.string.no_action_data));
            this.fragment.showError();
        }
    }
}
