/*
 * Runnable whose run only cancels the current HxToast; the stored MyFundComponent is not read.
 */
package com.evtanix.android.bank.widget;

final class MyFundRefreshTask implements java.lang.Runnable {

	final MyFundComponent owner;

	MyFundRefreshTask(MyFundComponent myfundcomponent) {
		owner = myfundcomponent;
	}

	@Override
	public final void run() {
		HxToast.cancelCurrent();
	}
}
