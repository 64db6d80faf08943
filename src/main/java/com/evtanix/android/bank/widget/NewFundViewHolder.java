/*
 * Views of one new_fund_list_item row, looked up once at inflation and kept in the row's tag so
 * NewFundAdapter can rebind recycled rows.
 */
package com.evtanix.android.bank.widget;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * New fund list view holder.
 *
 */
final class NewFundViewHolder {
    
    final NewFundListView listView;  // top-level
    
    CheckBox checkBox;
    TextView fundName;
    TextView fundCode;
    TextView typeVol;
    TextView publishDateVol;
    TextView rgeDateVol;
    ImageView buyImage;
    
    NewFundViewHolder(NewFundListView newFundListView) {
        this.listView = newFundListView;
    }
}
