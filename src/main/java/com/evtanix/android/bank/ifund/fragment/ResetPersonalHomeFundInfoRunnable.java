/*
 * Resets PersonalHomeFragment's fund info area to placeholders while the fragment is attached. The
 * add control stops taking clicks, and the type, net, total net and rate labels show the default
 * string. The net, total net and rate labels also get one fixed text colour.
 */
package com.evtanix.android.bank.ifund.fragment;

import com.evtanix.android.ccb.R;

final class ResetPersonalHomeFundInfoRunnable implements Runnable {
  final PersonalHomeFragment fragment;

  ResetPersonalHomeFundInfoRunnable(PersonalHomeFragment paramPersonalHomeFragment) {
    this.fragment = paramPersonalHomeFragment;
  }

  public final void run() {
    if (fragment.isAdded()) {
      this.fragment.mOptionalImage.setClickable(false);
      this.fragment.mFundTypeText.setText(this.fragment.getString(R.string.default_str));
      this.fragment.mFundNetText.setText(this.fragment.getString(R.string.default_str));
      this.fragment.mFundNetText.setTextColor(-16777216);
      this.fragment.mFundTotalNetText.setText(this.fragment.getString(R.string.default_str));
      this.fragment.mFundTotalNetText.setTextColor(-16777216);
      this.fragment.mFundRateText.setText(this.fragment.getString(R.string.default_str));
      this.fragment.mFundRateText.setTextColor(-16777216);
    }
  }
}
