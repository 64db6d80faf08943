/*
 * Shows a single news text page. The url and pageType extras go into a NewsTextPageFragment added
 * to R.id.content, and the back key closes the activity once nothing is left on the fragment back
 * stack.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.widget.NewsTextPageFragment;
import com.evtanix.android.ccb.R;

public class NewsTextFundActivity extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		Intent intent  = getIntent();
		String url = intent.getStringExtra("url");
		// pageType falls back to 1 when its extra is absent, while url is then null.
		int pageType =  intent.getIntExtra("pageType", 1);
		// After recreation the FragmentManager restores the earlier fragment itself, and adding it
		// again here would stack a second page over it.
		if (savedInstanceState == null) {
			gotoNewsTextFundFragment(url,pageType);
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = false;
		if (getSupportFragmentManager().getBackStackEntryCount() == 0
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			isBack = true;
		} else {
			isBack = super.onKeyDown(keyCode, event);
		}

		return isBack;
	}
	
	private void gotoNewsTextFundFragment(String url,int pageType) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		NewsTextPageFragment newsTextFundFragment = new NewsTextPageFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("url", url);
		bundle.putInt("pageType", pageType);
		newsTextFundFragment.setArguments(bundle);
		transaction.add(R.id.content, newsTextFundFragment);
		transaction.commit();
		
	}
}
