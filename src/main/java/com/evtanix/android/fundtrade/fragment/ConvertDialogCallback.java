package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;

/**
 * click ok after successfully order
 */
final class ConvertDialogCallback implements DialogButtonListener {
    /** outside fragment */
    final ConvertFragment fragment;
    /**
     * contruct click process
     * 
     * @param fragment fragment 
     */
    ConvertDialogCallback(ConvertFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onButtonClick(Dialog dialog, int whichid) {
        // Leaves the screen by popping the back stack. The dialog is not dismissed here, and the
        // button index is ignored.
        fragment.getFragmentManager().popBackStack();
    }
}
