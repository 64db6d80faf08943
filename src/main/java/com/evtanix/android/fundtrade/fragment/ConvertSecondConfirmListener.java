/*
 * Handles a confirming dialog button for ConvertSecondFragment by leaving the screen through its
 * static backToAccount helper.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class ConvertSecondConfirmListener implements DialogButtonListener {
    /**
     * Fragment handed to backToAccount; it is fixed at construction.
     */
    final ConvertSecondFragment fragment;

    ConvertSecondConfirmListener(ConvertSecondFragment convertsecondfragment) {
        fragment = convertsecondfragment;
    }

    @Override
    public final void onButtonClick(Dialog dialog, int i) {
        // Dismisses first, then calls LoginManager.flushRequests() before backToAccount runs. The
        // button index is ignored.
        dialog.dismiss();
        // Kept before backToAccount so the flush happens before the fragment starts leaving.
        LoginManager.flushRequests();
        ConvertSecondFragment.backToAccount(fragment);
    }
}
