/*
 * Dialog button handler that finishes the test fragment's host activity and then dismisses the
 * dialog. The fragment must still be attached when the button is pressed.
 */
package com.evtanix.android.bank.fragement;

import android.content.DialogInterface;

final class TestFinishActivityListener implements DialogInterface.OnClickListener {
    final InvestStyleTestFragment testFragment;

    TestFinishActivityListener(InvestStyleTestFragment investStyleTestFragment) {
        this.testFragment = investStyleTestFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.testFragment.getActivity().finish();
        dialog.dismiss();
    }
}
