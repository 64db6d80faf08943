/*
 * Runnable that hands the fragment's summaryItems to the adapter and redraws the list.
 */
package com.evtanix.android.fundtrade.fragment;

final class SybSumTotalVolRefreshTask
  implements Runnable
{
  final SybSumTotalVolFragment fragment;

  SybSumTotalVolRefreshTask(SybSumTotalVolFragment paramSybSumTotalVolFragment)
  {
    this.fragment = paramSybSumTotalVolFragment;
  }

  @Override
  public final void run()
  {
    // A null or empty list is ignored, so the rows already shown stay.
    if ((this.fragment.isAdded()) && (this.fragment.summaryItems != null) && (this.fragment.summaryItems.size() > 0))
    {
      this.fragment.adapter.setList(this.fragment.summaryItems);
      this.fragment.adapter.notifyDataSetChanged();
    }
  }
}
