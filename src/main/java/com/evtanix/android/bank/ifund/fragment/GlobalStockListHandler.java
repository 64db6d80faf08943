/*
 * Applies global stock list results on the handler's thread. A what of 1 shows the fragment's
 * error view. A what of 0 hides the loading view and shows the list; if the payload holds items,
 * it copies them into mDataList before handing that list to the adapter.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

final class GlobalStockListHandler extends Handler {
    final GlobalStockListFragment fragment;

    GlobalStockListHandler(GlobalStockListFragment globalStockListFragment) {
        this.fragment = globalStockListFragment;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.fragment.showError();
        } else if (msg.what == 0) {
            this.fragment.mViewDataLoadingL.setVisibility(View.GONE);
            this.fragment.contentListView.setVisibility(View.VISIBLE);
            ArrayList vector = (ArrayList) msg.obj;
            // A null or empty payload keeps the rows already in mDataList, and the adapter is
            // still refreshed with them.
            if (vector != null && vector.size() > 0) {
                this.fragment.mDataList.clear();
                Iterator it = vector.iterator();
                while (it.hasNext()) {
                    this.fragment.mDataList.add((GlobalStockListItem) it.next());
                }
            }
            if (this.fragment.mNewsListAdapter != null) {
                this.fragment.mNewsListAdapter.setItems(this.fragment.mDataList);
                this.fragment.mNewsListAdapter.notifyDataSetChanged();
            }
        }
    }
}
