/*
 * Applies page-load events to a YuyueManagePageList. A failure goes to notifyLoadFailed. A start
 * disables load-more and notifies every refresh listener. A result ends the listeners' refresh,
 * re-enables load-more and updates dataList before pushing it into the adapter.
 */
package com.evtanix.android.bank.widget;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.manager.MyYuyueDataModel;

import java.util.ArrayList;
import java.util.Iterator;

final class YuyueDataHandler extends Handler {
	
	final YuyueManagePageList page;
	
	YuyueDataHandler(final YuyueManagePageList page) {
		this.page = page;
	}
	
	/**
	 * what 1 reports a failed load, 0 delivers a result list in obj, and 3 marks a refresh start; other
	 * codes are ignored.
	 */
	@Override
	public final void handleMessage(final Message message) {
		if (message.what == 1) {            
			YuyueManagePageList.notifyLoadFailed(page);
			return;
		}
		if (message.what == 0) {
			final Iterator<ManageRefreshListener> iterator = page.refreshListeners.iterator();
			while (iterator.hasNext()) {
				iterator.next().onRefreshComplete();
			}
			page.setLoadMoreEnabled(true);
			final ArrayList listData = (ArrayList)message.obj;
			if (listData != null && listData.size() > 0) {
				// A refresh replaces dataList with the new list, and any other load appends the
				// items as the next page. A null or empty result keeps the current data, yet the
				// adapter is still refilled.
				if (page.isRefresh) {
					page.dataList = listData;
				}
				else {
					final Iterator<MyYuyueDataModel> iterator2 = listData.iterator();
					while (iterator2.hasNext()) {
						page.dataList.add(iterator2.next());
					}
				}         	    	     
			}
			if (page.adapter != null) {
				page.adapter.setItems(page.dataList);
				page.adapter.notifyDataSetChanged();
			}
			return;
		}
		if (message.what == 3) {
			page.setLoadMoreEnabled(false);
			final Iterator<ManageRefreshListener> iterator3 = page.refreshListeners.iterator();
			while (iterator3.hasNext()) {
				iterator3.next().onRefreshStart();
			}
		}
	}

}
