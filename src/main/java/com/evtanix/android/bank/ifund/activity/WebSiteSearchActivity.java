/*
 * Branch search screen that hosts WebSiteSearchFragment in the shared activity_home content
 * container and passes it the list the activity was started with.
 */
package com.evtanix.android.bank.ifund.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.ifund.fragment.WebSiteSearchFragment;
import com.evtanix.android.ccb.R;

/**
 * 网点搜索页面
 */
public class WebSiteSearchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		gotoSearchFragment();
	}
	
	public void gotoSearchFragment(){
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		WebSiteSearchFragment fragment = new WebSiteSearchFragment();
		Bundle args = new Bundle();
		// Copies the launching intent's "webList" parcelable list into the fragment arguments
		// under the same key. If the extra is absent, null is stored.
		args.putParcelableArrayList("webList", getIntent().getParcelableArrayListExtra("webList"));
		fragment.setArguments(args);
		transaction.replace(R.id.content, fragment);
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
