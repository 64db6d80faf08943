/*
 * Hosts a CityFragment and passes location results to it. While started, the screen registers with
 * the application's GPS manager as a listener and forwards each received CityInfo to the
 * fragment's onLocated. The first-location and POI-list callbacks do nothing. Back, when the
 * fragment back stack is empty, finishes the screen with a slide-down exit animation.
 */
package com.evtanix.android.bank;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.baidu.mapapi.MKPoiResult;
import com.evtanix.android.bank.fragement.CityFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.BFinancingGpsManager.NotifyActivityGPSNoticeListener;
import com.evtanix.android.util.CityInfo;

public class CityListActivity extends BaseActivity implements
		NotifyActivityGPSNoticeListener{

	private CityFragment cityFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_fragment);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		cityFragment = new CityFragment();
		// The fragment is placed without a back stack entry, so the back stack count stays 0 and
		// the back key reaches the finish branch in onKeyDown.
		ft.replace(R.id.content, cityFragment);
		ft.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean canReturn = false;
		// When the fragment back stack has entries, or the other conditions fail, the key goes to
		// the default handling instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT > 5
				&& getSupportFragmentManager().getBackStackEntryCount() <= 0) {
			finish();
			overridePendingTransition(0, R.anim.slide_out_down);
		} else {
			canReturn = super.onKeyDown(keyCode, event);
		}
		return canReturn;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Registering in onStart and unregistering in onStop means city updates reach this screen only
	 * while it is started.
	 */
	@Override
	protected void onStart() {
		((BankFinancingApplication) getApplication()).gpsManager
				.addNotifyActivityGPSNoticeListenerList(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		((BankFinancingApplication) getApplication()).gpsManager
				.removeNotifyActivityGPSNoticeListenerList(this);
		super.onStop();
	}

	@Override
	public void notifyActityReceieveCity(CityInfo info) {
		// cityFragment is set in onCreate, which runs before onStart registers the listener, so it
		// is non-null whenever this callback can arrive.
		cityFragment.onLocated(info);
	}

	@Override
	public void notifyActityFirstLocation() {
		
		
	}

	@Override
	public void notifyActityReceieveCityList(MKPoiResult poiResult) {
		
		
	}


}
