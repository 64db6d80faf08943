/*
 * Update-dialog button listener that starts AppUpgradeService with the URL in the "download"
 * extra, then dismisses the dialog; BaseActivity creates one per prompt with the URL taken from
 * the session store.
 */
package com.evtanix.android.fundtrade.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.evtanix.android.fundtrade.service.update.AppUpgradeService;

final class UpgradeClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    private final String downloadUrl;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Intent intent = new Intent(activity, AppUpgradeService.class);
        intent.putExtra("download", downloadUrl);
        activity.startService(intent);
        dialog.dismiss();
    }

    UpgradeClickListener(BaseActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }
}
