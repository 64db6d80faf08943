/*
 * Runnable holding a RedemptionFragment reference; running it changes nothing.
 */
package com.evtanix.android.fundtrade.fragment;

final class RedemptionEmptyTask implements Runnable {
    RedemptionEmptyTask(RedemptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
    }

    final RedemptionFragment fragment;
}
