/*
 * Ends a reload: it tells every refresh listener the refresh completed, dismisses the current
 * toast, then calls the page's onRefreshComplete.
 */
package com.evtanix.android.bank.widget;

import java.util.ArrayList;
import java.util.Iterator;

final class YuyueReloadTask implements Runnable{
    final YuyueManagePageList page;

    YuyueReloadTask(YuyueManagePageList page1)
    {
        page = page1;
    }

    public final void run()
    {
        ArrayList listeners = ((ArrayList) (page.refreshListeners));
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) 
            ((ManageRefreshListener)iterator.next()).onRefreshComplete();
        HxToast.cancelCurrent();
        page.onRefreshComplete();
    }
}
