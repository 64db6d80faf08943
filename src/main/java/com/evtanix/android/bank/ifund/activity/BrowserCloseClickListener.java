/*
 * Close-button listener that ends the Browser activity it was built with.
 */
package com.evtanix.android.bank.ifund.activity;

import android.view.View;

final class BrowserCloseClickListener
  implements android.view.View.OnClickListener
{
    final Browser activity;

    BrowserCloseClickListener(Browser browser)
    {
      super();
      activity = browser;
    }

    @Override
    public final void onClick(View view)
    {
      activity.finish();
    }
}
