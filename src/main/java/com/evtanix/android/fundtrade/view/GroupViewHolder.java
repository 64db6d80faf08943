/*
 * Holds the views of one trade-record group row, so the adapter looks them up once, stores the
 * holder as the row's tag, and refills them when the row is reused.
 */
package com.evtanix.android.fundtrade.view;

import android.view.View;
import android.widget.TextView;

/**
 * 交易记录父对象
 * 
 */
public final class GroupViewHolder {
	final TradeRecordAdapter adapter;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 */
	public GroupViewHolder(TradeRecordAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 日期
	 */
	TextView dateText;
	
	/**
	 * 基金名称
	 */
	TextView fundNameText;
	
	/**
	 * 基金代码
	 */
	TextView codeText;
	
	/**
	 * 确认份额
	 */
	TextView valueText;
	
	/**
	 * 累计金额
	 */
	TextView extraText;
	
	View divider;
}
