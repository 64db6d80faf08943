/*
 * Backs InvestTestResultListView with a mixed list, where MoneyFund items get a money fund row and
 * ProductListItem items get a product row. Each kind has its own holder class, and a recycled view
 * is reused only when its tag holds the matching holder. Every row carries a watch icon whose
 * background follows the list view's collected state and whose clicks go back to the list view.
 * Product rows also show a bank logo from BankBitMapCache, a yield label and a badge chosen from
 * the product's type.
 */
package com.evtanix.android.bank.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.BankBitMapCache;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.android.manager.ProductListItem;
import com.evtanix.fund.bitmap.BitmapLoader;
import com.evtanix.fund.bitmap.HexinFundImageView;

import java.util.ArrayList;

public final class InvestTestResultListAdapter extends BaseAdapter {

	/**
	 * Stays null until the first non-empty list arrives; getCount and getItem treat null as empty.
	 */
	private ArrayList items = null;
	final InvestTestResultListView listView;

	public InvestTestResultListAdapter(InvestTestResultListView listview) {
		this.listView = listview;
	}

	public final ArrayList getItems() {
		return items;
	}

	/**
	 * The first non-empty list is kept by reference. After that, a different list has its contents
	 * copied into the kept one, so the caller's first list changes too. Passing the same list
	 * skips the copy, because clear() would empty it before addAll.
	 */
	public final void setItems(ArrayList items) {
		if (this.items == null) {
			if (items != null && items.size() > 0) {
				this.items = items;
			}
		} else if (this.items != items) {
			this.items.clear();
			this.items.addAll(items);
		}
		this.notifyDataSetChanged();
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int index) {
		// An index past the end returns null instead of throwing.
		return (items != null && items.size() > index) ? items.get(index)
				: null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parentViewGroup) {

		// Items that are neither MoneyFund nor ProductListItem get no binding, and convertView is
		// returned as it came.
		if (getItem(position) instanceof MoneyFund) {// 货币基金

			MoneyFundViewHolder holder;

			// A null view, or one tagged with a product holder, cannot be reused for a money fund
			// row.
			if (convertView == null
					|| !(convertView.getTag() instanceof MoneyFundViewHolder)) {

				convertView = InvestTestResultListView.inflate(
						listView.getContext(), R.layout.money_fund_item, null);

				holder = new MoneyFundViewHolder();
				holder.nameCodeView = (TextView) convertView
						.findViewById(R.id.name_code);
				holder.rateView = (TextView) convertView
						.findViewById(R.id.qrnh_rate);
				holder.periodView = (TextView) convertView
						.findViewById(R.id.qxsd);
				holder.dateView = (TextView) convertView.findViewById(R.id.date);
				holder.amountView = (TextView) convertView
						.findViewById(R.id.tzje);
				holder.incomeView = (TextView) convertView
						.findViewById(R.id.wyrsy);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.image_sc);

				convertView.setTag(holder);
			} else {
				holder = (MoneyFundViewHolder) convertView.getTag();
			}

			final MoneyFund fund = (MoneyFund) getItem(position);

			if (fund != null) {
				if (listView.isMoneyFundCollected(fund.getId())) {
					holder.imageView
							.setBackgroundResource(R.drawable.ygz);
				} else {
					holder.imageView
							.setBackgroundResource(R.drawable.wgz);
				}
				// The "fund_" prefix lets the shared click listener tell money fund icons from
				// product icons, which use "bank_".
				holder.imageView.setTag("fund_"
						+ fund.getId());
				holder.imageView.setOnClickListener(listView);
				// One builder is reused and cleared with setLength(0) between fields; name "A"
				// with id "001" gives "A(001)".
				final StringBuilder builder = new StringBuilder(fund.getMc());
				builder.append("(").append(fund.getId()).append(")");
				holder.nameCodeView.setText(builder.toString());

				builder.setLength(0);
				builder.append(fund.getQrnhsy()).append("%");
				holder.rateView.setText(builder.toString());

				builder.setLength(0);
				builder.append(
						listView.getContext().getString(R.string.qxsd_str2))
						.append(" ").append(fund.getQxsd());
				holder.periodView.setText(builder.toString());

				// The date is set directly, and the cleared builder is then reused for the amount
				// plus the unit string.
				builder.setLength(0);
				holder.dateView.setText(fund.getSj());

				builder.append(fund.getTzje()).append(
						listView.getContext().getString(R.string.unit_yq));
				holder.amountView.setText(builder.toString());

				holder.incomeView.setText(fund.getWyrsy());
			}

		} else if (getItem(position) instanceof ProductListItem) {

			InvestTestViewHolder holder;

			if (convertView == null
					|| !(convertView.getTag() instanceof InvestTestViewHolder)) {

				convertView = InvestTestResultListView.inflate(
						listView.getContext(), R.layout.product_item, null);

				holder = new InvestTestViewHolder(listView);
				holder.iconImage = (ImageView) convertView
						.findViewById(R.id.image_sc);
				holder.chartImage = (HexinFundImageView) convertView.findViewById(R.id.bank_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.item1_name);
				holder.rateView = (TextView) convertView.findViewById(R.id.rate);
				holder.valueView = (TextView) convertView.findViewById(R.id.item2_value);
				holder.titleView = (TextView) convertView.findViewById(R.id.item3);
				holder.statusView = (TextView) convertView.findViewById(R.id.item4_value);
				holder.amountView = (TextView) convertView.findViewById(R.id.item5);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.stateImage);

				convertView.setTag(holder);
			} else {
				holder = (InvestTestViewHolder) convertView.getTag();
			}

