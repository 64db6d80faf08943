/*
 * Supplies one row per ForexInfo in the list it is given, and reuses rows through a
 * ForexViewHolder kept in each view's tag. Rows are inflated from the fund list item layout. The
 * date view is always hidden, and a missing price or change shows "--". ForexHandler creates this
 * adapter once and later swaps the list in through setItems.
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
import com.evtanix.android.manager.ForexInfo;

import java.util.List;

final class ForexListAdapter extends BaseAdapter {

	final MyForexComponent owner;

	private List items = null;

	public ForexListAdapter(MyForexComponent forexComponent, List items2) {
		owner = forexComponent;
		items = items2;
	}

	/**
	 * Replaces the list reference, not its contents, and notifies observers so the list view
	 * redraws from it.
	 */
	public final void setItems(List items2) {
		items = items2;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored rather than passed on to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ForexViewHolder holder;
		Resources resources;
		final ForexInfo stock;
		resources = this.owner.getResources();
		// Only a new row inflates the layout and looks up its views; a recycled row gets them back
		// from its tag.
		if (view == null) {
			holder = new ForexViewHolder(owner);
			view = LayoutInflater.from(owner.getContext()).inflate(
					R.layout.my_fund_list_item, null);
			holder.nameView = (TextView) view.findViewById(R.id.fund_name);
			holder.codeView = (TextView) view.findViewById(R.id.fund_code);
			holder.changeView = (TextView) view.findViewById(R.id.alternation);
			holder.dateView = (TextView) view
					.findViewById(R.id.alternation_date);
			holder.rangeView = (TextView) view.findViewById(R.id.amount_range);

			view.setTag(holder);
		} else {
			holder = (ForexViewHolder) view.getTag();
		}
		stock = (ForexInfo) items.get(i);
		holder.nameView.setText(stock.getForexName());
		holder.codeView.setText(stock.getId());
		// A null or empty price shows "--".
		if (stock.getForexPrice() != null
				&& !stock.getForexPrice().equals("")) {
			holder.changeView.setText(stock.getForexPrice());
		} else {
			holder.changeView.setText("--");
		}
		holder.dateView.setVisibility(View.GONE);
		String range = stock.getForexZF();
		if (range != null) {
			// A real change gets a percent sign, so "1.25" becomes "1.25%"; "--" or an empty
			// string shows "--".
			if (!range.equals("--") && !range.equals("")) {
				range = range + "%";
				holder.rangeView.setText(range);
			} else {
				holder.rangeView.setText("--");
			}
			// The colour is picked from the suffixed value: "-0.8%" starts with a minus and turns
			// green, "1.25%" turns red, and "--" stays black.
			if (range.equals("--") || range.equals("")) {
				holder.rangeView.setTextColor(resources.getColor(R.color.black));
			} else if (range.startsWith("-")) {
				holder.rangeView.setTextColor(resources
						.getColor(R.color.text_green));
			} else {
				holder.rangeView.setTextColor(resources
						.getColor(R.color.text_red));
			}

		} else {
			// A null change shows "--" in black.
			holder.rangeView.setText("--");
			holder.rangeView.setTextColor(resources.getColor(R.color.black));
		}

		return view;
	}
}
