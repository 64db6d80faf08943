package com.evtanix.android.fundtrade.fragment;

/**
 * Closes the loading dialog and calls clearRevokeDialog, but only if the dialog is showing.
 */
final class TradeConvertDetailDismissTask
  implements Runnable
{
  final TradeConvertDetailFragment fragment;

  TradeConvertDetailDismissTask(TradeConvertDetailFragment paramTradeConvertDetailFragment)
  {
    this.fragment = paramTradeConvertDetailFragment;
  }

  @Override
  public final void run()
  {
    if ((this.fragment.revokeDialog != null) && (this.fragment.revokeDialog.isShowing()))
    {
      this.fragment.revokeDialog.dismiss();
      TradeConvertDetailFragment.clearRevokeDialog(this.fragment);
    }
  }
}