			final ProductListItem productItem = (ProductListItem) getItem(position);

			if (productItem != null) {

				holder.arrowImage.setVisibility(View.VISIBLE);
				// A sale state of 1 shows onsale, 0 shows blocksale, and any other value keeps
				// saling.
				int stateId = R.drawable.saling;
				if (productItem.getSale_state() == 1) {
					stateId = R.drawable.onsale;
				} else if (productItem.getSale_state() == 0) {
					stateId = R.drawable.blocksale;
				}
				holder.arrowImage.setImageResource(stateId);

				final ProductListItem fund = (ProductListItem) getItem(position);

				if (fund != null) {
					if (listView.isProductCollected(fund.getId())) {
						holder.iconImage
								.setBackgroundResource(R.drawable.ygz);
					} else {
						holder.iconImage
								.setBackgroundResource(R.drawable.wgz);
					}
				}
				holder.iconImage.setTag("bank_"
						+ fund.getId());
				holder.iconImage.setOnClickListener(listView);
				// "Bank" products get the cached logo only as background, with the image cleared.
				// Other types get it as both background and image, and fall back to a default icon
				// when no logo loads.
				if ("Bank".equals(productItem
						.getFinancing_type())) {
					Bitmap extbitmap = null;

					// The logo map is filled on demand when it is missing or empty, and logos are
					// then looked up by the product's bcode.
					if (BankBitMapCache.BANKRESMAP == null
							|| BankBitMapCache.BANKRESMAP.size() <= 0) {
						MiddleProxy.initBankBitmapCache();
					}
					holder.chartImage.getWidth();
					holder.chartImage.getHeight();
					holder.chartImage.setImageDrawable(null);
					extbitmap = BitmapLoader.loadBitmap(listView.getContext(),
							((Integer) BankBitMapCache.BANKRESMAP
									.get(productItem.getBcode())).intValue());
					if (extbitmap != null) {
						holder.chartImage
								.setBackgroundDrawable(new BitmapDrawable(
										listView.getResources(), extbitmap));

					}

				} else {

					if (BankBitMapCache.BANKRESMAP == null
							|| BankBitMapCache.BANKRESMAP.size() <= 0) {
						MiddleProxy.initBankBitmapCache();
					}
					holder.chartImage.getWidth();
					holder.chartImage.getHeight();
					Bitmap extbitmap = BitmapLoader
							.loadBitmap(
									listView.getContext(),
									((Integer) BankBitMapCache.BANKRESMAP
											.get(productItem.getBcode()))
											.intValue());
					if (extbitmap != null) {
						holder.chartImage
								.setBackgroundDrawable(new BitmapDrawable(
										listView.getResources(), extbitmap));

					}
					if (extbitmap != null) {
						holder.chartImage
								.setImageDrawable(new BitmapDrawable(
										listView.getResources(), extbitmap));
					} else {// 默认图片
						holder.chartImage.getWidth();
						holder.chartImage.getHeight();
						extbitmap = BitmapLoader.loadBitmap(
								listView.getContext(),
								R.drawable.bank_icon_default);
						holder.chartImage
								.setImageDrawable(new BitmapDrawable(listView
										.getResources(), extbitmap));
					}
				}

				holder.nameView.setText(productItem.getPnameshot());

				// Fund products are labelled with a 7-day annualised yield and a short-term badge.
				// Other products are badged by whether their yield type contains "非保本" (not
				// principal-protected) and are labelled with an expected yield rate.
				if ("Fund".equals(productItem.getFinancing_type())) {
					holder.rateView.setText("7日年化收益: ");
					holder.titleView.setText("短期");
					holder.titleView
							.setBackgroundResource(R.drawable.short_type);
				} else {

					if (productItem.getYield_type().contains("非保本")) {
						holder.titleView.setText("非保");
						holder.titleView
								.setBackgroundResource(R.drawable.unsafe_type);
					} else {
						holder.titleView.setText("保本");
						holder.titleView
								.setBackgroundResource(R.drawable.safe_type);
					}

					holder.rateView.setText("预期收益率: ");
				}

				// For funds, the minimum investment is followed by the currency and "起". Other
				// products insert "万", so a minimum of 5 reads as 5万, then the currency and "起".
				if ("Fund".equals(productItem.getFinancing_type())) {
					holder.statusView.setText(productItem
							.getLowest_invest_money() + productItem.getCurrency() + "起");
				} else {
					holder.statusView.setText(productItem
							.getLowest_invest_money() + "万" + productItem.getCurrency() + "起");
				}
				// The term is shown in days and the expected yearly rate with a percent sign, so
				// 90 and 4.5 give "90天" and "4.5%".
				holder.amountView.setText(productItem
						.getFinancing_expiration() + "天");
				holder.valueView.setText(productItem
						.getExpect_yearly_yield_rate() + "%");
			}
		}

		return convertView;
	}
}
