/*
 * Plugs a RevenueRankAdapter, built with this view, into the list from createListView. Scroll,
 * click, selection and data calls are passed straight to that inner ListView and adapter.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import java.util.ArrayList;

/**
 * 收益排行列表
 */
public class RevenueRankListView extends PullToRefreshListView {

	private RevenueRankAdapter adapter = null;

	public RevenueRankListView(Context context) {
		super(context);
		// This runs after super returns, because only then does listView exist and the adapter
		// field's initializer has run.
		initAdapter();
	}

	public RevenueRankListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAdapter();
	}

	/**
	 * 判断是否已加入自选
	 */
	static boolean isMyFund(String id) {
		// Matches when the id appears anywhere in the text form of the saved fund list.
		return MiddleProxy.fundDataBase.getFundInfos().toString().contains(id);
	}

	private void initAdapter() {
		adapter = new RevenueRankAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public final ListView createListView() {
		ListView view = (ListView) inflate(getContext(), R.layout.product_listview, null);
		// The inflated list gets the platform's standard list id.
		view.setId(android.R.id.list);
		return view;
	}

	/**
	 * 购买基金
	 */
	final void buyFund(String id) {
		FundTradeNavigator.startBuy(getContext(), id);
	}

	public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
		listView.setOnScrollListener(listener);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public final void scrollToTop() {
		listView.setSelection(0);
	}

	/**
	 * setSelection jumps to the row without animating.
	 */
	public final void scrollToPosition(int position) {
		listView.setSelection(position);
	}

	public final void setData(ArrayList list) {
		adapter.setRankList(list);
	}

	public final void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}
}
