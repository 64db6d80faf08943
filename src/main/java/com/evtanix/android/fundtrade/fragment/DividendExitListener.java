package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class DividendExitListener implements DialogButtonListener {
    final DividendFragment fragment;

    DividendExitListener(DividendFragment dividendfragment) {
        fragment = dividendfragment;
    }

    @Override
    public final void onButtonClick(Dialog dialog, int i) {
        // Button 0 continues through backToMyAccount and button 1 pops the back stack. Other indices
        // only leave the dialog open.
        if (i == 0) {
            dialog.dismiss();
            DividendFragment.backToMyAccount(fragment);
        } else if (i == 1) {
            dialog.dismiss();
            fragment.getFragmentManager().popBackStack();
        }
    }
}
