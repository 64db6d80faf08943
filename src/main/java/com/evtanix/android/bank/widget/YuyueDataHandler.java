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
	 * what 1 requests data, 0 delivers a result list in obj, and 3 marks a refresh start; other
	 * codes are ignored.
	 */
	@Override
	public final void handleMessage(final Message message) {
		if (message.what == 1) {            
			this.page.requestData();
			return;
		}
		if (message.what == 0) {
			final Iterator<ManageRefreshListener> iterator = page.listeners.iterator();
			while (iterator.hasNext()) {
				iterator.next().onRefreshComplete();
			}
			page.setLoading(true);
			final ArrayList listData = (ArrayList)message.obj;
			// A null or empty list leaves items unchanged, but the adapter is still refreshed.
			if (listData != null && listData.size() > 0) {
				if (page.firstPage) {
					// The first page takes the delivered list object itself as items, and later
					// pages append to it.
					page.items = listData;
				}
				else {
					final Iterator<MyYuyueDataModel> iterator2 = listData.iterator();
					while (iterator2.hasNext()) {
						page.items.add(iterator2.next());
					}
				}         	    	     
			}
			if (page.adapter != null) {
				page.adapter.setData(page.items);
				page.adapter.notifyDataSetChanged();
			}
			return;
		}
		if (message.what == 3) {
			page.setLoading(false);
			final Iterator<ManageRefreshListener> iterator3 = page.listeners.iterator();
			while (iterator3.hasNext()) {
				iterator3.next().onRefreshStart();
			}
		}
	}

}
