/*
 * Runs a fund search on the Timer's own thread, using whatever the search box holds when the task
 * fires rather than when it was scheduled.
 */
package com.evtanix.android.bank.ifund.fragment;

import java.util.TimerTask;

final class FundSearchTask extends TimerTask {
    final FundSearchTextWatcher watcher;

    FundSearchTask(FundSearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.watcher.fragment.request(this.watcher.fragment.mFundEdit.getText().toString());
    }
}
