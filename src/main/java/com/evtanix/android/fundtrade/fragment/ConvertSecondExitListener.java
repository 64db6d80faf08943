/*
 * Maps exit-dialog buttons for ConvertSecondFragment: button 0 only closes the dialog, and button
 * 1 closes it and pops the back stack.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class ConvertSecondExitListener implements DialogButtonListener {
    final ConvertSecondFragment fragment;

    ConvertSecondExitListener(ConvertSecondFragment convertsecondfragment) {
        fragment = convertsecondfragment;
    }

    @Override
    public final void onButtonClick(Dialog dialog, int i) {
        // Any index other than 0 or 1 leaves the dialog open and does nothing.
        if (i == 0)
            dialog.dismiss();
        else if (i == 1) {
            dialog.dismiss();
            fragment.getFragmentManager().popBackStack();
        }
    }
}
