package com.evtanix.android.bank.ifund.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.ifund.fragment.DailyFundFragment;
import com.evtanix.android.ccb.R;

/**
 * 基金界面，承载 DailyFundFragment
 */
public class DailyFundActivity extends BaseActivity {

	/**
	 * Puts a new DailyFundFragment into R.id.content. commit schedules the change rather than
	 * running it at once.
	 */
	public void gotoDailyFundFragment() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Fragment newFragment = new DailyFundFragment();
		fragmentTransaction.replace(R.id.content, newFragment);
		fragmentTransaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Runs only on first creation; on recreation the restored fragment is kept. replace removes
		// whatever already sits in the container instead of stacking another fragment.
		if (savedInstanceState == null) {
			gotoDailyFundFragment();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
