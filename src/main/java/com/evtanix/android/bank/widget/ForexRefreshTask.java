/*
 * Runnable whose run only cancels the current HxToast; the stored MyForexComponent is not read.
 */
package com.evtanix.android.bank.widget;

final class ForexRefreshTask implements java.lang.Runnable {
	final MyForexComponent owner;

	ForexRefreshTask(MyForexComponent fundcomponent) {
		owner = fundcomponent;
	}

	@Override
	public final void run() {
		HxToast.cancelCurrent();
	}
}
