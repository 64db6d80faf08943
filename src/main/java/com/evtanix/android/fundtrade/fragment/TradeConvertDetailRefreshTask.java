package com.evtanix.android.fundtrade.fragment;

/**
 * Calls refreshDetail only while the fragment is attached and its trade detail has been loaded.
 */
final class TradeConvertDetailRefreshTask
  implements Runnable
{
  final TradeConvertDetailFragment fragment;

  TradeConvertDetailRefreshTask(TradeConvertDetailFragment paramTradeConvertDetailFragment)
  {
    this.fragment = paramTradeConvertDetailFragment;
  }

  @Override
  public final void run()
  {
    if ((this.fragment.isAdded()) && (this.fragment.switchRecord != null))
      TradeConvertDetailFragment.refreshDetail(this.fragment);
  }
}
