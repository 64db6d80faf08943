package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class DividendConfirmListener implements DialogButtonListener {
    final DividendFragment fragment;

    DividendConfirmListener(DividendFragment dividendfragment) {
        fragment = dividendfragment;
    }

    @Override
    public final void onButtonClick(Dialog dialog, int i) {
        // Dismisses, calls LoginManager.flushRequests(), then backToMyAccount. Exit button 0 reaches
        // the same backToMyAccount without the flush.
        dialog.dismiss();
        LoginManager.flushRequests();
        DividendFragment.backToMyAccount(fragment);
    }
}
