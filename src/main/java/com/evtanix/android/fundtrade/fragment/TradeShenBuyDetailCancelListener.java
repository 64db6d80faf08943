/*
 * Dialog button handler that only dismisses the dialog, whichever button index is pressed, and
 * leaves the trade record and fragment untouched.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class TradeShenBuyDetailCancelListener
  implements DialogButtonListener
{
  final TradeShenBuyDetailFragment fragment;

  TradeShenBuyDetailCancelListener(TradeShenBuyDetailFragment paramTradeShenBuyDetailFragment)
  {
    this.fragment = paramTradeShenBuyDetailFragment;
  }

  @Override
  public final void onButtonClick(Dialog paramDialog, int paramInt)
  {
    paramDialog.dismiss();
  }
}
