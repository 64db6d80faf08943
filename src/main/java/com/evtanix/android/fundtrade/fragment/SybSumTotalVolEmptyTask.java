/*
 * Runnable whose run method is empty, so posting or running it has no effect.
 */
package com.evtanix.android.fundtrade.fragment;

final class SybSumTotalVolEmptyTask
  implements Runnable
{
  final SybSumTotalVolFragment fragment;

  SybSumTotalVolEmptyTask(SybSumTotalVolFragment paramSybSumTotalVolFragment)
  {
    this.fragment = paramSybSumTotalVolFragment;
  }

  @Override
  public final void run()
  {
  }
}
