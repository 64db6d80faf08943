package com.evtanix.android.fundtrade.fragment;

/**
 * Calls showTradeDetail only while the fragment is attached and its trade detail is non-null.
 */
final class TradeShenBuyDetailRefreshTask
  implements Runnable
{
  final TradeShenBuyDetailFragment fragment;

  TradeShenBuyDetailRefreshTask(TradeShenBuyDetailFragment paramTradeShenBuyDetailFragment)
  {
    this.fragment = paramTradeShenBuyDetailFragment;
  }

  @Override
  public final void run()
  {
    if ((this.fragment.isAdded()) && (this.fragment.tradeRecord != null))
      TradeShenBuyDetailFragment.showTradeDetail(this.fragment);
  }
}
