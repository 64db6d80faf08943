/*
 * Closes the dialog on any button index and does nothing else.
 */
package com.evtanix.android.fundtrade.fragment;

import android.content.DialogInterface;

final class MyAccountCancelListener implements DialogInterface.OnClickListener {
    final MyAccountFragment fragment;

    MyAccountCancelListener(MyAccountFragment myaccountfragment) {
        fragment = myaccountfragment;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
