/*
 * Shows a list of ResponseResult items in the ftCityListItem row layout, putting each item's code
 * into one of two text views. Rows are reused when the list passes a convertView, but their child
 * views are looked up again on every bind.
 */
package com.evtanix.android.fundtrade.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.evtanix.android.fundtrade.obj.ResponseResult;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;

public final class DualTextAdapter extends BaseAdapter
{
  /**
   * Must be non-null and hold only ResponseResult objects, because getCount and getView use it
   * without checks.
   */
  private List items = null;

  private Context context = null;
  
  public DualTextAdapter(Context context, List items)
  {
    this.items = items;
    this.context = context;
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
    if (convertView == null)
    {
      LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(LayoutIds.ftCityListItem, null);
    }

    TextView cityText = (TextView) convertView.findViewById(ResourceIds.city);
    TextView letterText = (TextView) convertView.findViewById(ResourceIds.letter);
    ResponseResult item = (ResponseResult) items.get(position);

    // When success is true the code goes to the letter view and the city view is hidden; otherwise
    // it is the reverse. Both visibilities are set every time because a reused row may come from
    // the other case.
    if (item.success)
    {
      letterText.setText(item.code);
      letterText.setVisibility(View.VISIBLE);
      cityText.setVisibility(View.GONE);
    }
    else
    {
      cityText.setText(item.code);
      cityText.setVisibility(View.VISIBLE);
      letterText.setVisibility(View.GONE);
    }

    return convertView;
  }

}
