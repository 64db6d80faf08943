package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class DividendBackListener implements DialogButtonListener {
    final DividendFragment fragment;

    DividendBackListener(DividendFragment dividendfragment) {
        fragment = dividendfragment;
    }

    @Override
    public final void onButtonClick(Dialog dialog, int i) {
        // Pops the back stack without dismissing the dialog first. The button index is ignored.
        fragment.getFragmentManager().popBackStack();
    }
}
