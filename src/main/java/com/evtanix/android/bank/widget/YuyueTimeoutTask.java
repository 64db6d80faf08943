/*
 * Handles a request timeout: it dismisses the current toast, ends the page's refresh, reports
 * onRefreshFailed to every refresh listener, then shows an HxToast asking the user to retry.
 */
package com.evtanix.android.bank.widget;

import java.util.ArrayList;
import java.util.Iterator;

final class YuyueTimeoutTask implements Runnable{
    final YuyueManagePageList page;

    YuyueTimeoutTask(YuyueManagePageList page1)
    {
        page = page1;
    }

    public final void run()
    {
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
        HxToast.makeText(page.getContext(), "请求超时，请重试!", 4000, 4)
                .showViewImmediate();
    }
}
