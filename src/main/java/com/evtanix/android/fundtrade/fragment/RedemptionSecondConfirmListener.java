/*
 * Dialog button listener for RedemptionSecondFragment that ignores which button was pressed. Every
 * click runs the same close, flush and navigate sequence, handing the fragment to the static
 * backToMyAccount.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class RedemptionSecondConfirmListener implements DialogButtonListener {
    RedemptionSecondConfirmListener(RedemptionSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(Dialog dialog, int which) {
        // The dialog closes and LoginManager's requests are flushed before backToMyAccount runs.
        dialog.dismiss();
        LoginManager.flushRequests();
        RedemptionSecondFragment.backToMyAccount(this.fragment);
    }

    final RedemptionSecondFragment fragment;
}
