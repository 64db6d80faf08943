/*
 * Backs the forex list view with ForexListItem rows. setItems copies a list into the adapter's own
 * items. For each row, getView fills in the text, colors the rate by its sign and binds the
 * checkbox to a new ForexCheckedListener. checkedMap is shared with that listener; getView reloads
 * each entry from the fragment's isMyForex before setting the checkbox, so the saved list decides
 * what is shown.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.ccb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ForexListAdapter extends BaseAdapter {
    final ForexListFragment fragment;
    /**
     * Owned copy: setItems replaces its contents but not the reference, so later edits to the
     * caller's list do not reach the adapter.
     */
    ArrayList<ForexListItem> items = new ArrayList<>();
    Map<Integer, Boolean> checkedMap = new HashMap<>();

    ForexListAdapter(ForexListFragment forexListFragment) {
        this.fragment = forexListFragment;
    }

    public final void setItems(ArrayList<ForexListItem> vector) {
        this.items.clear();
        // A null argument leaves the adapter empty instead of failing.
        if (vector != null) {
            this.items.addAll(vector);
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        if (this.items == null) {
            return null;
        }
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int index, View convertView, ViewGroup parent) {
        View view;
        ForexListItem forexListItem = this.items.get(index);
        if (convertView != null) {
            // Recycled rows are reused, and each text field below is rewritten for the new
            // position.
            view = convertView;
        } else {
            view = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.forex_list_item, (ViewGroup) null);
        }
        ((TextView) view.findViewById(R.id.name)).setText(forexListItem.name);
        ((TextView) view.findViewById(R.id.code)).setText(forexListItem.code);
        ((TextView) view.findViewById(R.id.nav)).setText(forexListItem.nav);
        // Examples: rate "1.25" shows "1.25%" in red, "-0.40" shows "-0.40%" in green, and "--"
        // shows "--" in black.
        String rate = forexListItem.rate;
        TextView textView = (TextView) view.findViewById(R.id.rate);
        if (rate != null) {
            if (rate == null || rate.equals("--") || rate.equals("")) {
                textView.setText("--");
            } else {
                textView.setText(String.valueOf(rate) + "%");
            }
            // Falling rates are green, rising ones red
            if (rate.equals("--")) {
                textView.setTextColor(this.fragment.getResources().getColor(R.color.black));
            } else if (rate.startsWith("-")) {
                textView.setTextColor(this.fragment.getResources().getColor(R.color.text_green));
            } else {
                textView.setTextColor(this.fragment.getResources().getColor(R.color.text_red));
            }
        } else {
            textView.setText("--");
        }
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.optional_image);
        // The fresh listener is attached before setChecked, so that call's change event reaches
        // the listener for this position and item rather than one left from the row's earlier use.
        checkBox.setOnCheckedChangeListener(new ForexCheckedListener(this, index, forexListItem));
        this.checkedMap.put(Integer.valueOf(index), Boolean.valueOf(this.fragment.isMyForex(this.items.get(index).code)));
        checkBox.setChecked(this.checkedMap.get(Integer.valueOf(index)).booleanValue());
        return view;
    }
}
