/*
 * Adapts GlobalStockListItem rows for a list owned by a GlobalStockListFragment, writing each
 * row's name, code, nav and rate into a row layout. setItems copies the given list into the
 * adapter's own list, and getView formats the rate and colours it by its sign.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.ccb.R;

import java.util.ArrayList;

final class GlobalStockListAdapter extends BaseAdapter{

	final GlobalStockListFragment fragment;
	
	ArrayList items = new ArrayList();

	GlobalStockListAdapter(GlobalStockListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Copies the entries into this adapter's own list, so later changes to the caller's list are
	 * not seen until setItems runs again; a null argument just empties the list.
	 */
	public final void setItems(ArrayList paramArrayList) {
        this.items.clear();
        if (paramArrayList != null)
            this.items.addAll(paramArrayList);
    }

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items == null ?null:items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GlobalStockListItem item = (GlobalStockListItem)this.items.get(position);
		View view = convertView;
		// A recycled row is reused when one is passed in; only a null convertView inflates a new
		// layout.
		if (view == null) {
			view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.globalstock_list_item, null);
		}
		((TextView)view.findViewById(R.id.name)).setText(item.name);
		((TextView)view.findViewById(R.id.code)).setText(item.code);
		((TextView)view.findViewById(R.id.nav)).setText(item.nav);
        String str = item.rate;
        
        TextView localTextView1 = (TextView)view.findViewById(R.id.rate);
        if (str != null) {
            // A rate of "1.5" shows as "1.5%" in red, "-0.3" shows as "-0.3%" in green, and "--"
            // shows as "--" in black. An empty string also shows "--", but the colour check below
            // gives it red.
            if (str.equals("--") || str.equals(""))
            	localTextView1.setText("--");
            else
                localTextView1.setText(String.valueOf(str) + "%");
            if (str.equals("--"))
                localTextView1.setTextColor(fragment.getResources().getColor(R.color.black));
            else if (str.startsWith("-"))
                localTextView1.setTextColor(fragment.getResources().getColor(R.color.text_green));
            else
                localTextView1.setTextColor(fragment.getResources().getColor(R.color.text_red));
        } else {
        	localTextView1.setText("--");
        }
		return view;
	}

}
