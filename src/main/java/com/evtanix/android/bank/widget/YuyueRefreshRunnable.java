/*
 * Success task for a YuyuePageList refresh. It tells each refresh listener the refresh completed,
 * then cancels the current toast and ends the page's refresh.
 */
package com.evtanix.android.bank.widget;

import java.util.ArrayList;

final class YuyueRefreshRunnable implements Runnable
{
	final YuyuePageList page;

	YuyueRefreshRunnable(YuyuePageList page)
	{
		this.page = page;
	}

	public final void run()
	{
		for (YuyueRefreshListener listener : (ArrayList<YuyueRefreshListener>) page.refreshListeners)
		{
			listener.onRefreshComplete();
		}
		HxToast.cancelCurrent();
		page.onRefreshComplete();
	}
}
