/*
 * Runnable that sets the status text to one of two success tips, chosen by the fragment's
 * workingState.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

final class SybRechargeThirdUpdateTask
  implements Runnable
{
  final SybRechargeThirdFragment fragment;

  SybRechargeThirdUpdateTask(SybRechargeThirdFragment paramSybRechargeThirdFragment)
  {
    this.fragment = paramSybRechargeThirdFragment;
  }

  @Override
  public final void run()
  {
    // getString needs an attached fragment, so a detached one is skipped.
    if (this.fragment.isAdded())
    {
      // Only "0" selects tip 2; any other non-null value selects tip 1.
      if (this.fragment.workingState.equals("0"))
      {
        this.fragment.statusText.setText(this.fragment.getString(FundTradeStringIds.sybRechargeSuccessTip2));
        return;
      }
      this.fragment.statusText.setText(this.fragment.getString(FundTradeStringIds.sybRechargeSuccessTip1));
    }
  }
}
