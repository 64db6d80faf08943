/*
 * Binds FundInfo records to my_fund_list_item rows for MyFundComponent, keeping a MyFundViewHolder
 * in each row's tag so recycled rows reuse their views. Each row shows the fund name, the raw id
 * and the nav value with its date; the date is hidden when nav is missing. The rate is shown with
 * '%' appended and coloured by sign. The rate is shown as given, not multiplied by 100 as in
 * GJSHQAdapter.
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
import com.evtanix.android.manager.FundInfo;

import java.util.List;

final class MyFundAdapter extends BaseAdapter {
    final MyFundComponent fundComponent;     // top-level
    /**
     * Must be non-null while attached, since getCount and getItem use it without a check; setFunds
     * swaps it and redraws.
     */
    private List funds = null;
    
    public MyFundAdapter(MyFundComponent myFundComponent, List funds) {
        super();
        this.fundComponent = myFundComponent;
        this.funds = funds;
    }
    
    /**
     * Replaces the backing list and notifies observers, so the list view rebinds its visible rows.
     */
    public final void setFunds(List funds) {
        this.funds = funds;
        this.notifyDataSetChanged();
    }
    
    @Override
    public final int getCount() {
        return funds.size();
    }

    @Override
    public final Object getItem(int position) {
        return funds.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Get resources.
        Resources resources = this.fundComponent.getResources();
        
        MyFundViewHolder viewHolder = null;
        
        if (convertView == null) {
            // No cached view. Create a new view.
            
            // Create the view holder.
            viewHolder = new MyFundViewHolder(this.fundComponent);
            
            // Inflate the layout.
            convertView = LayoutInflater.from(this.fundComponent.getContext()).inflate(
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
            viewHolder = (MyFundViewHolder) convertView.getTag();
        }
        
        // Get model.
        FundInfo model = (FundInfo) this.funds.get(position);
        
        // Update views.
        
        // Fund name.
        viewHolder.fundName.setText(model.getFundName());
          
        // Fund code.
        viewHolder.fundCode.setText(model.getId());
        
        // Alternation and date.
        if (model.getNav() == null || model.getNav().equals("") == true
                || model.getNav().equals("--") == true) {
            // Empty result.
            viewHolder.alternation.setText("--");
            // The date is hidden here and made visible in the other branch, because a recycled row
            // may still carry another fund's date.
            viewHolder.alternationDate.setVisibility(View.GONE);
            
        } else {
            String alternation = model.getNav();
            viewHolder.alternation.setText(alternation);
            // The date text is shown exactly as getAlternationDate returns it.
            viewHolder.alternationDate.setText(model.getAlternationDate());
            viewHolder.alternationDate.setVisibility(View.VISIBLE);
        }
        
        // Amount range.
        String amountRange = model.getRate();
        
        // A null rate resets the text and the color to the neutral black.
        if (amountRange != null) {
            // "" is normalised to "--", so the single colour test below catches both invalid
            // forms.
            if (amountRange.equals("--") == true || amountRange.equals("") == true) {
                // Invalid data.
                amountRange = "--";
                viewHolder.amountRange.setText("--");
                
            } else {
                // Valid data, append '%'
                amountRange = amountRange + "%";
                // The rate is used verbatim: "1.5" shows as red "1.5%", and "-0.8" shows as green
                // "-0.8%".
                viewHolder.amountRange.setText(amountRange);
            }
            
            // Set text color, red - positive, green - negative.
            if (amountRange.equals("--") == true) {
                viewHolder.amountRange.setTextColor(resources.getColor(R.color.black));
                
            } else {
                // A leading '-' on the text marks a negative rate; any other text, zero included,
                // is red.
                if (amountRange.startsWith("-") == true) {
                    viewHolder.amountRange.setTextColor(resources.getColor(R.color.text_green));

                } else {
                    viewHolder.amountRange.setTextColor(resources.getColor(R.color.text_red));
                }
                
            }
            
        } else {
            // Null data.
            viewHolder.amountRange.setText("--");
            viewHolder.amountRange.setTextColor(resources.getColor(R.color.black));
        }

        return convertView;
    }
    
    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            // Null observers are skipped because the BaseAdapter observable throws
            // IllegalArgumentException on null.
            super.unregisterDataSetObserver(observer);
        }
    }
}
