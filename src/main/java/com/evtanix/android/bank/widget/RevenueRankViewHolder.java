/*
 * Caches the child views of one revenue rank row, found once in RevenueRankAdapter.getView and
 * kept in the row's tag, together with the owning list view.
 */
package com.evtanix.android.bank.widget;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RevenueRankViewHolder{
    CheckBox checkBox;
    ImageView buyImage;
    TextView code;
    TextView dateVol;
    TextView dayVol;
    TextView name;
    final RevenueRankListView listView;
    LinearLayout netLayout;
    TextView netText;
    TextView netDate;

    RevenueRankViewHolder(RevenueRankListView listview)
    {
        listView = listview;
    }
}
