package com.evtanix.android.fundtrade.fragment;

/**
 * Closes the loading dialog and calls clearLoadingDialog only if the dialog is showing.
 */
final class TradeShenBuyDetailDismissTask
  implements Runnable
{
  final TradeShenBuyDetailFragment fragment;

  TradeShenBuyDetailDismissTask(TradeShenBuyDetailFragment paramTradeShenBuyDetailFragment)
  {
    this.fragment = paramTradeShenBuyDetailFragment;
  }

  @Override
  public final void run()
  {
    if ((this.fragment.loadingDialog != null) && (this.fragment.loadingDialog.isShowing()))
    {
      this.fragment.loadingDialog.dismiss();
      TradeShenBuyDetailFragment.clearLoadingDialog(this.fragment);
    }
  }
}
