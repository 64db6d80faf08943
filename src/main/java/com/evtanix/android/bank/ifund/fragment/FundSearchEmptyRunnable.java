/*
 * Handles a search with no results. An empty query shows the list bound to a fresh empty result;
 * any other query hides the list and shows the not-found text.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.View;
import java.util.ArrayList;

final class FundSearchEmptyRunnable implements Runnable {
    final FundSearchFragment fragment;

    FundSearchEmptyRunnable(FundSearchFragment fundSearchFragment) {
        this.fragment = fundSearchFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.fragment.isAdded()) {
            String serStr = this.fragment.mFundEdit.getText().toString();
            // An empty query is not treated as a miss: the list stays visible but empty, and mList
            // is replaced, not cleared.
            if (serStr == null || serStr.equals("")) {
                this.fragment.mSearchNoneFindText.setVisibility(View.GONE);
                this.fragment.mListView.setVisibility(View.VISIBLE);
                this.fragment.mList = new ArrayList();
                this.fragment.fundSearchAdapter.setList(this.fragment.mList);
                this.fragment.fundSearchAdapter.notifyDataSetChanged();
                return;
            }
            this.fragment.mListView.setVisibility(View.GONE);
            this.fragment.mSearchNoneFindText.setVisibility(View.VISIBLE);
        }
    }
}
