/*
 * Routes status codes for the forex detail fragment onto the handler's thread. A what of 1 shows a
 * request-error toast, 0 refreshes the main UI and 100 redraws the chart. Any other code is
 * ignored.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evtanix.android.ccb.R;

final class ForexDetailHandler extends Handler {
    final ForexDetailFragment fragment;

    ForexDetailHandler(ForexDetailFragment forexDetailFragment) {
        this.fragment = forexDetailFragment;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Every branch checks isAdded first, because a reply can arrive after the fragment has
            // left its activity.
            if (this.fragment.isAdded()) {
                Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.error_request_tips), Toast.LENGTH_LONG).show();
            }
        } else if (msg.what == 0) {
            if (this.fragment.isAdded()) {
                this.fragment.refreshUI();
            }
        } else if (msg.what == 100 && this.fragment.isAdded()) {
            this.fragment.refreshChartView();
        }
    }
}
