/*
 * Button handler for a confirmation dialog, holding the trade detail and the text captured when it
 * was built.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.obj.ConvertTradeDetail;
import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class TradeConvertDetailConfirmListener
  implements DialogButtonListener
{
  final TradeConvertDetailFragment fragment;
  private final ConvertTradeDetail tradeDetail;
  private final String inputText;

  TradeConvertDetailConfirmListener(TradeConvertDetailFragment paramTradeConvertDetailFragment, ConvertTradeDetail paramConvertTradeDetail, String paramString)
  {
    this.fragment = paramTradeConvertDetailFragment;
    this.tradeDetail = paramConvertTradeDetail;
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
      TradeConvertDetailFragment.sendRevokeRequest(this.fragment, this.tradeDetail, this.inputText);
    }
  }
}
