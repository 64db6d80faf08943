/*
 * Main-thread handler for DailyFundFragment's load replies. Message 1 shows a request error toast.
 * Message 0 swaps the loading and offline panels for the fund list and hands the fragment's
 * current mList to it. Other codes are ignored.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evtanix.android.ccb.R;

import java.util.ArrayList;

final class DailyFundHandler extends Handler {
  final DailyFundFragment fragment;

  DailyFundHandler(DailyFundFragment paramDailyFundFragment) {
    this.fragment = paramDailyFundFragment;
  }

  public final void handleMessage(Message message) {
    // Each branch checks isAdded, so a reply that arrives after the fragment has left its activity
    // touches no views or resources.
    if (message.what == 1) {
      if (this.fragment.isAdded()) {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.error_request_tips), Toast.LENGTH_LONG).show();
      }
    } else if ((message.what == 0) &&
            (this.fragment.isAdded()) && (this.fragment.mDailyFundListView != null)) {
      if (this.fragment.mDailyFundListView.getVisibility() != View.VISIBLE) {
        this.fragment.mDailyFundListView.setVisibility(View.VISIBLE);
      }

      if ((this.fragment.mViewDataLoading != null) && (this.fragment.mViewDataLoading.getVisibility() == View.VISIBLE)) {
        this.fragment.mViewDataLoading.setVisibility(View.GONE);
      }

      if ((this.fragment.mNetworkInavailable != null) && (this.fragment.mNetworkInavailable.getVisibility() == View.VISIBLE)) {
        this.fragment.mNetworkInavailable.setVisibility(View.GONE);
      }

      // Pull-to-refresh is ended first, then mList is handed over and the list notified, so it
      // redraws with the new rows.
      this.fragment.mDailyFundListView.onRefreshComplete();
      this.fragment.mDailyFundListView.setFundList((ArrayList) this.fragment.mList);
      this.fragment.mDailyFundListView.notifyDataChanged();
    }
  }
}
