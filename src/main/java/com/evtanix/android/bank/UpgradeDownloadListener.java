/*
 * Dialog handler that starts AppUpgradeService with the stored URL in the "download" extra. Both
 * the intent and startService use the static tab activity as context, not the stored activity.
 */
package com.evtanix.android.bank;

import android.content.DialogInterface;
import android.content.Intent;

import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.manager.AppUpgradeService;

final class UpgradeDownloadListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;
    private final String downloadUrl;


    UpgradeDownloadListener(BaseActivity baseactivity, String s) {
        activity = baseactivity;
        downloadUrl = s;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // IFundTabActivity.mTabActivity must already be set when the button is clicked, since it
        // supplies the context for the intent and the service start.
        Intent intent = new Intent(IFundTabActivity.mTabActivity, AppUpgradeService.class);
        intent.putExtra("download", downloadUrl);
        IFundTabActivity.mTabActivity.startService(intent);
    }
}
