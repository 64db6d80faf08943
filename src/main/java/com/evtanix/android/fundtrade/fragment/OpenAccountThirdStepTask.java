/*
 * Closes a showing result dialog and moves to OpenAccountThirdStep, recording the step on the back
 * stack as "second".
 */
package com.evtanix.android.fundtrade.fragment;

import android.support.v4.app.FragmentTransaction;

import com.evtanix.android.fundtrade.resources.ResourceIds;

final class OpenAccountThirdStepTask implements Runnable {
    final OpenAccountSecondStep fragment;

    OpenAccountThirdStepTask(OpenAccountSecondStep openaccountsecondstep) {
        fragment = openaccountsecondstep;
    }

    public final void run() {
        if (fragment.resultDialog != null && fragment.resultDialog.isShowing())
            fragment.resultDialog.dismiss();
        // The fragment must be attached when this runs, because getActivity() is dereferenced
        // directly.
        FragmentTransaction fragmenttransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        OpenAccountThirdStep openaccountthirdstep = new OpenAccountThirdStep();
        fragmenttransaction.replace(ResourceIds.content, openaccountthirdstep);
        fragmenttransaction.addToBackStack("second");
        fragmenttransaction.commit();
    }
}
