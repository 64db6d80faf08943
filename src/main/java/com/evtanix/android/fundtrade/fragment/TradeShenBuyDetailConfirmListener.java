/*
 * Button handler for a confirmation dialog, holding the trade detail and the text captured when it
 * was built.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.obj.ShenBuyTradeDetail;
import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class TradeShenBuyDetailConfirmListener
  implements DialogButtonListener
{
  final TradeShenBuyDetailFragment fragment;
  private final String inputText;
  private final ShenBuyTradeDetail tradeDetail;

  TradeShenBuyDetailConfirmListener(TradeShenBuyDetailFragment paramTradeShenBuyDetailFragment, ShenBuyTradeDetail paramShenBuyTradeDetail, String paramString)
  {
    this.fragment = paramTradeShenBuyDetailFragment;
    this.tradeDetail = paramShenBuyTradeDetail;
    // Stored as a String rather than as the field, so edits made after the dialog opened do not
    // change what is passed on.
    this.inputText = paramString;
  }

  @Override
  public final void onButtonClick(Dialog paramDialog, int paramInt)
  {
    // Button index 0 only closes the dialog. Any other index closes it and proceeds through
    // sendRevokeRequest.
    if (paramInt == 0)
    {
      paramDialog.dismiss();
    }
    else
    {
      // Dismissed before the call, so the dialog is already closed when sendRevokeRequest runs.
      paramDialog.dismiss();
      TradeShenBuyDetailFragment.sendRevokeRequest(this.fragment, this.tradeDetail, this.inputText);
    }
  }
}
