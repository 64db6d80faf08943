/*
 * List adapter that renders each map in its list as a row showing the map's fundName and totalVol
 * values and its formatted noPayVol value. Row views are reused through a view holder stored as
 * the row's tag.
 */
package com.evtanix.android.fundtrade.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.NumberFormatter;

import java.util.List;
import java.util.Map;

final class SybSumTotalVolAdapter extends BaseAdapter
{
  final SybSumTotalVolFragment fragment;
  private Context context = null;
  private List list = null;

  public SybSumTotalVolAdapter(SybSumTotalVolFragment paramSybSumTotalVolFragment, Context paramContext, List paramList)
  {
    this.fragment = paramSybSumTotalVolFragment;
    this.context = paramContext;
    this.list = paramList;
  }

  /**
   * Only swaps the reference. Callers must call notifyDataSetChanged afterwards, as
   * SybSumTotalVolRefreshTask does.
   */
  public final void setList(List paramList)
  {
    this.list = paramList;
  }

  @Override
  public final int getCount()
  {
    // The list must be non-null, since its size is read directly.
    return this.list.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.list.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Row ids are simply positions, so they do not stay fixed when the list changes.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SybSumTotalVolViewHolder localSybSumTotalVolViewHolder;
    // A fresh row is inflated and its three text views are looked up once. Recycled rows get them
    // back from the tag, so setTag must follow the lookups.
    if (paramView == null)
    {
      localSybSumTotalVolViewHolder = new SybSumTotalVolViewHolder(this);
      paramView = LayoutInflater.from(this.context).inflate(LayoutIds.ftSybSumtotalvolDetailItem, null);
      localSybSumTotalVolViewHolder.fundNameView = (TextView)paramView.findViewById(ResourceIds.ftSybTotalincomeDetailItemName);
      localSybSumTotalVolViewHolder.totalVolView = (TextView)paramView.findViewById(ResourceIds.ftSybTotalincomeDetailItemCurrentvol);
      localSybSumTotalVolViewHolder.noPayVolView = (TextView)paramView.findViewById(ResourceIds.ftSybTotalincomeDetailItemNopayvol);
      paramView.setTag(localSybSumTotalVolViewHolder);
    }
    else
    {
      localSybSumTotalVolViewHolder = (SybSumTotalVolViewHolder)paramView.getTag();
    }
    // Each item must be a Map whose fundName and totalVol values are CharSequences or null.
    Map localMap = (Map)this.list.get(paramInt);
    localSybSumTotalVolViewHolder.fundNameView.setText((CharSequence)localMap.get("fundName"));
    localSybSumTotalVolViewHolder.totalVolView.setText((CharSequence)localMap.get("totalVol"));
    try
    {
      // Any exception thrown while formatting noPayVol leaves the row showing 0.00, so the rest of
      // the list still renders.
      localSybSumTotalVolViewHolder.noPayVolView.setText(NumberFormatter.formatAmount((String)localMap.get("noPayVol")));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localSybSumTotalVolViewHolder.noPayVolView.setText("0.00");
    }
    return paramView;
  }
}
