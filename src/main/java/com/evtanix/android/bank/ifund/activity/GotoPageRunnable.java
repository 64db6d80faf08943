/*
 * Holds a page URL and, when run, hands it to IFundTabActivity.gotoPageInMainThread, so the
 * navigation can be queued as a Runnable.
 */
package com.evtanix.android.bank.ifund.activity;

final class GotoPageRunnable
  implements Runnable
{
    final IFundTabActivity tabActivity;
    private final String pageUrl;

    GotoPageRunnable(IFundTabActivity iFundTabActivity, String url)
    {
        super();
      tabActivity = iFundTabActivity;
      pageUrl = url;
    }

    @Override
    public final void run()
    {
      tabActivity.gotoPageInMainThread(pageUrl);
    }
}
