package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

/**
 * Dialog button handler that closes the dialog and then calls closeFragment, whichever button index
 * was pressed.
 */
final class SybRechargeSecondDismissListener
  implements DialogButtonListener
{
  final SybRechargeSecondFragment fragment;

  SybRechargeSecondDismissListener(SybRechargeSecondFragment paramSybRechargeSecondFragment)
  {
    this.fragment = paramSybRechargeSecondFragment;
  }

  @Override
  public final void onButtonClick(Dialog paramDialog, int paramInt)
  {
    // The dialog is dismissed first, so whatever closeFragment does runs with the dialog already
    // closed.
    paramDialog.dismiss();
    this.fragment.closeFragment();
  }
}
