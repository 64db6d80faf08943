/*
 * Runs the investment-style questionnaire. If no result is stored under "invest_test_result_type",
 * it shows the test fragment; otherwise it shows the result fragment for the stored type. Both
 * show methods add the fragment when their flag is true and replace the container's content
 * otherwise, and neither puts its transaction on the back stack. Back while the test fragment is
 * on screen opens that fragment's quit dialog and consumes the key. The class extends
 * FragmentActivity directly, so it is not tracked in the application's activity list.
 */
package com.evtanix.android.bank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.evtanix.android.bank.fragement.InvestStyleTestFragment;
import com.evtanix.android.bank.fragement.InvestStyleTestResultFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.fund.storage.PreferenceStore;

public class InvestStyleTestActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_style_test);
		int investType = PreferenceStore.getInt(this, "version_code_sp_name", "invest_test_result_type");
		// A stored value of -1 means no test result; any other value is passed on as the result
		// type.
		if(investType == -1){
			showTestFragment(true);
		}else{
			showTestResultFragment(true,investType);
		}
	}
	/**
	 * 显示测试界面
	 */
	public final void showTestFragment(boolean isAddToBacStack) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		InvestStyleTestFragment fragFir = new InvestStyleTestFragment();
		// add places the fragment on top of whatever is in the container, while replace removes
		// the existing fragment first.
		if(isAddToBacStack){
			ft.add(R.id.content, fragFir);
		}else{
			ft.replace(R.id.content, fragFir);
		}
		ft.commit();
	}
	/**
	 * 显示测试结果界面
	 */
	public final void showTestResultFragment(boolean isAddToBacStack,int type) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		InvestStyleTestResultFragment fragSec = new InvestStyleTestResultFragment();
		Bundle  fragBundle = new Bundle();
		//记录分数
		fragBundle.putInt("type", type);
		// The type travels as the fragment argument "type", so the fragment can still read it
		// after it is recreated.
		fragSec.setArguments(fragBundle);
		if(isAddToBacStack){
			ft.add(R.id.content, fragSec);
		}else{
			ft.replace(R.id.content, fragSec);
		}
		ft.commit();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnFlag = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Only the fragment currently in the container is checked, so back on the result
			// screen goes to the default handling.
			Fragment mCurrentFrgment = (Fragment) this
					.getSupportFragmentManager().findFragmentById(R.id.content);
			if(mCurrentFrgment instanceof InvestStyleTestFragment){
				((InvestStyleTestFragment)mCurrentFrgment).showQuitDialog();
				returnFlag = true;
			}
		}
		if(!returnFlag){
			returnFlag = super.onKeyDown(keyCode, event);
		}
		return returnFlag;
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
