/*
 * Handles taps on the fund list, reading from the displayed and possibly filtered funds.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped fund by passing its kind to openBuySecond.
 */
final class BuyFragmentItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BuyFragment fragment;

  BuyFragmentItemClickListener(BuyFragment paramBuyFragment)
  {
    this.fragment = paramBuyFragment;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes displayedFunds, the list the adapter shows, so after filtering position
    // 0 is the first match and not the first fund.
    String str = ((BuyItem)this.fragment.displayedFunds.get(paramInt)).kind;
    BuyFragment.openBuySecond(this.fragment, str);
  }
}
