/*
 * Message handler for the history profit fragment. A what of 1 shows the long request-error toast,
 * a what of 0 refreshes the fragment's list adapter, and other codes do nothing.
 */
package com.evtanix.android.bank.fragement;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evtanix.android.ccb.R;

final class MoneyFundHistoryProfitHandler extends Handler {
    final MoneyFundHistoryProfitFragment historyProfitFragment;

    MoneyFundHistoryProfitHandler(MoneyFundHistoryProfitFragment moneyFundHistoryProfitFragment) {
        this.historyProfitFragment = moneyFundHistoryProfitFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(this.historyProfitFragment.getActivity(), this.historyProfitFragment.getString(R.string.error_request_tips), Toast.LENGTH_LONG).show();
        } else if (msg.what == 0 && this.historyProfitFragment.adapter != null) {
            this.historyProfitFragment.adapter.notifyDataSetChanged();
        }
    }
}
