/*
 * Supplies a list view with one row per BuyItem, showing only the item's name in the search-list
 * row layout. The list it holds can be replaced through setItems, and every count, item or row
 * lookup reads whatever list is current at that moment.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;

import java.util.List;

/**
 * adapter for search fund choices
 */
final class BuyListAdapter extends BaseAdapter {
    /** parent fragment */
    final BuyFragment fragment;
    /**
     * Elements are cast to BuyItem when rows are drawn, so the list must hold only BuyItem
     * objects.
     */
    private List items = null;
    
    /**
     * construct function
     * 
     * @param fragment buy fragment 
     * @param items items to show in list
     */
    public BuyListAdapter(BuyFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }
    
    /**
     * set items showed in list
     * 
     * @param items items
     */
    public final void setItems(List items) {
        this.items = items;
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }
    
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list is replaced
        // through setItems.
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and a new row is inflated only when none is passed in,
        // so the text below is reset on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(LayoutIds.ftSearchListItem, null);
        }
        if (items != null && items.size() != 0 && items.size() >= position) {
            ((TextView) convertView.findViewById(ResourceIds.searchItemText)).setText(((BuyItem) items.get(
                    position)).name);
        }
        return convertView;
    }
}
