/*
 * Shows a list of strings with one selected row, marked by a checked checkbox and a blue label;
 * every other row gets a dark gray label. The selection starts at position 0 and changes through
 * setSelected or onItemClick, each of which redraws the list through notifyDataSetChanged.
 */
package com.evtanix.android.fundtrade.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;

final class SingleChoiceAdapter extends BaseAdapter implements
    AdapterView.OnItemClickListener
{
  private Context context = null;
  private List items = null;
  private int selected = 0;
  final ListDialogBuilder builder;

  public SingleChoiceAdapter(ListDialogBuilder builder, Context context,
      List items)
  {
    super();
    this.builder = builder;
    this.context = context;
    this.items = items;
  }

  public final int getCount()
  {
    return items.size();
  }

  public final Object getItem(int position)
  {
    return items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    SingleChoiceHolder holder = null;

    if (convertView == null)
    {
      holder = new SingleChoiceHolder(this);
      convertView = LayoutInflater.from(context).inflate(
          LayoutIds.ftItemsDialogListItem, null);
      holder.label = (TextView) convertView
          .findViewById(ResourceIds.ftDialogFundNameText);
      holder.checkBox = (CheckBox) convertView
          .findViewById(ResourceIds.ftDialogCheckbox);
      convertView.setTag(holder);
    }
    else
    {
      holder = (SingleChoiceHolder) convertView.getTag();
    }

    // Items are cast to CharSequence, so the list must hold strings or other CharSequence values.
    holder.label.setText((CharSequence) items.get(position));

    if (position == selected)
    {
      holder.label.setTextColor(Color.rgb(21, 133, 228));
    }
    else
    {
      holder.label.setTextColor(Color.rgb(50, 50, 50));
    }

    // The checked state is set on every bind, so a reused row never keeps another row's check.
    holder.checkBox.setChecked(position == selected);

    return convertView;
  }

  public final void setSelected(int position)
  {
    // A position outside the list, such as -1 or items.size(), is ignored and the current
    // selection stays.
    if (position >= 0 && position < items.size())
    {
      selected = position;
      notifyDataSetChanged();
    }
  }

  @Override
  public final void onItemClick(AdapterView parent, View v, int position,
      long id)
  {
    // Tapping the row that is already selected does nothing, which skips a needless redraw.
    if (position != selected)
    {
      selected = position;
      notifyDataSetChanged();
    }
  }
}
