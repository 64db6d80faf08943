/*
 * Close-button listener that finishes the ShowImgActivity it holds, returning to the previous
 * screen.
 */
package com.evtanix.android.bank.ifund.activity;

import android.view.View;

final class ShowImgCloseClickListener
  implements android.view.View.OnClickListener
{
    final ShowImgActivity activity;

    ShowImgCloseClickListener(ShowImgActivity showimgactivity)
    {
      super();
      activity = showimgactivity;
    }

    @Override
    public final void onClick(View view)
    {
      activity.finish();
    }
}
