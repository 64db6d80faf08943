/*
 * Puts the forex detail fragment's net, total net and rate fields back to the default string in
 * black and disables clicks on the optional-item image.
 */
package com.evtanix.android.bank.ifund.fragment;

import com.evtanix.android.ccb.R;

final class ForexDetailDefaultRunnable implements Runnable {
    final ForexDetailFragment fragment;

    ForexDetailDefaultRunnable(ForexDetailFragment forexDetailFragment) {
        this.fragment = forexDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Nothing is touched once the fragment is detached, since getString needs an attached
        // fragment.
        if (this.fragment.isAdded()) {
            this.fragment.mOptionalImage.setClickable(false);
            this.fragment.mFundNetText.setText(this.fragment.getString(R.string.default_str));
            // -16777216 equals 0xFF000000, opaque black in Android's ARGB color format.
            this.fragment.mFundNetText.setTextColor(-16777216);
            this.fragment.mFundTotalNetText.setText(this.fragment.getString(R.string.default_str));
            this.fragment.mFundTotalNetText.setTextColor(-16777216);
            this.fragment.mFundRateText.setText(this.fragment.getString(R.string.default_str));
            this.fragment.mFundRateText.setTextColor(-16777216);
        }
    }
}
