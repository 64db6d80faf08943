/*
 * Dialog button listener that only dismisses the clicked dialog; the stored activity reference is
 * not read by onClick.
 */
package com.evtanix.android.bank;

import android.content.DialogInterface;

final class BaseDismissListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;


    BaseDismissListener(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
