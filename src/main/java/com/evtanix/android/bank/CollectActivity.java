/*
 * Shows a money-fund list first and can switch to a saved-items list through showSavedList, both
 * in the R.id.content container. fragmentAdded records whether the container already holds a
 * fragment, so the first transaction adds and later ones replace. Only the first fragment goes on
 * the back stack, and the back-key handler depends on that single entry.
 */
package com.evtanix.android.bank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.evtanix.android.bank.fragement.SaveMoneyFundListFragment;
import com.evtanix.android.bank.fragement.SavedListFragment;
import com.evtanix.android.ccb.R;

public class CollectActivity extends BaseActivity {

	/**
	 * The replace here adds no back stack entry, so the count stays at 1 and back still finishes
	 * the activity rather than returning to the first list.
	 */
	public final void showSavedList() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Trasaction.replace()会替换原来的界面;而add()可以叠加界面.
		currentFragment = SavedListFragment.newInstance();
		if (!fragmentAdded) {
			ft.add(R.id.content, currentFragment);
			fragmentAdded = true;
		} else {
			ft.replace(R.id.content, currentFragment);
		}
		ft.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		FragmentManager fm = getSupportFragmentManager();
		Fragment restored = fm.findFragmentById(R.id.content);
		// After recreation the fragment manager restores the container's fragment itself. Adding
		// another would stack a second fragment, so the restored one is adopted and no transaction
		// runs.
		if (savedInstanceState != null && restored != null) {
			currentFragment = restored;
			fragmentAdded = true;
			return;
		}
		FragmentTransaction ft = fm.beginTransaction();
		// Trasaction.replace()会替换原来的界面;而add()可以叠加界面.
		currentFragment = SaveMoneyFundListFragment.newInstance();
		// On a fresh start fragmentAdded is still false, so this branch adds the fragment and
		// records exactly one back stack entry.
		if (!fragmentAdded) {
			ft.add(R.id.content, currentFragment);
			ft.addToBackStack("SaveMoneyFund");
			fragmentAdded = true;
		} else {
			ft.replace(R.id.content, currentFragment);
		}
		ft.commit();
	}

	Fragment currentFragment = null;
	private boolean fragmentAdded = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int count = getSupportFragmentManager().getBackStackEntryCount();
		boolean handle = false;
		// With only the initial entry on the stack, back finishes the activity instead of popping
		// it, which would leave the container empty.
		if (count == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
