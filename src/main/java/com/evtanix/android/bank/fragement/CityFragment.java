package com.evtanix.android.bank.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.bank.widget.CityListAdapter;
import com.evtanix.android.bank.widget.MyLetterListView;
import com.evtanix.android.ccb.R;
import com.evtanix.android.util.CityInfo;
import com.evtanix.fund.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 城市选择界面
 */
public class CityFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	
	/**
	 * 返回按钮
	 */
	private Button backButton = null;
	/**
	 * 城市列表
	 */
	private ArrayList cityList;
	/**
	 * 内容适配器
	 */
	private BaseAdapter adapter;
	/**
	 * 列表控件
	 */
	ListView listView;
	/**
	 * 右侧滚动条
	 */
	private MyLetterListView letterListView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.citylist, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The field must be set before updateLocation, which reads and edits it.
		cityList = getCityList();
		updateLocation(((BankFinancingApplication) getActivity().getApplicationContext()).gpsManager.getGPSCity());
		listView = (ListView) getActivity().findViewById(R.id.list_view);
		letterListView = (MyLetterListView) getActivity().findViewById(R.id.MyLetterListView01);
		listView.setOnItemClickListener(this);
		letterListView.setOnTouchingLetterChangedListener(new CityItemSelectListener());
		backButton = (Button)getActivity().findViewById(R.id.backToIndex);
		backButton.setOnClickListener(new CityBackClickListener());
		// This local name hides the field, and the adapter gets the list from a second getCityList
		// call.
		ArrayList cityList = getCityList();
		if (cityList != null) {
			adapter = new CityListAdapter(getActivity(), cityList);
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	public void onDestroy() {
		cityList = null;
		super.onDestroy();
	}
	
	/**
	 * 获取城市列表
	 * @return ArrayList
	 */
	final ArrayList getCityList() {
		return ((BankFinancingApplication) getActivity().getApplicationContext()).getCityList();
	}
	
	/**
	 * 更新GPS所在城市
	 * @param cityInfo City
	 */
	private void updateLocation(CityInfo cityInfo) {
		// Index 1 is the location row. It gets the GPS city only when its name is non-empty and
		// not the off-China string. Otherwise it gets a placeholder whose cityName holds the
		// cannot-locate tip. Lists with one entry or fewer are left alone.
		if (cityInfo != null && cityInfo.cityName != null && !"".equals(cityInfo.cityName) && !getActivity().getString(R.string.str_off_china).equals(cityInfo.cityName) && cityList != null) {
			if (cityList.size() > 1) {
				cityList.remove(1);
				cityList.add(1, cityInfo);
			}
		} else {
			if (cityList.size() > 1) {
				CityInfo tempCityInfo = new CityInfo();
				tempCityInfo.cityName = getActivity().getString(R.string.cannot_location_tip);
				cityList.remove(1);
				cityList.add(1, tempCityInfo);
			}
		}
	}
	
	/**
	 * 定位成功
	 * @param cityInfo
	 */
	public final void onLocated(CityInfo cityInfo) {
		updateLocation(cityInfo);
		// The rows are bound again, so row 1 shows the new location. The GPS manager calls this on
		// the main thread.
		adapter.notifyDataSetChanged();
		dismissWatingDialog();
	}
	
	
	/**
	 * 点击某一个城市
	 */
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		// Positions past the end of the list are ignored.
		if (cityList == null || cityList.size() <= arg2) {
			return;
		}
		CityInfo cityInfo = (CityInfo) cityList.get(arg2);
		// Tapping row 1 with no real city code (null, empty or "0") starts locating instead of
		// choosing. The wait dialog is dismissed by a timer after 10000 ms even if no fix arrives.
		if (arg2 == 1 && (cityInfo.cityCode == null || "".equals(cityInfo.cityCode) || "0".equals(cityInfo.cityCode))) {
			showWatingDialog();
			// 10s后解除等候框
			Timer timer = new Timer();
			timer.schedule(new DismissWaitingTask(this), 10000);
			BankFinancingApplication application = ((BankFinancingApplication) getActivity().getApplicationContext());
			application.gpsManager.addBFinancinLocationListener(); // 注册定位事件
			return;
		}
		// Tapping a group row does nothing and keeps the screen open.
		if (cityInfo == null || cityInfo.groupRow) {
			return;
		}
		((BankFinancingApplication) getActivity().getApplicationContext()).gpsManager.setCity(cityInfo);
		
		// Name and code are paired by position with these keys in the "city" store.
		String[] key = new String[]{"cityName","postalcode"};
		String[] value = new String[]{cityInfo.cityName,cityInfo.cityCode};
		PreferenceStore.putStrings(getActivity(),key,value,"city");
		
		// Result 100 tells the caller a city was chosen; the back button finishes without setting
		// it.
		getActivity().setResult(100);
		getActivity().finish();
	}
	
	/**
	 * 城市选择滚动条选择
	 */
	private class CityItemSelectListener implements MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			if (cityList == null || cityList.size() < 0) {
				return;
			}
			if (s == null || "".equals(s))
				return;
			int position = 0;
			CityInfo cityInfo = null;
			boolean isFound = false;
			// Rows 0 and 1 are fixed and null rows are skipped. The first exact group match is
			// used. Otherwise the first group sorting after s, ignoring case, is found and the row
			// before it is shown. With groups A, B, D, touching C shows the last B row. If no
			// group sorts after s, the list does not move.
			for (int i = 0; i < cityList.size(); i++) {
				cityInfo = (CityInfo) cityList.get(i);
				if (cityInfo == null) {
					continue;
				}
				if (i == 0 || i == 1) {
					continue;
				}
				if (cityInfo.group.equals(s)) {
					position = i;
					isFound = true;
					break;
				} else if (((CityInfo) cityList.get(i)).group.compareToIgnoreCase(s) > 0) {
					isFound = true;
					position = i - 1;
					break;
				}
			}
			if (!isFound) {
				return;
			}
			listView.setSelection(position);
		}
	}
	
	/**
	 * 点击返回按钮时候进行事件处理
	 */
	private class CityBackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			getActivity().finish(); 
		}
	}
}
