package com.evtanix.android.fundtrade.fragment;

/**
 * Calls updateDetailViews only while the fragment is attached and its trade detail is non-null.
 */
final class TradeRedemptionDetailRefreshTask
  implements Runnable
{
  final TradeRedemptionDetailFragment fragment;

  TradeRedemptionDetailRefreshTask(TradeRedemptionDetailFragment paramTradeRedemptionDetailFragment)
  {
    this.fragment = paramTradeRedemptionDetailFragment;
  }

  @Override
  public final void run()
  {
    if ((this.fragment.isAdded()) && (this.fragment.tradeDetail != null))
      TradeRedemptionDetailFragment.updateDetailViews(this.fragment);
  }
}
