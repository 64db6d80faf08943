/*
 * Applies forex list results posted to the fragment's handler. A what of 1 shows the error view. A
 * what of 0 hides the loading view and shows the list; when the payload holds items, it also
 * replaces mDataList with them before passing that list to the adapter.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

final class ForexListHandler extends Handler {
    final ForexListFragment fragment;

    ForexListHandler(ForexListFragment forexListFragment) {
        this.fragment = forexListFragment;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.fragment.showError();
        } else if (msg.what == 0) {
            this.fragment.mViewDataLoadingL.setVisibility(View.GONE);
            this.fragment.contentListView.setVisibility(View.VISIBLE);
            ArrayList vector = (ArrayList) msg.obj;
            // A null or empty payload keeps the previous mDataList, so the adapter is refreshed
            // with the old rows.
            if (vector != null && vector.size() > 0) {
                this.fragment.mDataList.clear();
                Iterator it = vector.iterator();
                while (it.hasNext()) {
                    this.fragment.mDataList.add((ForexListItem) it.next());
                }
            }
            if (this.fragment.mNewsListAdapter != null) {
                this.fragment.mNewsListAdapter.setItems(this.fragment.mDataList);
                this.fragment.mNewsListAdapter.notifyDataSetChanged();
            }
        }
    }
}
