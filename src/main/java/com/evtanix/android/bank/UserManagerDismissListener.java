/*
 * Dialog button listener that only dismisses the clicked dialog; the activity field is not used by
 * onClick.
 */
package com.evtanix.android.bank;

import android.content.DialogInterface;

final class UserManagerDismissListener implements DialogInterface.OnClickListener {

    final UserManagerActivity activity;


    UserManagerDismissListener(UserManagerActivity usermanageractivity) {
        activity = usermanageractivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
