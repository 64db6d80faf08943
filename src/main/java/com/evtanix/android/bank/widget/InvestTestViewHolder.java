/*
 * Holds one row's views for an InvestTestResultListView: a chart image, five text views, two image
 * views and the owning list.
 */
package com.evtanix.android.bank.widget;

import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.fund.bitmap.HexinFundImageView;

final class InvestTestViewHolder {

    HexinFundImageView chartImage;
    TextView nameView;
    TextView rateView;
    TextView titleView;
    TextView statusView;
    TextView amountView;
    TextView valueView;
    ImageView iconImage;
    ImageView arrowImage;
    final InvestTestResultListView owner;

    InvestTestViewHolder(InvestTestResultListView owner) {
        this.owner = owner;
    }
}
