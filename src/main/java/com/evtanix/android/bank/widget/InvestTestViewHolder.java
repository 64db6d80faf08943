package com.evtanix.android.bank.widget;

import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.fund.bitmap.HexinFundImageView;

/**
 * Holds the views of one result row, tied to the InvestTestResultListView that owns it.
 */
final class InvestTestViewHolder {

    HexinFundImageView fundImage;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    TextView textView6;
    ImageView iconView1;
    ImageView iconView2;
    final InvestTestResultListView owner;

    InvestTestViewHolder(InvestTestResultListView owner) {
        this.owner = owner;
    }
}
