/*
 * Dialog button listener for RedemptionFragment. For every button index, it pops the back stack of
 * that fragment's FragmentManager.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class RedemptionPopListener implements DialogButtonListener {
    RedemptionPopListener(RedemptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(Dialog dialog, int position) {
        this.fragment.getFragmentManager().popBackStack();
    }

    final RedemptionFragment fragment;
}
