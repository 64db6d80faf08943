package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.view.DialogButtonListener;

/**
 * dismiss dialog on succesfully order
 */
final class BuyThirdSuccessCallback implements DialogButtonListener {
    /** fragment */
    final BuyThirdFragment fragment;
    /**
     * constract callback
     *
     * @param fragment fragment
     */
    BuyThirdSuccessCallback(BuyThirdFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onButtonClick(Dialog dialog, int button) {
        dialog.dismiss();
        // Pending login-manager requests are flushed before returning to the account page. Every
        // button index is handled the same way.
        LoginManager.flushRequests();
        BuyThirdFragment.backToMyAccount(fragment);
    }
}
