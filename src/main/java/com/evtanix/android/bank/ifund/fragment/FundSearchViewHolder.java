/*
 * Caches one search row's name, code and checkbox views so recycled rows skip their findViewById
 * lookups.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.widget.CheckBox;
import android.widget.TextView;

final class FundSearchViewHolder {
    final FundSearchAdapter adapter;
    TextView nameText;
    TextView codeText;
    CheckBox checkBox;

    FundSearchViewHolder(FundSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
