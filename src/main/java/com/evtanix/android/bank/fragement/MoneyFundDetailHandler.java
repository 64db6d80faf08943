/*
 * Message handler for the fund detail fragment. A what of 1 shows the long request-error toast, a
 * what of 0 tells the fragment to show its detail, and any other code is ignored.
 */
package com.evtanix.android.bank.fragement;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evtanix.android.ccb.R;

final class MoneyFundDetailHandler extends Handler {
    final MoneyFundDetailFragment fundDetailFragment;

    MoneyFundDetailHandler(MoneyFundDetailFragment moneyFundDetailFragment) {
        this.fundDetailFragment = moneyFundDetailFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(this.fundDetailFragment.getActivity(), this.fundDetailFragment.getString(R.string.error_request_tips), Toast.LENGTH_LONG).show();
        } else if (msg.what == 0) {
            this.fundDetailFragment.showDetail();
        }
    }
}
