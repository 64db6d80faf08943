/*
 * Runnable that passes a non-empty result list to the result fragment's list view and then sends
 * message 0 to the fragment's handler. An empty list or a null list view leaves both untouched.
 */
package com.evtanix.android.bank.fragement;

import java.util.ArrayList;

final class UpdateResultListTask implements Runnable {
    final InvestStyleTestResultFragment resultFragment;
    private final ArrayList list;

    UpdateResultListTask(InvestStyleTestResultFragment investStyleTestResultFragment, ArrayList list) {
        this.resultFragment = investStyleTestResultFragment;
        this.list = list;
    }

    @Override
    public final void run() {
        if (this.list.size() > 0 && this.resultFragment.listView != null) {
            this.resultFragment.listView.setData(this.list);
            this.resultFragment.handler.sendEmptyMessage(0);
        }
    }
}
