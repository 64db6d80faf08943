/*
 * Sets two AppState flags and clears LoginManager's option map, then opens TradeReqFragment under
 * the "TradeReq" back-stack entry.
 */
package com.evtanix.android.fundtrade.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AppState;

final class MyAccountTradeReqClickListener implements View.OnClickListener {
    final MyAccountDataTask task;

    MyAccountTradeReqClickListener(MyAccountDataTask myaccountdatatask) {
        task = myaccountdatatask;
    }

    public final void onClick(View view) {
        // Set before the fragment is constructed, so both flags and the cleared map already hold
        // these values when TradeReqFragment is created.
        AppState.tradeTabInitialized = true;
        AppState.checkFirstTab = true;
        LoginManager.setOptionMap(null);
        FragmentTransaction fragmenttransaction = task.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmenttransaction.addToBackStack("TradeReq");
        TradeReqFragment tradereqfragment = new TradeReqFragment();
        fragmenttransaction.replace(ResourceIds.content, tradereqfragment);
        // commit only schedules the transaction; the replacement happens later on the main thread.
        fragmenttransaction.commit();
    }
}
