/*
 * Adapts one of three model lists held by a ProductListView to list rows, reading the list type
 * and the lists from the view's fields on every call. getView reuses a ProductViewHolder kept in
 * the row's tag and fills five text fields from the selected model. It then starts an icon load
 * through AsyncImageLoader, whose ProductImageCallback sets the loaded drawable on the row's icon.
 */
package com.evtanix.android.bank.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.AsyncImageLoader;
import com.evtanix.android.manager.GJSModel;
import com.evtanix.android.manager.NewJJModel;
import com.evtanix.android.manager.ProductListItem;
import com.evtanix.fund.bitmap.HexinFundImageView;

/**
 * Feeds the list from one of the model lists chosen by listView.listType: products when it is 1,
 * gjsItems when it is 2, newJJItems when it is 3.
 */
final class ProductListAdapter extends BaseAdapter {
	/**
	 * The owning list view, whose listType, lists, context and resources feed every method here.
	 */
	final ProductListView listView;

	ProductListAdapter(final ProductListView listview) {
		listView = listview;
	}

	/**
	 * Any listType other than 1, 2 or 3 yields an empty list, so getView is not reached for it.
	 */
	public final int getCount() {
		if (listView.listType == 1) return (listView.products.size());
		else if (listView.listType == 2) return (listView.gjsItems.size());
		else if (listView.listType == 3) return (listView.newJJItems.size());
		else return 0;
	}

	public final Object getItem(int position) {
		// Types 2 and 3 return null when their list is null, type 1 has no such check, and an
		// unknown type yields null.
		if (listView.listType == 1) {
			return listView.products.get(position);
		}
		else if (listView.listType == 2) {
			return listView.gjsItems != null ? (Object)(listView.gjsItems.get(position)) : null;
		}
		else if (listView.listType == 3) {
			return listView.newJJItems != null ? (Object)(listView.newJJItems.get(position)) : null;
		}
		return null;
	}

	/**
	 * Row ids are just positions, so an id follows the slot and not the item.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup viewgroup) {
		ProductViewHolder holder;
		// A row is inflated only when no recycled view is offered. Type 3 uses its own layout and
		// every other type uses the product layout. The six child views are found once and cached
		// in a holder stored as the row's tag.
		if (view == null) {
			view = (listView.listType != 3) ? ProductListView.inflate(listView.getContext(),
					R.layout.product_item, null) : ProductListView.inflate(listView.getContext(), R.layout.product_jj_item, null);
			holder = new ProductViewHolder();
			holder.icon = (HexinFundImageView) view.findViewById(R.id.bank_icon);
			holder.name = (TextView) view.findViewById(R.id.item1_name);
			holder.value = (TextView) view.findViewById(R.id.item2_value);
			holder.label = (TextView) view.findViewById(R.id.item3);
			holder.weight = (TextView) view.findViewById(R.id.item4_value);
			holder.customLabel = (TextView) view.findViewById(R.id.item5);

			view.setTag(holder);
		}else {
			holder = (ProductViewHolder) view.getTag();
		}

		// Each value starts empty; picPath is assigned only for types 2 and 3.
		String pctName = "";
		String punty = "";
		String label = "";
		String weight = "";
		String customlabel = "";
		String picPath = "";
		// Every type other than 1 and 2 is read from newJJItems, since getCount keeps other types from
		// reaching here.
		if (listView.listType == 1) {
			ProductListItem item = (ProductListItem) (listView.products.get(position));
			pctName = item.getPnameshot();
			// Example: a rate of 4.5 shows as "4.5%", a lowest investment of 5 with currency 元
			// reads "5万元起", and an expiration of 90 reads "90天".
			punty = item.getExpect_yearly_yield_rate() + "%";
			label = item.getYield_type();
			weight = item.getLowest_invest_money() + "万" + item.getCurrency() + "起";
			customlabel = item.getFinancing_expiration() + "天";
		}
		else if (listView.listType == 2) {
			GJSModel itemDic = (GJSModel) (listView.gjsItems.get(position));
			pctName = itemDic.pctName;
			punty = itemDic.punty;
			label = itemDic.label;
			weight = itemDic.weight;
			customlabel = itemDic.customlabel;
			ProductListView.newResourceUrl(itemDic.picPath1);
			picPath = itemDic.picPath1;
		}
		else {
			NewJJModel itemDic = (NewJJModel) (listView.newJJItems.get(position));
			pctName = itemDic.fundName;
			punty = itemDic.fundCode;
			label = itemDic.getJJFundCompany();
			weight = itemDic.fundType;
			customlabel = itemDic.getIssueDate();
			ProductListView.newResourceUrl(itemDic.picPath1);
			picPath = itemDic.picPath1;
		}

		// All five fields are set on every bind, so a recycled row never keeps text from its
		// previous position.
		holder.name.setText(pctName);
		holder.value.setText(punty);
		holder.label.setText(label);
		holder.weight.setText(weight);
		holder.customLabel.setText(customlabel);

		// The icon is looked up from the row again instead of being taken from holder.icon; both
		// come from the bank_icon id.
		HexinFundImageView imgView = (HexinFundImageView) view.findViewById(R.id.bank_icon);
		// A new callback is made for each bind, tied to this row's icon view, and the default bank
		// icon resource is passed along with the path.
		AsyncImageLoader.loadDrawable(picPath, new ProductImageCallback(this, imgView), listView.getResources(),
				R.drawable.bank_icon_default);
		return view;
	}
}
