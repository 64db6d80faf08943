/*
 * Two-button dialog handler for RedemptionSecondFragment. Both buttons close the dialog, and only
 * button 1 also pops the fragment back stack.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class RedemptionSecondChoiceListener implements DialogButtonListener {
    RedemptionSecondChoiceListener(RedemptionSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(Dialog dialog, int which) {
        // Indexes other than 0 and 1 leave the dialog open.
        if (which == 0) {
            dialog.dismiss();
        } else if (which == 1) {
            dialog.dismiss();
            this.fragment.getFragmentManager().popBackStack();
        }
    }

    final RedemptionSecondFragment fragment;
}
