/*
 * Resets the forex detail fragment's three value fields to the default string in black text and
 * makes the optional-item image unclickable.
 */
package com.evtanix.android.bank.ifund.fragment;

import com.evtanix.android.ccb.R;

final class ForexDetailClearRunnable implements Runnable {
    final ForexDetailFragment fragment;

    ForexDetailClearRunnable(ForexDetailFragment forexDetailFragment) {
        this.fragment = forexDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.fragment.isAdded()) {
            // With clicks off, the image cannot be used while the fields show only the
            // placeholder.
            this.fragment.mOptionalImage.setClickable(false);
            this.fragment.mFundNetText.setText(this.fragment.getString(R.string.default_str));
            // -16777216 is 0xFF000000, which is opaque black as an Android ARGB color int and
            // replaces whatever color the field had.
            this.fragment.mFundNetText.setTextColor(-16777216);
            this.fragment.mFundTotalNetText.setText(this.fragment.getString(R.string.default_str));
            this.fragment.mFundTotalNetText.setTextColor(-16777216);
            this.fragment.mFundRateText.setText(this.fragment.getString(R.string.default_str));
            this.fragment.mFundRateText.setTextColor(-16777216);
        }
    }
}
