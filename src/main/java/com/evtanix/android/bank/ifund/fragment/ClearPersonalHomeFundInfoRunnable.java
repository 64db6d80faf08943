/*
 * Puts PersonalHomeFragment's fund info area back to placeholders. The add control stops taking
 * clicks, and the type, net, total net and rate labels show the default string. The last three
 * also get one fixed text colour.
 */
package com.evtanix.android.bank.ifund.fragment;

import com.evtanix.android.ccb.R;

final class ClearPersonalHomeFundInfoRunnable implements Runnable {
  final PersonalHomeFragment fragment;

  ClearPersonalHomeFundInfoRunnable(PersonalHomeFragment paramPersonalHomeFragment) {
    this.fragment = paramPersonalHomeFragment;
  }

  public final void run() {
    // Skipped once the fragment is detached, because getString and the views need an attached
    // fragment.
    if (fragment.isAdded()) {
      fragment.mOptionalImage.setClickable(false);
      fragment.mFundTypeText.setText(fragment.getString(R.string.default_str));
      fragment.mFundNetText.setText(fragment.getString(R.string.default_str));
      fragment.mFundNetText.setTextColor(-16777216);
      fragment.mFundTotalNetText.setText(fragment.getString(R.string.default_str));
      fragment.mFundTotalNetText.setTextColor(-16777216);
      fragment.mFundRateText.setText(fragment.getString(R.string.default_str));
      fragment.mFundRateText.setTextColor(-16777216);
    }
  }
}
