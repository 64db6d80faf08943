/*
 * Dialog button handler that opens PersonCenterActivity from the context given at construction,
 * whichever button was pressed.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evtanix.android.bank.PersonCenterActivity;

final class PersonCenterDialogClickListener implements DialogInterface.OnClickListener {

    final PersonalHomeFragment fragment;

    private final Context context;

    PersonCenterDialogClickListener(PersonalHomeFragment paramPersonalHomeFragment, Context paramContext) {
        this.fragment = paramPersonalHomeFragment;
        this.context = paramContext;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // The stored context launches the activity, not the dialog.
        Intent localIntent = new Intent(this.context, PersonCenterActivity.class);
        this.context.startActivity(localIntent);
    }
}
