/*
 * Runs app start-up work when constructed with the application: it starts a thread that parses
 * city.xml, loads the saved city into the application's gpsManager, and checks the stored version
 * code. The city parse and any product list sync run on their own threads, so the constructor
 * returns before they finish.
 */
package com.evtanix.android.manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.util.CityInfo;
import com.evtanix.fund.storage.PreferenceStore;

public class AppInitialization {

	public AppInitialization(BankFinancingApplication application) {
		init(application);
	}

	private void init(BankFinancingApplication application) {
		readCitiesFromAssets(application);
		readCityFromSharePreferences(application);
		launchCheck(application);
	}

	private void launchCheck(BankFinancingApplication application) {
		PackageManager pm = application.getPackageManager();
		PackageInfo pi;
		// versionCode stays 0 when the package lookup fails, which then never exceeds a stored
		// code of 0 or more.
		int versionCode = 0;
		try {
			pi = pm.getPackageInfo(application.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		int versionCode_sp = PreferenceStore.getInt(application,
				"version_code_sp_name", "version_code_sp");
		// A stored code of -1 starts a product list sync, and the stored code is raised whenever
		// the installed one is higher; for example, stored -1 with installed 5 starts one sync and
		// stores 5, so the next launch skips the sync.
		if (versionCode_sp == -1) {
			new ProductListSyncThread(AppInitialization.this, application)
					.start();
		}
		if (versionCode > versionCode_sp) {
			PreferenceStore.put(application, "version_code_sp", Integer
					.valueOf(versionCode), "version_code_sp_name");
		}
	}

	private void readCitiesFromAssets(BankFinancingApplication application) {
		new CityXmlParseThread(AppInitialization.this, "city.xml", application)
				.start();
	}

	private void readCityFromSharePreferences(
			BankFinancingApplication application) {
		SharedPreferences sp = application.getSharedPreferences("city",
				Activity.MODE_PRIVATE);
		CityInfo bean = new CityInfo();
		// When no city has been saved, the 全国 name and the postal code "0" are used.
		bean.cityName = sp.getString("cityName", "全国");
		bean.cityCode = sp.getString("postalcode", "0");
		application.gpsManager.setCity(bean);
	}

	@SuppressWarnings("unused")
	private void umengUpdateApk(BankFinancingApplication application) {
	}
}
