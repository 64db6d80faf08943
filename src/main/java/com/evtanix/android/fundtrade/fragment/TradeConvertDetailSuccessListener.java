/*
 * Button handler for the success dialog. It leaves the detail screen by popping the back stack and
 * sets the shared AppState reload flags.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.util.AppState;
import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class TradeConvertDetailSuccessListener
  implements DialogButtonListener
{
  final TradeConvertDetailFragment fragment;

  TradeConvertDetailSuccessListener(TradeConvertDetailFragment paramTradeConvertDetailFragment)
  {
    this.fragment = paramTradeConvertDetailFragment;
  }

  @Override
  public final void onButtonClick(Dialog paramDialog, int paramInt)
  {
    paramDialog.dismiss();
    this.fragment.getFragmentManager().popBackStack();
    LoginManager.flushRequests();
    // These are shared static flags. TradeReqChildClickListener clears tradeTabInitialized when it
    // opens a detail, and this handler sets it back to true.
    AppState.needReload = true;
    AppState.tradeTabInitialized = true;
  }
}
