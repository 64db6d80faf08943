/*
 * Dialog button handler that starts PersonCenterActivity from the context given at construction.
 * The click reads only that context and does not dismiss the dialog itself.
 */
package com.evtanix.android.bank.fragement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evtanix.android.bank.PersonCenterActivity;

final class HomeFragmentPersonCenterListener implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;
    private final Context context;

    HomeFragmentPersonCenterListener(HomeFragment homeFragment, Context context) {
        this.homeFragment = homeFragment;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.context, PersonCenterActivity.class);
        this.context.startActivity(intent);
    }
}
