/*
 * Runnable that builds a new one-button message dialog each time it runs and shows it, using the
 * context, message, button label and click listener captured at construction.
 */
package com.evtanix.android.fundtrade.fragment;

import android.content.Context;

import com.evtanix.android.fundtrade.view.DialogBuilder;
import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class BaseFragmentShowDialogTask
  implements Runnable
{
  final BaseFragment fragment;
  private final Context context;
  private final DialogButtonListener listener;
  private final String buttonText;
  private final String message;

  /**
   * The first string is the message and the second is the button label, so callers must pass them
   * in that order.
   */
  BaseFragmentShowDialogTask(BaseFragment paramBaseFragment, Context paramContext, String paramString1, String paramString2, DialogButtonListener paramDialogButtonListener)
  {
    this.fragment = paramBaseFragment;
    this.context = paramContext;
    this.message = paramString1;
    this.buttonText = paramString2;
    this.listener = paramDialogButtonListener;
  }

  @Override
  public final void run()
  {
    new DialogBuilder(this.context, (byte) 0).setMessage(this.message).setPositiveButton(this.buttonText, this.listener).getDialog().show();
  }
}
