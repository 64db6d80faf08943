/*
 * Opens FundValueFragment in the content container and records the step on the back stack as
 * "FundValue", so Back restores the previous screen.
 */
package com.evtanix.android.fundtrade.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evtanix.android.fundtrade.resources.ResourceIds;

final class MyAccountFundValueClickListener implements View.OnClickListener {
    final MyAccountDataTask task;

    MyAccountFundValueClickListener(MyAccountDataTask myaccountdatatask) {
        task = myaccountdatatask;
    }

    public final void onClick(View view) {
        // Uses the hosting activity's support fragment manager, so the fragment must be attached
        // when clicked.
        FragmentTransaction fragmenttransaction = task.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmenttransaction.addToBackStack("FundValue");
        FundValueFragment fundvaluefragment = new FundValueFragment();
        fragmenttransaction.replace(ResourceIds.content, fundvaluefragment);
        fragmenttransaction.commit();
    }
}
