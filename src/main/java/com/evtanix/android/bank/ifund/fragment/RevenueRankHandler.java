/*
 * Main-thread handler for RevenueRankFragment's ranking replies. Message 1 shows a request error
 * toast. Message 0 acts only when the fragment is attached and its list layout exists. It shows
 * the list, hides the loading and offline panels, retitles the screen and hands mList to the rank
 * list.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evtanix.android.ccb.R;

import java.util.ArrayList;

final class RevenueRankHandler extends Handler {
  final RevenueRankFragment fragment;

  RevenueRankHandler(RevenueRankFragment paramRevenueRankFragment) {
    this.fragment = paramRevenueRankFragment;
  }

  public final void handleMessage(Message message) {
    if (message.what == 1) {
      if (this.fragment.isAdded()) {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.error_request_tips), Toast.LENGTH_LONG).show();
      }
    } else if ((message.what == 0) &&
            (this.fragment.isAdded()) && (this.fragment.mRevenueListLayout != null)) {
      if (this.fragment.mRevenueListLayout.getVisibility() != View.VISIBLE) {
        this.fragment.mRevenueListLayout.setVisibility(View.VISIBLE);
      }

      if ((this.fragment.mViewDataLoading != null) && (this.fragment.mViewDataLoading.getVisibility() == View.VISIBLE)) {
        this.fragment.mViewDataLoading.setVisibility(View.GONE);
      }

      if ((this.fragment.mNetworkInavailable != null) &&
              (this.fragment.mNetworkInavailable.getVisibility() == View.VISIBLE)) {
        this.fragment.mNetworkInavailable.setVisibility(View.GONE);
      }

      // The title is taken from the shared static dateType before any data is shown.
      this.fragment.changeTitleName(RevenueRankFragment.dateType);
      // Refresh is ended first, then the data is set and the list notified, so it redraws with the
      // new rows.
      fragment.mRevenueRankListView.onRefreshComplete();
      fragment.mRevenueRankListView.setData((ArrayList) this.fragment.mList);
      fragment.mRevenueRankListView.notifyDataChanged();
    }
  }
}
