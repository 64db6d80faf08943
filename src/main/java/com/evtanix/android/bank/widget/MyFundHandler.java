/*
 * On any message, shows the fund list and enables the manager button when the owner's fundList has
 * entries. It creates and attaches a MyFundAdapter on first use and passes the list to setFunds
 * afterwards. With no funds, it shows the loading view and makes the button unclickable.
 */
package com.evtanix.android.bank.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class MyFundHandler extends Handler {

	final MyFundComponent owner;

	MyFundHandler(MyFundComponent myfundcomponet) {
		owner = myfundcomponet;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (owner.fundList != null && owner.fundList.size() > 0) {
			owner.listView.setVisibility(View.VISIBLE);
			owner.loadingView.setVisibility(View.GONE);
			if (owner.adapter == null) {
				owner.adapter = new MyFundAdapter(owner, owner.fundList);
				owner.listView.setAdapter(owner.adapter);
			} else {
				owner.adapter.setFunds(owner.fundList);
			}
			owner.managerButton.setClickable(true);
		} else {
			owner.loadingView.setVisibility(View.VISIBLE);
			owner.listView.setVisibility(View.GONE);
			owner.managerButton.setClickable(false);
		}
	}
}
