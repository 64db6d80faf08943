package com.evtanix.android.fundtrade.fragment;

/**
 * Closes the loading dialog and calls access$900, but only if the dialog is showing.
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
    if ((this.fragment.loadingDialog != null) && (this.fragment.loadingDialog.isShowing()))
    {
      this.fragment.loadingDialog.dismiss();
      TradeConvertDetailFragment.access$900(this.fragment);
    }
  }
}
