/*
 * Runnable that closes the fragment's loading dialog if it is showing and then calls
 * clearLoadingDialog; when no dialog is showing, running it does nothing.
 */
package com.evtanix.android.fundtrade.fragment;

final class SybRechargeSecondDismissTask
  implements Runnable
{
  final SybRechargeSecondFragment fragment;

  SybRechargeSecondDismissTask(SybRechargeSecondFragment paramSybRechargeSecondFragment)
  {
    this.fragment = paramSybRechargeSecondFragment;
  }

  @Override
  public final void run()
  {
    if ((this.fragment.loadingDialog != null) && (this.fragment.loadingDialog.isShowing()))
    {
      this.fragment.loadingDialog.dismiss();
      SybRechargeSecondFragment.clearLoadingDialog(this.fragment);
    }
  }
}
