/*
 * Dialog button handler that only dismisses the dialog, whichever button index is pressed, and
 * leaves the trade detail and fragment untouched.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class TradeConvertDetailCancelListener
  implements DialogButtonListener
{
  final TradeConvertDetailFragment fragment;

  TradeConvertDetailCancelListener(TradeConvertDetailFragment paramTradeConvertDetailFragment)
  {
    this.fragment = paramTradeConvertDetailFragment;
  }

  @Override
  public final void onButtonClick(Dialog paramDialog, int paramInt)
  {
    paramDialog.dismiss();
  }
}
