/*
 * List adapter that shows one SybIncomeDetail per row as a formatted date and a signed
 * yesterday-income amount. Rows are inflated once and reused through a SybIncomeDetailViewHolder
 * kept in each view's tag, so only the two texts are rebound for each position.
 */
package com.evtanix.android.fundtrade.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.fundtrade.obj.SybIncomeDetail;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.DateUtil;

import java.text.DecimalFormat;
import java.util.List;

final class SybIncomeDetailAdapter extends BaseAdapter {
    private List items = null;
    /**
     * The list reference is kept as is and must be non-null, because getCount and getItem call it
     * directly.
     */
    public SybIncomeDetailAdapter(SybIncomeDetailFragment fragment, Context context, List list) {
        this.fragment = fragment;
        this.context = context;
        this.items = list;
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SybIncomeDetailViewHolder holder;
        if (convertView == null) {
            holder = new SybIncomeDetailViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(LayoutIds.ftSybAllincomeDetailListItem, null);
            holder.dateView = (TextView) convertView.findViewById(ResourceIds.ftSybCurentdayIncomeDateText);
            holder.amountView = (TextView) convertView.findViewById(ResourceIds.ftSybCurentdayIncomeText);
            convertView.setTag(holder);
        } else {
            holder = (SybIncomeDetailViewHolder) convertView.getTag();
        }
        holder.dateView.setText(DateUtil.convertDate(((SybIncomeDetail) this.items.get(position)).getIncomeDate(), "yyyy年MM月dd日"));
        try {
            // The pattern "#.####" keeps up to four decimals and drops trailing zeros. For
            // example, "1.23456" gives "+1.2346" and "2.50" gives "+2.5".
            holder.amountView.setText(new StringBuilder("+").append(new DecimalFormat("#.####").format(Double.parseDouble(((SybIncomeDetail) this.items.get(position)).getYesterdayIncome()))).toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or format failure, including a null income string, shows the fixed text
            // "+0.0000" instead.
            holder.amountView.setText("+0.0000");
        }
        return convertView;
    }

    final SybIncomeDetailFragment fragment;
    private Context context = null;
}
