/*
 * Opens PlanListFragment in the content container, saved on the back stack as "PlanList" so that
 * Back restores the previous screen.
 */
package com.evtanix.android.fundtrade.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evtanix.android.fundtrade.resources.ResourceIds;

final class MyAccountPlanClickListener implements View.OnClickListener {

    final MyAccountDataTask task;

    MyAccountPlanClickListener(MyAccountDataTask myaccountdatatask) {
        task = myaccountdatatask;
    }

    public final void onClick(View view) {
        // Needs an attached fragment, since getActivity() is dereferenced without a null check.
        FragmentTransaction fragmenttransaction = task.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmenttransaction.addToBackStack("PlanList");
        PlanListFragment planlistfragment = new PlanListFragment();
        fragmenttransaction.replace(ResourceIds.content, planlistfragment);
        fragmenttransaction.commit();
    }
}
