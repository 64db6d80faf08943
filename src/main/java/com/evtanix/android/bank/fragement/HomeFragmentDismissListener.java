/*
 * Dialog button handler for the home fragment that only dismisses the dialog; the click never
 * reads the stored fragment.
 */
package com.evtanix.android.bank.fragement;

import android.content.DialogInterface;

final class HomeFragmentDismissListener implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;

    HomeFragmentDismissListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
