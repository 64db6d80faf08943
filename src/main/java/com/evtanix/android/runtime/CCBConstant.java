/*
 * Maps each business-line constant to the lowercase string that is compared with the business
 * field of the IP list, read through getBusinessStr.
 */
package com.evtanix.android.runtime;

/**
 * 业务常量
 */
public class CCBConstant {

	/**
	 * 业务线：IP列表中"business"字段的取值
	 */
	public enum CCB_BUSINESS {
		IPPZXX("ippzxx"),
		YWFW("ywfw"),
		TSFW("tsfw"),
		WHHQ("whhq"),
		QQGS("qqgs"),
		JJHQ("jjhq"),
		JJZXJZ("jjzxjz"),
		CJZX("cjzx"),
		GJSHQ("gjshq");

		private final String businessStr;

		CCB_BUSINESS(String businessStr) {
			this.businessStr = businessStr;
		}

		public String getBusinessStr() {
			return businessStr;
		}
	}
}
