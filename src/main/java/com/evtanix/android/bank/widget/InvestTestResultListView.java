/*
 * Lists investment-test results that mix money funds and bank products, each with a toggle for
 * adding to or removing from the saved favourites. On creation it reads the saved funds and
 * products for the "financing" store from MiddleProxy.fundDataBase into in-memory snapshots. The
 * adapter is built on this view, which is also the click listener. onClick reads the tapped view's
 * tag, prefixed "bank_" or "fund_", then saves the matching adapter row or deletes the saved one,
 * and finally asks the adapter to redraw.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.android.manager.ProductListItem;
import com.evtanix.fund.bitmap.HexinFundImageView;

import java.util.ArrayList;
import java.util.Iterator;

public class InvestTestResultListView extends ListView implements
		View.OnClickListener {

	private InvestTestResultListAdapter adapter = null;
	private ArrayList moneyFunds = null;
	private ArrayList products = null;

	public InvestTestResultListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public InvestTestResultListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public InvestTestResultListView(Context context) {
		super(context);
		init();
	}

	private void init() {
		// 根据类型加载本地自选基金
		moneyFunds = MiddleProxy.fundDataBase
				.getCollectMoneyFunds("financing");
		products = MiddleProxy.fundDataBase
				.getCollectProducts("financing");

		// 加载adapter
		adapter = new InvestTestResultListAdapter(this);
		this.setAdapter(adapter);
	}

	/**
	 * 判断是否已自选
	 */
	boolean isMoneyFundCollected(String id) {
		// Linear scan of the snapshot; a null or empty id never counts as collected.
		if (moneyFunds != null && id != null && !"".equals(id)) {
			Iterator iterator = moneyFunds.iterator();
			while (iterator.hasNext()) {
				MoneyFund fund = (MoneyFund) iterator.next();
				if (fund != null && id.equals(fund.getId())) {
					return true;
				}
			}
		}
		return false;
	}

	private ArrayList getAdapterData() {
		return this.adapter != null ? this.adapter.getItems()
				: null;
	}

	final boolean isProductCollected(String id) {
		if (products != null && id != null && !"".equals(id)) {
			Iterator iterator = products.iterator();
			while (iterator.hasNext()) {
				ProductListItem product = (ProductListItem) iterator.next();
				if (product != null && id.equals(product.getId())) {
					return true;
				}
			}
		}
		return false;
	}

	public final Object getItem(int position) {
		return this.adapter != null ? this.adapter.getItem(position) : null;
	}

	public final void setData(ArrayList data) {
		if (this.adapter != null) {
			this.adapter.setItems(data);
		}
	}

	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		// A tag that is not a String counts as missing and falls through to the redraw only.
		String funcode = (obj instanceof String) ? (String) obj : null;
		Iterator itor;
		if (funcode == null || funcode.length() == 0) {
			// 没有有效的标识，只刷新列表
		} else if (funcode.indexOf("bank_") >= 0) {
			// Both prefixes are five characters long, so "bank_A12" becomes "A12".
			funcode = funcode.substring(5);
			// Only the favourite toggle image changes saved data; other tagged views only trigger
			// the redraw.
			if (v instanceof HexinFundImageView) {
				if (!isProductCollected(funcode)) {
					// Finds the adapter row of the matching type whose id equals the tag and
					// persists that object keyed by the id; rows of the other type are skipped.
					itor = getAdapterData().iterator();
					while (itor.hasNext()) {
						Object to = itor.next();
						if (!(to instanceof ProductListItem)) {
							continue;
						}
						ProductListItem item = (ProductListItem) to;
						if (funcode.equals(item.getId())) {
							// 保存自选基金
							MiddleProxy.fundDataBase
									.saveObjectToDb("financing",
											item, funcode);
							break;
						}
					}
				} else { // 已经自选过了，需要删除
					if (products != null) {
						itor = products.iterator();
						while (itor.hasNext()) {
							ProductListItem product = (ProductListItem) itor
									.next();
							if (funcode.equals(product.getId())) {
								// The snapshot entry goes first, so isProductCollected turns false
								// at once; breaking right after remove keeps the iterator from
								// being used on the changed list.
								products.remove(product);
								break;
							}
						}
					}
					// 删除该自选基金
					MiddleProxy.fundDataBase.deleteObjectById(
							"financing", ProductListItem.class,
							funcode, "financing_list");
				}
			}
		} else if (funcode.indexOf("fund_") >= 0) {
			// Same five-character cut for the fund prefix: "fund_B7" becomes "B7".
			funcode = funcode.substring(5);
			if (v instanceof HexinFundImageView) {
				if (!isMoneyFundCollected(funcode)) {
					itor = getAdapterData().iterator();
					while (itor.hasNext()) {
						Object to = itor.next();
						if (!(to instanceof MoneyFund)) {
							continue;
						}
						MoneyFund fund = (MoneyFund) to;
						if (funcode.equals(fund.getId())) {
							// 保存自选基金
							MiddleProxy.fundDataBase
									.saveObjectToDb("financing",
											fund, funcode);
							break;
						}
					}

				} else { // 已经自选过了，需要删除
					if (moneyFunds != null) {
						itor = moneyFunds.iterator();
						while (itor.hasNext()) {
							MoneyFund moneyFund = (MoneyFund) itor.next();
							if (funcode.equals(moneyFund.getId())) {
								// As with products, the snapshot is updated before the database
								// delete from the money_fund_list table.
								moneyFunds.remove(moneyFund);
								break;
							}
						}
					}
					// 删除该自选基金
					MiddleProxy.fundDataBase.deleteObjectById(
							"financing", MoneyFund.class, funcode,
							"money_fund_list");
				}
			}
		}

		// Runs on every path, including the no-tag one, so the toggle icons can reflect the new
		// state.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
