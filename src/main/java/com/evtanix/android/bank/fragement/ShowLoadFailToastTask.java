/*
 * Runnable that shows a long toast saying that fetching data failed.
 */
package com.evtanix.android.bank.fragement;

import android.widget.Toast;

final class ShowLoadFailToastTask implements Runnable {
    final InvestDescriptionFragment investFragment;

    ShowLoadFailToastTask(InvestDescriptionFragment investDescriptionFragment) {
        this.investFragment = investDescriptionFragment;
    }

    @Override
    public final void run() {
        // The fragment may be detached by the time this runs, which leaves no activity to build
        // the toast from.
        if (this.investFragment.getActivity() == null) {
            return;
        }
        Toast.makeText(this.investFragment.getActivity(), "获取数据失败", Toast.LENGTH_LONG).show();
    }
}
