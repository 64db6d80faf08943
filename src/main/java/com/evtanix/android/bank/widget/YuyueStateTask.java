/*
 * Treats a failure on the first page as a failed refresh. It resets the page's total record count,
 * dismisses the current toast, ends the page's refresh and reports onRefreshFailed to every
 * listener.
 */
package com.evtanix.android.bank.widget;

import java.util.ArrayList;
import java.util.Iterator;

final class YuyueStateTask implements Runnable{
    final YuyueManagePageList page;

    YuyueStateTask(YuyueManagePageList page1)
    {
        page = page1;
    }

    public final void run()
    {
        // On any page other than the first, it does nothing.
        if(page.currentPage == 1)
        {
            YuyueManagePageList.resetTotalRecord(page);
            HxToast.cancelCurrent();
            page.onRefreshComplete();
            ArrayList listeners = ((ArrayList) (page.refreshListeners));
            Iterator iterator = listeners.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                ManageRefreshListener managerefreshlistener = (ManageRefreshListener)iterator.next();
                managerefreshlistener.onRefreshFailed();
            } while(true);
        }
    }
}
