/*
 * Dialog button handler that only closes the dialog; it does the same whichever button was
 * pressed.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
  final PersonalHomeFragment fragment;

  DismissDialogClickListener(PersonalHomeFragment paramPersonalHomeFragment) {
    this.fragment = paramPersonalHomeFragment;
  }

  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
