/*
 * Dialog button listener that only dismisses the clicked dialog; the activity field is not used by
 * onClick.
 */
package com.evtanix.android.bank;

import android.content.DialogInterface;

final class MoreDialogCloseListener implements DialogInterface.OnClickListener {

    final MoreActivity activity;


    MoreDialogCloseListener(MoreActivity moreactivity) {
        activity = moreactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
