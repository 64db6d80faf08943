/*
 * Binds a list of GJSHQModel rows to my_fund_list_item rows for MyGJSHQComponent. Each row's
 * GJSHQViewHolder is kept in the row's tag, so a recycled row skips the findViewById lookups. The
 * adapter holds the caller's list, and setModels replaces it and triggers a redraw. Each row shows
 * the sec name and the formatted code. It also shows the getFoo1n text, or "--" when that is
 * absent. The date view is always hidden. getFoo3n is read as a fraction, shown as a percentage
 * and coloured by its sign.
 */
package com.evtanix.android.bank.widget;

import android.content.res.Resources;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.GJSHQModel;
import com.evtanix.android.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

final class GJSHQAdapter extends BaseAdapter {
    final MyGJSHQComponent gjshqComponent;     // top-level
    /**
     * Must be non-null whenever the list view asks for rows, because getCount and getItem call it
     * without a check.
     */
    private List models = null;
    
    public GJSHQAdapter(MyGJSHQComponent myGJSHQComponent, List models) {
        super();
        this.gjshqComponent = myGJSHQComponent;
        this.models = models;
    }
    
    /**
     * Replaces the backing list and notifies observers, so the attached list view asks getCount
     * and getView again.
     */
    public final void setModels(List models) {
        this.models = models;
        this.notifyDataSetChanged();
    }
    
    @Override
    public final int getCount() {
        return this.models.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.models.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just row positions, so an id follows the slot, not the model, when the list
        // changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Get resources.
        Resources resources = this.gjshqComponent.getResources();
        
        // A recycled convertView must have been inflated by this method, since its tag is cast
        // straight to GJSHQViewHolder below.
        GJSHQViewHolder viewHolder = null;
        
        if (convertView == null) {
            // No cached view. Create a new view.
            
            // Create the view holder.
            viewHolder = new GJSHQViewHolder(this.gjshqComponent);
            
            // Inflate the layout.
            convertView = LayoutInflater.from(this.gjshqComponent.getContext()).inflate(
                    R.layout.my_fund_list_item, null);
            
            // Get references to views.
            viewHolder.fundName = (TextView) convertView.findViewById(R.id.fund_name);
            viewHolder.fundCode = (TextView) convertView.findViewById(R.id.fund_code);
            viewHolder.alternation = (TextView) convertView.findViewById(R.id.alternation);
            viewHolder.alternationDate = (TextView) convertView.findViewById(R.id.alternation_date);
            viewHolder.amountRange = (TextView) convertView.findViewById(R.id.amount_range);
            
            // Setup tag.
            convertView.setTag(viewHolder);
            
        } else {
            // Reuse the cached view holder.
            viewHolder = (GJSHQViewHolder) convertView.getTag();
        }
        
        // Get model.
        GJSHQModel model = (GJSHQModel) this.models.get(position);
        
        // Update views.
        
        // Fund name.
        viewHolder.fundName.setText(model.getSecName());
        
        // Fund code.
        viewHolder.fundCode.setText(StringUtils.formatCode(model.getId()));
        
        // Alternation.
        if (model.getFoo1n() == null || model.getFoo1n().equals("") == true) {
            // Both null and the empty string show the "--" placeholder.
            viewHolder.alternation.setText("--");
        } else {
            viewHolder.alternation.setText(model.getFoo1n());
        }
        
        // Date.
        viewHolder.alternationDate.setVisibility(View.GONE);
        
        // Amount range.
        String amountRange = model.getFoo3n();
        
        // A null rate shows "--" and skips the colour step entirely.
        if (amountRange != null) {
            if (amountRange.equals("--") == true || amountRange.equals("") == true) {
                // Invalid data.
                viewHolder.amountRange.setText("--");
                
            } else {
                // Valid data, append '%', and data is percentage.
                amountRange = new DecimalFormat("##0.00").format(Double.parseDouble(amountRange) * 100.0);
                // The raw value is a fraction scaled by 100 and rounded to two decimals. For
                // example, "0.0123" becomes 1.23, then "1.23" and "1.23%", while "-0.05" becomes
                // "-5.00%". Text that parseDouble cannot read throws NumberFormatException.
                amountRange = amountRange + "%";
                
                viewHolder.amountRange.setText(amountRange);
            }
            
            // Set text color, red - positive, green - negative.
            if (amountRange.equals("--") == true) {
                // Only the "--" placeholder is drawn black.
                viewHolder.amountRange.setTextColor(resources.getColor(R.color.black));
                
            } else {
                // The sign is read from the formatted text. A leading '-' gives green; anything
                // else, zero included, gives red.
                if (amountRange.startsWith("-") == true) {
                    viewHolder.amountRange.setTextColor(resources.getColor(R.color.text_green));

                } else {
                    viewHolder.amountRange.setTextColor(resources.getColor(R.color.text_red));
                }
                
            }
            
        } else {
            // Null data.
            viewHolder.amountRange.setText("--");
        }

        return convertView;
    }
    
    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are dropped here because the BaseAdapter observable throws
        // IllegalArgumentException on null.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
