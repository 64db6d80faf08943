/*
 * Shows a pull-to-refresh list of funds backed by a DailyFundListAdapter that each constructor
 * creates and attaches to the inherited listView. createListView supplies that list, inflated from
 * a layout and given the id android.R.id.list. The other public methods pass list settings, new
 * data and refresh requests on to the inner list or the adapter.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;

import java.util.ArrayList;

public class DailyFundListView extends PullToRefreshListView {

	private DailyFundListAdapter adapter = null;

	public DailyFundListView(Context context) {
		super(context);
		initAdapter();
	}

	public DailyFundListView(Context context, int type) {
		super(context);
		initAdapter();
	}

	public DailyFundListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAdapter();
	}

	/**
	 * 判断缓存的基金信息中是否包含指定内容
	 */
	static boolean isInMyFunds(String key) {
		// Substring match on the string form of the cached fund list, so a key such as "12" also
		// matches an entry containing "1234".
		return MiddleProxy.fundDataBase.getFundInfos().toString().contains(key);
	}

	private void initAdapter() {
		adapter = new DailyFundListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public final ListView createListView() {
		ListView view = (ListView) inflate(getContext(),
				R.layout.product_listview, null);
		view.setId(android.R.id.list);
		return view;
	}

	public final void setSelection(int position) {
		listView.setSelection(position);
	}

	public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
		listView.setOnScrollListener(listener);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/**
	 * 设置基金列表
	 * 
	 * @param fundList
	 */
	public final void setFundList(ArrayList fundList) {
		// Skipped while no adapter exists; otherwise the list is handed to the adapter.
		if (adapter != null) {
			adapter.setInfos(fundList);
		}
	}

	/**
	 * 刷新当前屏
	 */
	public final void refresh() {
	    // Same effect as notifyDataChanged: the adapter redraws from its current data.
	    notifyDataChanged();
	}
	
	public final void notifyDataChanged() {
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		
	}
}
