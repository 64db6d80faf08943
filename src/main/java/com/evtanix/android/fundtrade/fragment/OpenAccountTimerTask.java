/*
 * Runs on a java.util.Timer thread and only posts OpenAccountTimeoutTask to the fragment's
 * handler, where the actual work then runs.
 */
package com.evtanix.android.fundtrade.fragment;

import java.util.TimerTask;

final class OpenAccountTimerTask extends TimerTask {
    OpenAccountTimerTask(OpenAccountThirdStep fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.handler.post(new OpenAccountTimeoutTask(this));
    }

    final OpenAccountThirdStep fragment;
}
