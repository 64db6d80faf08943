/*
 * Supplies new_fund_list_item rows for NewFundListView from a list of NewFundObj. Each row shows
 * the name, id and type, the RgbTime text and the RgeTime text prefixed with "-". When getBuy is
 * "1", a buy image hands the fund id to NewFundClickListener. The checkbox is set on each bind
 * from NewFundListView.checkMyselfFundIsExist, and the result is cached in checkedStates keyed by
 * position. Toggling it runs NewFundCheckListener, which saves the fund to, or deletes it from,
 * the fund store.
 */
package com.evtanix.android.bank.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.NewFundObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The new fund list data adapter.
 *
 */
final class NewFundAdapter extends BaseAdapter {            
    final NewFundListView listView;  // top-level
    // Data list
    private ArrayList funds = null;
    // CheckBox status
    Map checkedStates = new HashMap();
    
    /**
     * funds starts null, so getCount reports 0 until setFunds receives a non-empty list.
     */
    NewFundAdapter(NewFundListView newFundListView) {
        super();
        this.listView = newFundListView;        
    }
    
    public final ArrayList getFunds() {
        return funds;
    }

    /**
     * Null or empty lists are ignored and the old data stays. This method does not notify, so the
     * caller must call notifyDataSetChanged.
     */
    public final void setFunds(ArrayList funds) {
        if (funds != null && funds.size() > 0) {
            this.funds = funds;
        }
    }
    
    @Override
    public final int getCount() {
        // A null list yields zero rows rather than an exception.
        return this.funds != null ? this.funds.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Positions past the end return null instead of throwing.
        return (this.funds != null && this.funds.size() > position) ? (NewFundObj) this.funds
                .get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        NewFundViewHolder viewHolder = null;
        if (convertView == null) {

            viewHolder = new NewFundViewHolder(listView);
            convertView = LayoutInflater.from(listView.getContext()).inflate(
                    R.layout.new_fund_list_item, null);

            viewHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.optional_image);
            viewHolder.fundName = (TextView) convertView
                    .findViewById(R.id.fund_name);
            viewHolder.fundCode = (TextView) convertView
                    .findViewById(R.id.fund_code);
            viewHolder.typeVol = (TextView) convertView
                    .findViewById(R.id.type_vol);
            viewHolder.publishDateVol = (TextView) convertView
                    .findViewById(R.id.publish_date_vol);
            viewHolder.rgeDateVol = (TextView) convertView
                    .findViewById(R.id.rge_date_vol);
            viewHolder.buyImage = (ImageView) convertView
                    .findViewById(R.id.buy_image);
            convertView.setTag(viewHolder);

        } else {
            // reuse the cached view
            viewHolder = (NewFundViewHolder) convertView.getTag();           
        }

        // With no data the row is returned without being filled in.
        if (this.funds == null || this.funds.size() == 0) {
            return convertView;
        }

        NewFundObj newFundObj = (NewFundObj) funds.get(position);

        // Fund name
        viewHolder.fundName.setText(newFundObj.getName());
      
        // Fund code
        viewHolder.fundCode.setText(newFundObj.getId());
        // Fund type
        viewHolder.typeVol.setText(newFundObj.getType());  
        // Publish date        
        viewHolder.publishDateVol.setText(newFundObj.getRgbTime());
        // Collect date
        viewHolder.rgeDateVol.setText("-"+newFundObj.getRgeTime());
        
        // buy button
        if (newFundObj.getBuy() != null && newFundObj.getBuy().equals("1")) {
            viewHolder.buyImage.setVisibility(View.VISIBLE);
            String fundId=newFundObj.getId();           
            // A new listener is made on each bind, so the tap carries this row's fund id even when
            // the view is recycled.
            viewHolder.buyImage.setOnClickListener(new NewFundClickListener(this,fundId));            
        } else {
            viewHolder.buyImage.setVisibility(View.GONE);
        }
        
        // The listener is swapped before setChecked, so the programmatic check reports this row's
        // fund. That fund's existence checks then make the call a no-op on the store, because the
        // box is set to its stored state.
        viewHolder.checkBox
                .setOnCheckedChangeListener(new NewFundCheckListener(this,position,newFundObj));
        // The stored state is re-read on every bind, so a fund added or removed elsewhere shows
        // correctly when its row is next drawn.
        checkedStates.put(position, NewFundListView.checkMyselfFundIsExist(newFundObj.getId()));
        viewHolder.checkBox.setChecked((Boolean) checkedStates.get(position));      
      
        return convertView;
    }

}
