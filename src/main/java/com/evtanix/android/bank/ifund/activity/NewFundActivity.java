/*
 * Hosts the new-fund screen. onCreate sets the shared activity_home layout, and
 * gotoNewFundFragment puts a new NewFundFragment into R.id.content with replace, so any fragment
 * already there, including one restored after recreation, is swapped for a fresh one.
 */
package com.evtanix.android.bank.ifund.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.ifund.fragment.NewFundFragment;
import com.evtanix.android.ccb.R;

public class NewFundActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		gotoNewFundFragment();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}
	
	public void gotoNewFundFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		NewFundFragment newFundFragment = new NewFundFragment();
		transaction.replace(R.id.content, newFundFragment);
		transaction.commit();
	}
}
