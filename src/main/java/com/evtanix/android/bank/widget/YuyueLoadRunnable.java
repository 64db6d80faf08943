/*
 * Failure task for a YuyuePageList load. On the first page it resets the page count, cancels the
 * current toast, ends the refresh and reports failure to each refresh listener.
 */
package com.evtanix.android.bank.widget;

import java.util.ArrayList;

final class YuyueLoadRunnable implements Runnable
{
	final YuyuePageList page;

	YuyueLoadRunnable(YuyuePageList page)
	{
		this.page = page;
	}

	public final void run()
	{
		// For any later page the task does nothing.
		if (page.currentPage == 1)
		{
			YuyuePageList.resetPageCount(page);
			HxToast.cancelCurrent();
			page.onRefreshComplete();
			for (YuyueRefreshListener listener : (ArrayList<YuyueRefreshListener>) page.refreshListeners)
			{
				listener.onRefreshFailed();
			}
		}
	}
}
