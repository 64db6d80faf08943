/*
 * Turns a string array into option_item rows for OptionDrapDownView. The row at selectedPosition
 * gets the selectedColorResId text colour, the itemIconResId image when it is non-zero, and the
 * defaultIconResId background. Other rows get textColorResId, a hidden image and the
 * alertIconResId background. setOptions replaces the array and redraws.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.ccb.R;

final class OptionAdapter extends BaseAdapter {
    final OptionDrapDownView dropDownView;          // top-level
    private String[] options = null;
    private LayoutInflater inflater = null;
    
    public OptionAdapter(OptionDrapDownView dropDownView, Context context) {
        super();
        this.dropDownView = dropDownView;
        this.inflater = LayoutInflater.from(context);
    }
    
    public final void setOptions(String[] options) {
        this.options = options;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null array gives zero rows.
        return this.options == null ? 0 : this.options.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.options == null ? "" : this.options[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is ignored, so no state from another
        // position carries over.
        View view = this.inflater.inflate(R.layout.option_item, null);
        TextView text = (TextView) view.findViewById(R.id.option_textview);
        ImageView imageView = (ImageView) view.findViewById(R.id.option_imageview);
        text.setText(this.getItem(position).toString());
        
        if (this.dropDownView.selectedPosition == position) {
            text.setTextColor(this.dropDownView.getResources().getColor(
                    this.dropDownView.selectedColorResId));
          
            // Zero means no icon, and the image is left as the layout declares it.
            if (this.dropDownView.itemIconResId != 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(this.dropDownView.itemIconResId);
            }
            
            view.setBackgroundResource(this.dropDownView.defaultIconResId);
            
        } else {
            text.setTextColor(this.dropDownView.getResources().getColor(
                    this.dropDownView.textColorResId));
            imageView.setVisibility(View.GONE);
            view.setBackgroundResource(this.dropDownView.alertIconResId);
        }
        
        return view;
    }
}
