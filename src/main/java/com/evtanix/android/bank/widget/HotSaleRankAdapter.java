/*
 * Fills hot-sale fund ranking rows from a list of HotSaleBean items. Each row shows the rank, the
 * name and the end date, plus three HotSaleRankView bars for net value, annual return and buyer
 * count. setItems stores the list and asks the owning HotSaleRankListView for the maximum of each
 * measure; getView then scales each bar to the absolute value of value divided by that maximum.
 * Row views are recycled through a HotSaleRankViewHolder kept as the view tag. setItems does not
 * notify observers, so the list redraws only when the caller triggers it.
 */
package com.evtanix.android.bank.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.HotSaleBean;

import java.util.List;

/**
 * 热销基金排行榜适配器
 *
 */
final class HotSaleRankAdapter extends BaseAdapter {

    /**
     * 热销基金数据
     */
    private List items = null;

    /**
     * 净值一行中的最大值
     */
    private float maxNet = 0;

    /**
     * 年收益率一行中的最大值
     */
    private float maxYear = 0;

    /**
     * 交易用户数一行中，购买人数最大值
     */
    private float maxCount = 0;
    
    /**
     * The owning list view, which supplies the Context for inflating rows and computes the maxima.
     */
    final HotSaleRankListView view;
    
    HotSaleRankAdapter(HotSaleRankListView view) {
        this.view = view;
    }

    /**
     * 设置新数据
     * 
     * @param items
     *            热销基金数据
     */
    public void setItems(List items) {
        this.items = items;
        // The maxima are recomputed on every new list, so the bars always scale against the
        // current data rather than the previous list.
        maxNet = view.findMaxNet(items);
        maxYear = view.findMaxYear(items);
        maxCount = view.findMaxCount(items);
    }

    @Override
    public int getCount() {
        int size = 0;
        // A null list counts as empty, so getView is never asked for a row before setItems is
        // given data.
        if (null != items) {
            size = items.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        // A position past the end yields null instead of throwing; a negative position is not
        // guarded and must not be passed.
        if ((null != items) && (items.size() > position)) {
            obj = items.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        HotSaleRankViewHolder holder;
        if (convertView == null) {
            holder = new HotSaleRankViewHolder(this.view);
            view = LayoutInflater.from(this.view.getContext()).inflate(R.layout.hot_sale_list_item, null);
            holder.rankPosition = (TextView) view.findViewById(R.id.hot_sale_rank_position);
            holder.fundName = (TextView) view.findViewById(R.id.hot_sale_fund_name);
            holder.endDate = (TextView) view.findViewById(R.id.hot_sale_fund_enddate);
            holder.firstLine = (HotSaleRankView) view.findViewById(R.id.hot_sale_rank_first_line);
            holder.secondLine = (HotSaleRankView) view.findViewById(R.id.hot_sale_rank_second_line);
            holder.thirdLine = (HotSaleRankView) view.findViewById(R.id.hot_sale_rank_third_line);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (HotSaleRankViewHolder) view.getTag();
        }
        // Rank is 1-based: position 0 is shown as "1".
        holder.rankPosition.setText((position + 1) + "");
        // Items must be HotSaleBean instances, or these casts throw ClassCastException.
        holder.fundName.setText(((HotSaleBean) items.get(position)).getName());
        holder.endDate.setText(((HotSaleBean) items.get(position)).getEnddate());
        // A zero maximum would make the division meaningless, so the bar is cleared with a zero
        // length and an empty label.
        if (maxNet != 0) {
            Float percent = 1f;
            String strValue = ((HotSaleBean) items.get(position)).getNet();
            Float value = 0f;
            try {
                // A null or unparsable string is caught, which leaves value at 0: the bar has zero
                // length but still shows the raw text.
                value = Float.parseFloat(strValue);
            }
            catch (Exception ex) {
                // 处理请求返回的数据可能不是想要得到的格式，程序又没有做主动处理的情况
                ex.printStackTrace();
            }
            percent = value / maxNet;
            // Example: net "1.2" with maxNet 2.4 gives 0.5; net "-1.2" gives -0.5, which the
            // absolute value turns into 0.5.
            percent = Math.abs(percent);
            holder.firstLine.update(percent, strValue);
        }
        else {
            holder.firstLine.update(0f, "");
        }
        if (maxYear != 0) {
            String year = ((HotSaleBean) items.get(position)).getYear();
            Float value = 0f;
            try {
                value = Float.parseFloat(year);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            Float percent = 1f;
            percent = value / maxYear;
            // 负值按绝对值处理
            percent = Math.abs(percent);
            // The label is the raw string with "%" appended, e.g. "8.5" becomes "8.5%".
            holder.secondLine.update(percent, year + "%");
        }
        else {
            holder.secondLine.update(0f, "");
        }
        if (maxCount != 0) {
            String count = ((HotSaleBean) items.get(position)).getCount();
            float value = 0f;
            try {
                value = Float.parseFloat(count);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            // Example: count "150" with maxCount 300 gives a half-length bar labelled "150人".
            float percent = value / maxCount;
            percent = Math.abs(percent);
            holder.thirdLine.update(percent, count + "人");
        }
        else {
            holder.thirdLine.update(0f, "");
        }
        return view;
    }

}
