package com.evtanix.android.fundtrade.fragment;

/**
 * Closes the loading dialog and calls clearProgressDialog only if the dialog is showing, so repeated posts
 * do nothing.
 */
final class TradeRedemptionDetailDismissTask
  implements Runnable
{
  final TradeRedemptionDetailFragment fragment;

  TradeRedemptionDetailDismissTask(TradeRedemptionDetailFragment paramTradeRedemptionDetailFragment)
  {
    this.fragment = paramTradeRedemptionDetailFragment;
  }

  @Override
  public final void run()
  {
    if ((this.fragment.progressDialog != null) && (this.fragment.progressDialog.isShowing()))
    {
      this.fragment.progressDialog.dismiss();
      TradeRedemptionDetailFragment.clearProgressDialog(this.fragment);
    }
  }
}
