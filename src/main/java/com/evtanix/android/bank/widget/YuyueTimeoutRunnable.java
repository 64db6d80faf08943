/*
 * Timeout task for a YuyuePageList request. It cancels the current toast, ends the refresh and
 * reports failure to each listener, then shows a timeout toast.
 */
package com.evtanix.android.bank.widget;

import java.util.ArrayList;

final class YuyueTimeoutRunnable implements Runnable
{
	final YuyuePageList page;

	YuyueTimeoutRunnable(YuyuePageList page)
	{
		this.page = page;
	}

	public final void run()
	{
		HxToast.cancelCurrent();
		this.page.onRefreshComplete();
		for (YuyueRefreshListener listener : (ArrayList<YuyueRefreshListener>) this.page.refreshListeners)
		{
			listener.onRefreshFailed();
		}
		// This runs after cancelCurrent, so that call does not clear the timeout message.
		HxToast.makeText(this.page.getContext(), "请求超时，请重试!", 4000, 4).showViewImmediate();

	}

}
