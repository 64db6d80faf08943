/*
 * Button handler for a confirmation dialog, holding the redemption detail and the text captured
 * when it was built.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.obj.RedemptionTradeDetail;
import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class TradeRedemptionDetailConfirmListener
  implements DialogButtonListener
{
  final TradeRedemptionDetailFragment fragment;
  private final String inputText;
  private final RedemptionTradeDetail tradeDetail;

  TradeRedemptionDetailConfirmListener(TradeRedemptionDetailFragment paramTradeRedemptionDetailFragment, RedemptionTradeDetail paramRedemptionTradeDetail, String paramString)
  {
    this.fragment = paramTradeRedemptionDetailFragment;
    this.tradeDetail = paramRedemptionTradeDetail;
    // Stored as a String rather than as the field, so edits made after the dialog opened do not
    // change what is passed on.
    this.inputText = paramString;
  }

  @Override
  public final void onButtonClick(Dialog paramDialog, int paramInt)
  {
    // Button index 0 only closes the dialog. Any other index closes it and proceeds through
    // requestRevoke.
    if (paramInt == 0)
    {
      paramDialog.dismiss();
    }
    else
    {
      // Dismissed before the call, so the dialog is already closed when requestRevoke runs.
      paramDialog.dismiss();
      TradeRedemptionDetailFragment.requestRevoke(this.fragment, this.tradeDetail, this.inputText);
    }
  }
}
