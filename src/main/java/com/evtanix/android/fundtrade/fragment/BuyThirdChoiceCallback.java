/*
 * Handles the two buttons of a result dialog: one closes it so the user stays on this page, the
 * other closes it and leaves the page.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

/**
 * click further or retry order task
 */
final class BuyThirdChoiceCallback implements DialogButtonListener {
    /** fragment */
    final BuyThirdFragment fragment;
    /**
     * constract callback task
     * 
     * @param fragment fragment
     */
    BuyThirdChoiceCallback(BuyThirdFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onButtonClick(Dialog dialog, int button) {
        // Index 0 only dismisses; index 1 also pops the back stack; any other index does nothing.
        if (button == 0) {
            dialog.dismiss();
        } else if (button == 1) {
            dialog.dismiss();
            fragment.getFragmentManager().popBackStack();
        }
    }
}
