/*
 * Forwards a tab switch to the IFundTabActivity held in its static field, and does nothing while
 * that field is null.
 */
package com.evtanix.android.tab;

import com.evtanix.android.bank.ifund.activity.IFundTabActivity;

/**
 * 切换主界面的标签页
 */
public final class TabSwitcher {

	private TabSwitcher() {
	}

	public static void switchTab(String type, boolean isMyNews) {
		if (IFundTabActivity.mTabActivity != null) {
			IFundTabActivity.mTabActivity.tabBarOnClick(type, isMyNews);
		}
	}
}
