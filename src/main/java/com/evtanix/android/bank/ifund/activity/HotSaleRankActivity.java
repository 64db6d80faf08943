/*
 * Hosts the hot-sale ranking screen. onCreate sets the shared activity_home layout, and
 * gotoHoySaleFragment puts a new HotSaleRankFragment into R.id.content with replace, so any
 * fragment already there, including one restored after recreation, is swapped for a fresh one.
 */
package com.evtanix.android.bank.ifund.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.ifund.fragment.HotSaleRankFragment;
import com.evtanix.android.ccb.R;

public class HotSaleRankActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		gotoHoySaleFragment();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}
	
	public void gotoHoySaleFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		HotSaleRankFragment fragment = new HotSaleRankFragment();
		transaction.replace(R.id.content, fragment);
		transaction.commit();
	}
}
