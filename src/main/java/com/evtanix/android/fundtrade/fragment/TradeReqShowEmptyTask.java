/*
 * Runnable that hides the trade list and shows the empty view, reversing the first two steps of
 * TradeReqFragmentLoadTask.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;

final class TradeReqShowEmptyTask
  implements Runnable
{
  final TradeReqFragment fragment;

  TradeReqShowEmptyTask(TradeReqFragment paramTradeReqFragment)
  {
    this.fragment = paramTradeReqFragment;
  }

  @Override
  public final void run()
  {
    this.fragment.listView.setVisibility(View.GONE);
    this.fragment.emptyView.setVisibility(View.VISIBLE);
  }
}
