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
        // Dismisses the dialog, then pops the back stack. The button index is ignored.
        dialog.dismiss();
        fragment.getFragmentManager().popBackStack();
    }
}
