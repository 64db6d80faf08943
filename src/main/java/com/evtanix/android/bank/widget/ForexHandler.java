/*
 * Handler that, on any message, shows the forex list when the owner's forexList has entries, and
 * otherwise shows the loading view instead. It creates and attaches the adapter on first use and
 * later passes the list to setItems.
 */
package com.evtanix.android.bank.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ForexHandler extends Handler {
	final MyForexComponent owner;

	ForexHandler(MyForexComponent fundcomponent) {
		owner = fundcomponent;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (owner.forexList != null && owner.forexList.size() > 0) {
			owner.listView.setVisibility(View.VISIBLE);
			owner.loadingView.setVisibility(View.GONE);
			if (owner.adapter == null) {
				owner.adapter = new ForexListAdapter(owner, owner.forexList);
				owner.listView.setAdapter(owner.adapter);
				// A freshly built adapter already holds forexList, so it is attached without a
				// setItems call.
				return;
			} else {
				owner.adapter.setItems(owner.forexList);
			}
		} else {
			owner.listView.setVisibility(View.GONE);
			owner.loadingView.setVisibility(View.VISIBLE);
		}
	}
}
