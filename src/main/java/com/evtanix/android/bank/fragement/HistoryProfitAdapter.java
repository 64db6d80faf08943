/*
 * Feeds the rows of a history profit list. Each row shows one MoneyFundHistoryProfit record's
 * date, unit profit and seven-day annualized yield. Rows are inflated through the owning
 * fragment's activity. A row's HistoryProfitViewHolder is kept as the view's tag, so findViewById
 * runs only when the row is first created and recycled rows reuse it.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.MoneyFundHistoryProfit;

import java.util.ArrayList;

/**
 * 货币基金历史收益列表适配器
 */
final class HistoryProfitAdapter extends BaseAdapter {

    /**
     * 历史收益数据
     */
    private ArrayList profits = null;
    final MoneyFundHistoryProfitFragment fragment;

    HistoryProfitAdapter(MoneyFundHistoryProfitFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 设置历史收益数据，为null时保留原数据
     */
    public final void setProfits(ArrayList profit) {
        // Replacing the data does not redraw the list; the rows change only after
        // notifyDataSetChanged is called.
        this.profits = profit != null ? profit : this.profits;
    }


    @Override
    public final int getCount() {
        return this.profits != null ? profits.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // A missing list or an index outside 0..size-1 gives null, which getView treats as leaving
        // the row's text unchanged.
        return (profits != null && position < profits.size() && position >= 0) ? profits.get(position)
                : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HistoryProfitViewHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, so layout_* attributes on the row's root element
            // are not applied.
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.history_profit_item, null);
            holder = new HistoryProfitViewHolder();
            // 日期
            holder.dateView = (TextView) convertView.findViewById(R.id.sj);
            // 每万份收益
            holder.unitProfitView = (TextView) convertView.findViewById(R.id.wysy);
            // 七日年化收益率
            holder.annualYieldView = (TextView) convertView.findViewById(R.id.qrnhsy);

            convertView.setTag(holder);
        }
        else {
            holder = (HistoryProfitViewHolder) convertView.getTag();
        }

        // 匹配元素
        MoneyFundHistoryProfit item = (MoneyFundHistoryProfit) getItem(position);
        // A recycled row whose item is null keeps the text of the row it last showed.
        if (item != null) {
            holder.dateView.setText(item.getSj());
            holder.unitProfitView.setText(item.getWyrst());
            holder.annualYieldView.setText(item.getQrnhsy());
        }

        return convertView;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Every row reports itself disabled, so rows cannot be clicked or selected.
        return false;
    }

}
