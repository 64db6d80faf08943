/*
 * Share menu item handler built on WeixinShareHelper. When the helper reports it is available,
 * position 0 shares the app and position 1 shares a web page; each then closes the popup.
 */
package com.evtanix.android.bank;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evtanix.android.ccb.wxapi.WeixinShareHelper;

final class SharePopupItemClickListener implements AdapterView.OnItemClickListener {

    final MoreActivity activity;
    private final PopupWindow popupWindow;


    SharePopupItemClickListener(MoreActivity moreactivity, PopupWindow popupwindow) {
        activity = moreactivity;
        popupWindow = popupwindow;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        WeixinShareHelper weixinhelper = new WeixinShareHelper(activity);
        // When the helper is not available, a toast explains this and the popup stays open.
        if (!weixinhelper.isAvailable()) {
            Toast.makeText(activity, "您没有安装微信或您当前版本不支持分享功能", Toast.LENGTH_SHORT).show();
        } else {
            // Any position other than 0 or 1 does nothing and leaves the popup showing.
            switch (i) {
                case 0:
                    weixinhelper.shareAppExtend(activity);
                    popupWindow.dismiss();
                    return;
                case 1:
                    weixinhelper.shareWebpage(activity);
                    popupWindow.dismiss();
                    return;
            }
        }
    }
}
