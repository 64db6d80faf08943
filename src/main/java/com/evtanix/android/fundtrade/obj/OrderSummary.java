/*
 * One row of an order list with date, serial code, name, type, amount, status and remark, all as
 * strings. code, name and type can be set but not read back, since the class has no getters for
 * them and no toString.
 */
package com.evtanix.android.fundtrade.obj;

public final class OrderSummary {

	private String date; // 日期
	private String code; // 交易流水号
	private String name; // 基金账号---基金名称
	private String type; // 交易类型
	private String amount; // 交易金额
	private String status; // 交易状态
	private String remark; // 交易备注

	public final String getDate() {
		return date;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getAmount() {
		return amount;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getStatus() {
		return status;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final void setAmount(String amount) {
		this.amount = amount;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

}
