/*
 * Click listener that dismisses the popup window it was built with; the activity field is not used
 * by onClick.
 */
package com.evtanix.android.bank;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener {

    final MoreActivity activity;
    private final PopupWindow popupWindow;


    PopupDismissClickListener(MoreActivity moreactivity, PopupWindow popupwindow) {
        activity = moreactivity;
        popupWindow = popupwindow;
    }

    public final void onClick(View view) {
        popupWindow.dismiss();
    }
}
