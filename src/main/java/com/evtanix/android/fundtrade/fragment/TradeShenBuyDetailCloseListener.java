/*
 * Dialog button handler that dismisses the dialog for any button index and does nothing more, so
 * the screen stays where it is.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class TradeShenBuyDetailCloseListener
  implements DialogButtonListener
{
  final TradeShenBuyDetailFragment fragment;

  TradeShenBuyDetailCloseListener(TradeShenBuyDetailFragment paramTradeShenBuyDetailFragment)
  {
    this.fragment = paramTradeShenBuyDetailFragment;
  }

  @Override
  public final void onButtonClick(Dialog paramDialog, int paramInt)
  {
    paramDialog.dismiss();
  }
}
