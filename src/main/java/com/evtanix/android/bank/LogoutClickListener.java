/*
 * Logout confirmation handler. It clears MiddleProxy's login info, deletes userinfo.txt from the
 * activity's cache directory if present, hides the logout layout and closes the dialog.
 */
package com.evtanix.android.bank;

import android.content.DialogInterface;
import android.view.View;

import com.evtanix.android.communication.middle.MiddleProxy;

import java.io.File;

final class LogoutClickListener implements DialogInterface.OnClickListener {

    final MoreActivity activity;


    LogoutClickListener(MoreActivity moreactivity) {
        activity = moreactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        MiddleProxy.setLoginInfo(null);
        if (activity != null) {
            File file = activity.getCacheDir();
            // Only the copy in the cache directory is removed. The exists check makes a missing
            // file a no-op.
            File file1 = new File(file, "userinfo.txt");
            if (file1.exists()) {
                file1.delete();
            }
        }
        activity.logoutLayout.setVisibility(View.INVISIBLE);
        dialoginterface.dismiss();
    }
}
