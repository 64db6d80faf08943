package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the clicked list position to showIncomeDetail and ignores the view and row id.
 */
final class SybSumTotalVolItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SybSumTotalVolFragment fragment;

  SybSumTotalVolItemClickListener(SybSumTotalVolFragment paramSybSumTotalVolFragment)
  {
    this.fragment = paramSybSumTotalVolFragment;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.fragment.showIncomeDetail(paramInt);
  }
}
