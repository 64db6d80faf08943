/*
 * Base fragment activity for the fund-trade screens. onCreate installs the shared main layout and
 * finds the content frame and the center layout that subclasses fill. onResume checks
 * LoginManager.sessionStore for a pending update. When an update URL is present, it shows a dialog
 * that either starts the upgrade service through UpgradeClickListener or, on cancel, calls
 * StorageConfig.startLogging. With no URL it calls startLogging directly.
 */
package com.evtanix.android.fundtrade.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.StorageConfig;

public abstract class BaseActivity extends FragmentActivity {

    protected FrameLayout fragmentContainer = null;

    protected LinearLayout linearLayout = null;

    protected RelativeLayout relativeLayout = null;

    protected ImageView imageView = null;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.ftMainLayout);
        fragmentContainer = (FrameLayout)findViewById(ResourceIds.content);
        relativeLayout = (RelativeLayout)findViewById(ResourceIds.centerLay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LoginManager.sessionStore != null) {
            if (LoginManager.sessionStore.hasUpdate()) {
                String updateUrl = LoginManager.sessionStore.getUpdateUrl();
                String message = LoginManager.sessionStore.getUpdateMessage();
                if (updateUrl != null && !"".equals(updateUrl)) {
                    AlertDialog.Builder dialogue = new AlertDialog.Builder(BaseActivity.this);
                    dialogue.setTitle(getResources().getString(FundTradeStringIds.updateTitle));
                    // Falls back to the title string when the update message is null or empty, so
                    // the dialog body is never blank.
                    dialogue.setMessage(message == null || "".equals(message) ? getResources().getString(FundTradeStringIds.updateTitle) : message);
                    dialogue.setPositiveButton(getResources().getString(FundTradeStringIds.update), new UpgradeClickListener(BaseActivity.this, updateUrl));
                    dialogue.setNegativeButton(FundTradeStringIds.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StorageConfig.startLogging();
                        }
                    });
                    // Not cancelable, so the back key cannot close it without a choice; a
                    // back-dismiss would fire neither listener and would skip the cancel path's
                    // startLogging call.
                    dialogue.setCancelable(false);
                    dialogue.create().show();
                } else {
                    StorageConfig.startLogging();
                }
                // Runs for both the URL and no-URL branches, right after show() returns and before
                // the user has answered the dialog.
                LoginManager.sessionStore.clearUpdate();
            }
        }
    }

}
