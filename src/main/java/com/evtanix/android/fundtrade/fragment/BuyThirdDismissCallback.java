package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

/**
 * dismiss dialog on fail order
 */
final class BuyThirdDismissCallback implements DialogButtonListener {
    /** fragment */
    final BuyThirdFragment fragment;
    /**
     * constract callback
     *
     * @param fragment fragment
     */
    BuyThirdDismissCallback(BuyThirdFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onButtonClick(Dialog dialog, int button) {
        // Any button closes the dialog and returns to the account page. Unlike the success
        // callback, pending requests are not flushed.
        dialog.dismiss();
        BuyThirdFragment.backToMyAccount(fragment);
    }
}
