package com.evtanix.android.fundtrade.view;

import android.widget.TextView;

/**
 * 交易记录子对象
 * 
 */
public final class ChildViewHolder {
	final TradeRecordAdapter adapter;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 */
	public ChildViewHolder(TradeRecordAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 基金名称
	 */
	TextView nameText;

	/**
	 * 基金代码
	 */
	TextView codeText;

	/**
	 * 申请金额
	 */
	TextView amountText;

	/**
	 * 申请日期
	 */
	TextView dateText;

	/**
	 * 确认份额
	 */
	TextView priceText;

	/**
	 * 单位净值
	 */
	TextView shareText;

	/**
	 * 确认状态
	 */
	TextView statusText;
}
