/*
 * Binds a list of RevenueRank entries to the rows of a revenue ranking list. Each getView reuses a
 * RevenueRankViewHolder and fills in the name and code. For the "hbx" type it then shows net value
 * and date, otherwise a daily change percentage. It adds one period return chosen by
 * RevenueRankFragment.dateType and wires the buy button and the saved-fund checkbox. Checkbox
 * state lives in checkedStates, keyed by position and shared with FundSelectListener, which
 * updates it on each toggle and saves or deletes the fund.
 */
package com.evtanix.android.bank.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.bank.ifund.fragment.RevenueRankFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.RevenueRank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class RevenueRankAdapter extends BaseAdapter{
    final RevenueRankListView listView;
    /**
     * Set only through setRankList and held by reference; while it is null the list is empty.
     */
    private ArrayList rankList = null;
    /**
     * Maps row position to whether that row's checkbox is checked. getView rewrites the entry from
     * the saved-fund list on every bind, and FundSelectListener updates it on every toggle.
     */
    Map checkedStates = new HashMap();

    RevenueRankAdapter(RevenueRankListView listview)
    {
        listView = listview;
    }

    /**
     * This only swaps the reference; the list redraws once notifyDataSetChanged is called on the
     * adapter.
     */
    public final void setRankList(ArrayList list)
    {
        rankList = list;
    }

    public final int getCount()
    {
        return rankList != null ? rankList.size() : 0;
    }

    public final Object getItem(int i)
    {
        // A position at or past the end returns null instead of throwing; a negative index is
        // passed on to the list.
        if(rankList != null && rankList.size() > i)
            return rankList.get(i);
        else
            return null;
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(final int position, View view, ViewGroup viewgroup)
    {
        RevenueRankViewHolder holder = null;
        // The holder keeps the nine child views of a row so that a recycled row skips
        // findViewById; it is stored in the row's tag.
        if(view == null)
        {
            holder = new RevenueRankViewHolder(listView);
            view = LayoutInflater.from(listView.getContext()).inflate(R.layout.revenue_rank_list_item, null);
            holder.checkBox = (CheckBox) view.findViewById(R.id.optional_image);
            holder.name = (TextView) view.findViewById(R.id.fund_name);
            holder.code = (TextView) view.findViewById(R.id.fund_code);
            holder.dayVol = (TextView) view.findViewById(R.id.day_vol);
            holder.dateVol = (TextView) view.findViewById(R.id.date_vol);
            holder.buyImage = (ImageView) view.findViewById(R.id.buy_image);
            holder.netLayout = (LinearLayout) view.findViewById(R.id.net_layout);
            holder.netText = (TextView) view.findViewById(R.id.net_text);
            holder.netDate = (TextView) view.findViewById(R.id.net_date);
            view.setTag(holder);
        } else
        {
            holder = (RevenueRankViewHolder) view.getTag();
        }
        // With a null or empty list the view is returned without being filled.
        if(rankList != null && rankList.size() != 0)
        {
            final RevenueRank rank = (RevenueRank) rankList.get(position);
            holder.name.setText(rank.getName());
            holder.code.setText(rank.getId());
            // The "hbx" list shows net value and its date in place of the daily change column. An
            // empty net shows the default string and clears the date.
            if("hbx".equals(RevenueRankFragment.type))
            {
                holder.netLayout.setVisibility(View.VISIBLE);
                holder.dayVol.setVisibility(View.GONE);
                String net = rank.getNet();
                String enddate = rank.getEnddate();
                if(net.equals(""))
                {
                    holder.netText.setText(listView.getResources().getString(R.string.default_str));
                    holder.netDate.setText("");
                } else
                {
                    holder.netText.setText(net);
                    holder.netDate.setText(enddate);
                }
            } else
            {
                holder.netLayout.setVisibility(View.GONE);
                holder.dayVol.setVisibility(View.VISIBLE);
                // An empty daily value shows the default string. Otherwise a value starting with
                // "-" is colored text_green and any other value text_red. Example: "1.23" shows
                // "1.23%" in red and "-0.5" shows "-0.5%" in green.
                if(rank.getDay().equals(""))
                {
                    holder.dayVol.setText(listView.getResources().getString(R.string.default_str));
                } else
                {
                    holder.dayVol.setText((new StringBuilder(String.valueOf(rank.getDay()))).append("%").toString());
                    if(rank.getDay().startsWith("-"))
                        holder.dayVol.setTextColor(listView.getResources().getColor(R.color.text_green));
                    else
                        holder.dayVol.setTextColor(listView.getResources().getColor(R.color.text_red));
                }
            }
            // dateType picks which period return fills the second column: "nowyear", "month",
            // "tmonth", "year" or "totalnet". Each branch shows the default string for an empty
            // value, and otherwise the value with "%" and the same sign coloring as the daily
            // column. For any other dateType this column is not set during the bind.
            if(RevenueRankFragment.dateType.equals("nowyear"))
            {
                String nowyear = rank.getNowyear();
                if(nowyear.equals(""))
                {
                    holder.dateVol.setText(listView.getResources().getString(R.string.default_str));
                } else
                {
                    holder.dateVol.setText((new StringBuilder(String.valueOf(nowyear))).append("%").toString());
                    if(nowyear.startsWith("-"))
                        holder.dateVol.setTextColor(listView.getResources().getColor(R.color.text_green));
                    else
                        holder.dateVol.setTextColor(listView.getResources().getColor(R.color.text_red));
                }
            } else
            if(RevenueRankFragment.dateType.equals("month"))
            {
                String month = rank.getMonth();
                if(month.equals(""))
                {
                    holder.dateVol.setText(listView.getResources().getString(R.string.default_str));
                } else
                {
                    holder.dateVol.setText((new StringBuilder(String.valueOf(month))).append("%").toString());
                    if(month.startsWith("-"))
                        holder.dateVol.setTextColor(listView.getResources().getColor(R.color.text_green));
                    else
                        holder.dateVol.setTextColor(listView.getResources().getColor(R.color.text_red));
                }
            } else
            if(RevenueRankFragment.dateType.equals("tmonth"))
            {
                String tmonth = rank.getTmonth();
                if(tmonth.equals(""))
                {
                    holder.dateVol.setText(listView.getResources().getString(R.string.default_str));
                } else
                {
                    holder.dateVol.setText((new StringBuilder(String.valueOf(tmonth))).append("%").toString());
                    if(tmonth.startsWith("-"))
                        holder.dateVol.setTextColor(listView.getResources().getColor(R.color.text_green));
                    else
                        holder.dateVol.setTextColor(listView.getResources().getColor(R.color.text_red));
                }
            } else
            if(RevenueRankFragment.dateType.equals("year"))
            {
                String year = rank.getYear();
                if(year.equals(""))
                {
                    holder.dateVol.setText(listView.getResources().getString(R.string.default_str));
                } else
                {
                    holder.dateVol.setText((new StringBuilder(String.valueOf(year))).append("%").toString());
                    if(year.startsWith("-"))
                        holder.dateVol.setTextColor(listView.getResources().getColor(R.color.text_green));
                    else
                        holder.dateVol.setTextColor(listView.getResources().getColor(R.color.text_red));
                }
            } else
            if(RevenueRankFragment.dateType.equals("totalnet"))
            {
                String totalnet = rank.getTotalnet();
                if(totalnet.equals(""))
                {
                    holder.dateVol.setText(listView.getResources().getString(R.string.default_str));
                } else
                {
                    holder.dateVol.setText((new StringBuilder(String.valueOf(totalnet))).append("%").toString());
                    if(totalnet.startsWith("-"))
                        holder.dateVol.setTextColor(listView.getResources().getColor(R.color.text_green));
                    else
                        holder.dateVol.setTextColor(listView.getResources().getColor(R.color.text_red));
                }
            }
            // The buy button shows only when getBuy is "1", and its click listener is bound to
            // this row's fund id on each bind.
            if(rank.getBuy().equals("1"))
            {
                holder.buyImage.setVisibility(View.VISIBLE);
                final String id = rank.getId();
                holder.buyImage.setOnClickListener(new BuyClickListener(this, id));
            } else
            {
                holder.buyImage.setVisibility(View.GONE);
            }
            // The listener is replaced before setChecked on purpose. Otherwise a recycled checkbox
            // would report the change to the listener of the row it showed before, with that row's
            // position and fund. The new listener receives the state read from the saved-fund
            // list, so its database branches find nothing to do.
            holder.checkBox.setOnCheckedChangeListener(new FundSelectListener(this, position, rank));
            // The checked state always comes from the saved-fund list, so any earlier entry for
            // this position is overwritten on each bind.
            checkedStates.put(Integer.valueOf(position), Boolean.valueOf(RevenueRankListView.isMyFund(rank.getId())));
            holder.checkBox.setChecked(((Boolean)checkedStates.get(Integer.valueOf(position))).booleanValue());
        }
        return view;
    }

}
