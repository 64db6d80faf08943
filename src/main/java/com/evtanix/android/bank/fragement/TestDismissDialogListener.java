/*
 * Dialog button handler for the investment style test that just dismisses the dialog; the click
 * never reads the held test fragment.
 */
package com.evtanix.android.bank.fragement;

import android.content.DialogInterface;

final class TestDismissDialogListener implements DialogInterface.OnClickListener {
    final InvestStyleTestFragment testFragment;

    TestDismissDialogListener(InvestStyleTestFragment investStyleTestFragment) {
        this.testFragment = investStyleTestFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
