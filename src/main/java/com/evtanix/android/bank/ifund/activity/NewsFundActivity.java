/*
 * Hosts a news list. onCreate sets the activity_home layout, and gotoDailyFundFragment replaces
 * R.id.content with a NewsListFundFragment. No arguments are set, so unlike the tab host's news
 * tab, this fragment receives no "mynews" flag.
 */
package com.evtanix.android.bank.ifund.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.ifund.fragment.NewsListFundFragment;
import com.evtanix.android.ccb.R;

public class NewsFundActivity extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		gotoDailyFundFragment();
	}
	
	public void gotoDailyFundFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		NewsListFundFragment dailyFundFragment = new NewsListFundFragment();
		transaction.replace(R.id.content, dailyFundFragment);
		transaction.commit();
	}
}
