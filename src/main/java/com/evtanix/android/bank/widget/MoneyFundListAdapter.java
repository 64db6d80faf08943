/*
 * Backs MoneyFundListView with one money fund row per MoneyFund and reuses rows through a
 * MoneyFundListViewHolder in each view's tag. Each row shows the name and code, yield, period,
 * date, amount and income. It also shows an icon whose picture follows whether the list view
 * reports the fund as collected, and clicks on that icon go back to the list view with the fund
 * code as its tag.
 */
package com.evtanix.android.bank.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.MoneyFund;

import java.util.ArrayList;

final class MoneyFundListAdapter extends BaseAdapter {

	final MoneyFundListView listView;

	private ArrayList items = null;

	MoneyFundListAdapter(MoneyFundListView moneyfundlist) {
		this.listView = moneyfundlist;
	}

	public final ArrayList getItems() {
		return items;
	}

	/**
	 * The first non-empty list is kept by reference, and later lists are appended to it, so pages
	 * accumulate. No change notification is sent here, so the list view redraws only when
	 * something else notifies it.
	 */
	public final void setItems(ArrayList items) {
		if (this.items == null) {
			if (items != null && items.size() > 0) {
				this.items = items;
			}
		} else {
			this.items.addAll(items);
		}
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int index) {
		return (items != null && items.size() > index) ? (MoneyFund) items
				.get(index) : null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parentViewGroup) {

		MoneyFundListViewHolder holder;

		// Every row uses the same layout, so any recycled view is taken to carry this holder.
		if (convertView == null) {

			convertView = MoneyFundListView.inflate(listView.getContext(),
					R.layout.money_fund_item, null);

			holder = new MoneyFundListViewHolder();
			holder.nameCodeView = (TextView) convertView
					.findViewById(R.id.name_code);
			holder.rateView = (TextView) convertView.findViewById(R.id.qrnh_rate);
			holder.periodView = (TextView) convertView.findViewById(R.id.qxsd);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.amountView = (TextView) convertView.findViewById(R.id.tzje);
			holder.incomeView = (TextView) convertView.findViewById(R.id.wyrsy);
			holder.imageView = (ImageView)convertView.findViewById(R.id.image_sc);

			convertView.setTag(holder);
		} else {
			holder = (MoneyFundListViewHolder) convertView.getTag();
		}

		final MoneyFund fund = (MoneyFund) getItem(position);

		if (fund != null) {
			if(listView.isCollected(fund.getId())){
				holder.imageView.setBackgroundResource(R.drawable.optional_del_img);
			}else{
				holder.imageView.setBackgroundResource(R.drawable.optional_add_img);
			}
			// Unlike the test result adapter, the tag here is the bare fund code with no prefix.
			holder.imageView.setTag(fund.getId());//存储基金代码
			holder.imageView.setOnClickListener(listView);
			// One builder is cleared between fields: name "A" with code "001" gives "A(001)", and
			// a yield of "2.1" gives "2.1%".
			final StringBuilder builder = new StringBuilder(fund.getMc());
			builder.append("(").append(fund.getId()).append(")");
			holder.nameCodeView.setText(builder.toString());

			builder.setLength(0);
			builder.append(fund.getQrnhsy()).append("%");
			holder.rateView.setText(builder.toString());

			builder.setLength(0);
			builder.append(listView.getContext().getString(R.string.qxsd_str2)).append(" ").append(fund.getQxsd());
			holder.periodView.setText(builder.toString());

			builder.setLength(0);
			holder.dateView.setText(fund.getSj());
			
			builder.append(fund.getTzje()).append(listView.getContext().getString(R.string.unit_yq));
			holder.amountView.setText(builder.toString());

			holder.incomeView.setText(fund.getWyrsy());
		}

		return convertView;
	}
}
