/*
 * Adapter that fills a list with FundInfo entries, each row showing the fund's name and id with a
 * checkbox, a delete button and a drag image. getView hands the checkbox to
 * FundManagerCheckedListener, which swaps the button and image, and gives the delete button a
 * FundDeleteClickListener holding the row position and item. Count and items come straight from
 * the list, with the position used as the id.
 */
package com.evtanix.android.bank.ifund.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.FundInfo;

import java.util.List;

final class FundManagerListAdapter extends BaseAdapter {
	final FundManagerActivity activity;
	/**
	 * Raw list that must hold FundInfo objects, since getView casts each element.
	 */
	List items;

	public FundManagerListAdapter(FundManagerActivity activity, List items) {
		super();
		this.activity = activity;
		this.items = null;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return ((long) position);
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup goupview) {
        // A fresh row is inflated on every call and convertView is never reused, so no row keeps
        // listeners or text from an earlier position.
        View contentView = LayoutInflater.from(activity).inflate(
					R.layout.fund_manager_list_item, null);
		final CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.delete_image);
		TextView fundName = (TextView) contentView.findViewById(R.id.fund_name);
		TextView fundCode=(TextView) contentView.findViewById(R.id.fund_code);
		final Button deleteButton = (Button) contentView.findViewById(R.id.delete_btn);
		final ImageView dragImageView = (ImageView) contentView.findViewById(R.id.drag_image);
		final FundInfo fundInfo = (FundInfo) items.get(position);
		fundName.setText(fundInfo.getFundName());
		fundCode.setText(fundInfo.getId());
		checkBox.setOnCheckedChangeListener(new FundManagerCheckedListener(
				FundManagerListAdapter.this, deleteButton,dragImageView));
		deleteButton
		.setOnClickListener(new FundDeleteClickListener (FundManagerListAdapter.this,position,fundInfo));
		
		
		return contentView;
	}
}
