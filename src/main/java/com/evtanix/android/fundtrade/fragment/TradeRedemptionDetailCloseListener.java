/*
 * Dialog button handler that dismisses the dialog for any button index and does nothing more, so
 * the redemption detail screen stays where it is.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class TradeRedemptionDetailCloseListener
  implements DialogButtonListener
{
  final TradeRedemptionDetailFragment fragment;

  TradeRedemptionDetailCloseListener(TradeRedemptionDetailFragment paramTradeRedemptionDetailFragment)
  {
    this.fragment = paramTradeRedemptionDetailFragment;
  }

  @Override
  public final void onButtonClick(Dialog paramDialog, int paramInt)
  {
    paramDialog.dismiss();
  }
}
