/*
 * Handles a tab pick in the daily fund action bar. It collapses the bar, selects the fund type for
 * that tab, and swaps the column labels and sort key to match. It then reloads from the first page
 * and scrolls back to the top.
 */
package com.evtanix.android.bank.ifund.fragment;

import com.evtanix.android.bank.widget.IndexClickListener;
import com.evtanix.android.ccb.R;

final class DailyFundActionBarListener implements IndexClickListener {
  final DailyFundFragment fragment;

  DailyFundActionBarListener(DailyFundFragment paramDailyFundFragment) {
    this.fragment = paramDailyFundFragment;
  }

  public final void onClick(int paramInt) {
    this.fragment.mActionPosition = paramInt;
    this.fragment.mActionBar.setExpanded(false, paramInt);
    this.fragment.mArrowImage.setChecked(false);
    // Tabs are numbered from 1, so tab 1 reads types[0].
    this.fragment.type = this.fragment.types[(paramInt - 1)];

    // The sort key is kept in the current type's vocabulary. For "hbx", "net" becomes "sy" and
    // "rate" becomes "syl"; any other type maps them back. A rate sort therefore stays a rate sort
    // across switches.
    if (this.fragment.type.equals("hbx")) {
      this.fragment.mNavText.setText(this.fragment.getString(R.string.currency_alternation));
      this.fragment.mRateText.setText(this.fragment.getString(R.string.currency_rate));

      if (this.fragment.key.equals("net")) {
        this.fragment.key = "sy";
      }

      if (this.fragment.key.equals("rate")) {
        this.fragment.key = "syl";
      }
    } else {
      this.fragment.mNavText.setText(this.fragment.getString(R.string.normal_alternation));
      this.fragment.mRateText.setText(this.fragment.getString(R.string.normal_rate));

      if (this.fragment.key.equals("sy")) {
        this.fragment.key = "net";
      }

      if (this.fragment.key.equals("syl")) {
        this.fragment.key = "rate";
      }
    }

    // Old rows are dropped before the new request, so rows of two types are never mixed.
    if (this.fragment.mList != null) {
      this.fragment.mList.clear();
    }

    // Paging restarts at 1 because the result set changed.
    this.fragment.mCurrentPageIndex = 1;
    this.fragment.request(this.fragment.mCurrentPageIndex, this.fragment.key, this.fragment.order);

    if (this.fragment.mDailyFundListView != null) {
      this.fragment.mDailyFundListView.setSelection(0);
    }
  }
}
