/*
 * Hosts one RevenueRankFragment. onCreate sets the shared activity_home layout and at once swaps a
 * new fragment instance into its content container. The pause and resume overrides only call the
 * superclass.
 */
package com.evtanix.android.bank.ifund.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.ifund.fragment.RevenueRankFragment;
import com.evtanix.android.ccb.R;

public class RevenueRankActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        gotoRevenueRankFragment();
    }


    /**
     * Uses replace rather than add, so calling this again swaps in a fresh fragment instead of
     * stacking a second one. No back-stack entry is recorded.
     */
    public void gotoRevenueRankFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, new RevenueRankFragment());
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
