/*
 * Pull-to-refresh list of money funds in which each row has a favourite toggle. Rows come in
 * through setData and are held by a MoneyFundListAdapter built on this view. loadCollectedFunds
 * reads the saved funds from the "financing" store into collectedFunds and redraws, and
 * isCollected checks ids against that snapshot. onClick treats the tapped image's String tag as a
 * fund id. It either saves the fund plus a FundInfo summary and shows the delete icon, or deletes
 * both records and shows the add icon.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.fund.bitmap.HexinFundImageView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 货币基金列表视图
 */

public class MoneyFundListView extends PullToRefreshListView implements
		View.OnClickListener {

	private MoneyFundListAdapter adapter = null;
	private ArrayList collectedFunds = null;
	
	public MoneyFundListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAdapter();
	}

	public MoneyFundListView(Context context, int defaultIndex) {
		super(context);
		initAdapter();
	}

	public MoneyFundListView(Context context) {
		super(context);
		initAdapter();
	}

	boolean isCollected(String id) {
		// Until loadCollectedFunds runs, the snapshot is null and every id reads as not collected.
		if (collectedFunds != null && id != null && !"".equals(id)) {
			Iterator iterator = collectedFunds.iterator();
			while (iterator.hasNext()) {
				MoneyFund fund = (MoneyFund) iterator.next();
				if (fund != null && id.equals(fund.getId())) {
					return true;
				}
			}
		}
		return false;
	}

	private void initAdapter() {
		adapter = new MoneyFundListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public final ListView createListView() {
		ListView listview = (ListView) inflate(getContext(),
				R.layout.product_listview, null);
		listview.setId(16908298);

		return listview;
	}

	public final MoneyFund getFund(int position) {
		// The cast assumes every adapter item is a MoneyFund.
		return adapter != null ? (MoneyFund) adapter.getItem(position) : null;
	}

	public final void setData(ArrayList data) {
		if (adapter != null) {
			adapter.setItems(data);
		}
	}
	
	public final void clearData() {
		if(adapter != null && adapter.getItems() != null) {
			// Empties the adapter's own list in place without redrawing; refreshList shows the
			// change.
			adapter.getItems().clear();
		}
	}

	/*
	 * 加载自选的货币基金
	 */
	public final void loadCollectedFunds() {
		// Replaces the snapshot with a fresh read, then redraws so the toggle icons match it.
		collectedFunds = MiddleProxy.fundDataBase
				.getCollectMoneyFunds("financing");
		refreshList();
	}
	

	/**
	 * 刷新列表条目
	 */
	public final void refreshList() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		Object objId = v.getTag();
		String id = (objId instanceof String) ? (String) objId : null;
		if (id != null && !"".equals(id)) {
			if (v instanceof HexinFundImageView) {
				Iterator itor = null;
				HexinFundImageView imageView = (HexinFundImageView) v;
				// 判断是否已自选
				if (!isCollected(id)) {
					// Searches the rows currently held by the adapter, not the database, for the
					// fund whose id equals the tag.
					itor = ((adapter != null) ? adapter.getItems() : null)
							.iterator();
					while (itor.hasNext()) {
						MoneyFund fund = (MoneyFund) itor.next();
						if (id.equals(fund.getId())) { // 找到匹配的货币基金
							// 保存自选货币基金
							MiddleProxy.fundDataBase.saveObjectToDb(
									"financing", fund, fund.getId());
							// 保存详细信息
							FundInfo fundInfo = new FundInfo();
							fundInfo.setId(fund.getId());
							fundInfo.setFundName(fund.getMc());
							fundInfo.setNav(fund.getWyrsy());
							fundInfo.setAlternationDate(fund.getSj());
							fundInfo.setRate(fund.getQrnhsy());
							fundInfo.setFundType("1");
							MiddleProxy.fundDataBase.saveObjectToDb(
									"financing", fundInfo,
									fund.getId());
							// The icon switches to the delete image only after both saves, and
							// only when a matching row was found.
							imageView
									.setBackgroundResource(R.drawable.optional_del_img);
							break;
						}
					}
				} else { // 已经自选过了，需要删除
					// Looks the id up in the snapshot and, on a match, removes the MoneyFund
					// record from money_fund_list and the FundInfo record from fund_info, both
					// saved by the branch above.
					itor = collectedFunds.iterator();
					while (itor.hasNext()) {
						MoneyFund fund = (MoneyFund) itor.next();
						if (id.equals(fund.getId())) {
							imageView
									.setBackgroundResource(R.drawable.optional_add_img);
							//删除该自选基金
							MiddleProxy.fundDataBase.deleteObjectById(
									"financing", MoneyFund.class, id, 
									"money_fund_list");
							MiddleProxy.fundDataBase.deleteObjectById(
									"financing", FundInfo.class, id, 
									"fund_info");
							break;
						}
					}
				}
			}
		}
	}
}
