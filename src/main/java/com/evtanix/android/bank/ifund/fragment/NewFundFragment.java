/*
 * Lists newly issued funds in two modes, "now" and "jjfx", chosen by a switch or by a horizontal
 * fling on the list. request sends the mode as a newtype query through MiddleProxy, and receive
 * decodes the UTF-8 reply. parseJson then fills mList with NewFundObj items and signals the
 * outcome to NewFundHandler by message code. The isRequest flag is set while a request is in
 * flight, and pull-to-refresh checks it before sending another. Network, failure and timeout
 * callbacks clear that flag and post display tasks to the inherited uihandler. onResume refills
 * the list view from mList and restores the last scroll position.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.ifund.activity.FundSearchActivity;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.bank.widget.NewFundListView;
import com.evtanix.android.bank.widget.RefreshListener;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.NewFundObj;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFundFragment extends BaseFragment implements
		CompoundButton.OnCheckedChangeListener, RefreshListener, View.OnClickListener,
		View.OnTouchListener, GestureDetector.OnGestureListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	/**
	 * Message codes sent to the handler when the server reports an empty result: 100 for a "now"
	 * request, 101 for any other.
	 */
	static int HANDLDER_NOW_EMPTY_DATA = 100;
	static int HANDLDER_JJFX_EMPTY_DATA = 101;

	private ImageView mBackBtn = null;
	private ImageView mSearchBtn = null;
	private Switch mSwitch = null;
	/**
	 * "now" while the switch is unchecked and "jjfx" while it is checked; sent as the newtype
	 * query value.
	 */
	private String mSwitchType = "now";

	NewFundListView mNewFundListView = null;
	/**
	 * True from request until receive or one of the failure callbacks runs.
	 */
	private boolean isRequest = false;
	View mViewDataLoading = null;
	View mNetworkInavailable = null;
	/**
	 * The last non-empty parsed result; onResume and onItemClick index into it.
	 */
	List mList = null;
	private GestureDetector mGestureDetector = null;
	/**
	 * First visible row, recorded by onScroll and restored in onResume.
	 */
	private int mCurrentPos = 0;

	private Handler handler = new NewFundHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		View v = mInflater.inflate(R.layout.new_fund_layout, container, false);
		mBackBtn = (ImageView) v.findViewById(R.id.back_btn);
		mSearchBtn = (ImageView) v.findViewById(R.id.search_btn);
		mSwitch = (Switch) v.findViewById(R.id.my_fund_switch);
		mNewFundListView = (NewFundListView) v.findViewById(R.id.content_list);
		mViewDataLoading = v.findViewById(R.id.view_data_loading);
		mNetworkInavailable = v.findViewById(R.id.network_inavailable);

		// Fed by onTouch from the list; only onFling among the gesture callbacks acts.
		mGestureDetector = new GestureDetector(this);

		mBackBtn.setOnClickListener(this);
		mSearchBtn.setOnClickListener(this);
		mNetworkInavailable.setOnClickListener(this);
		mViewDataLoading.setOnClickListener(this);
		mNewFundListView.setListTouchListener(this);
		mNewFundListView.setListItemClickListener(this);
		mNewFundListView.setListScrollListener(this);
		mNewFundListView.setRefreshListener(this);
		mSwitch.setOnCheckedChangeListener(this);
		if (mNewFundListView != null)
			mNewFundListView.clearFunds();
		// The first request uses the current mode, which is "now" on a fresh fragment.
		request(mSwitchType);
		if (mNewFundListView != null)
			mNewFundListView.refresh();
		return v;
	}

	private void gotoSearch() {
		Intent intent = new Intent(getActivity(), FundSearchActivity.class);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// mList stays null until a parse yields at least one fund, so nothing is restored before
		// that.
		if (mNewFundListView != null && mList != null) {
			mNewFundListView.clearFunds();
			mNewFundListView.appendFunds((ArrayList) mList);
			mNewFundListView.notifyDataChanged();
			mNewFundListView.selectPosition(mCurrentPos);
		}
	}

	/**
	 * The flag is set before sending; for example, mode "jjfx" produces the configured URL
	 * followed by "?newtype=jjfx".
	 */
	private void request(String type) {
		isRequest = true;
		String url = getResources().getString(R.string.newfund_fund_url);
		MiddleProxy.sendMessage(this, url + "?newtype=" + type);

	}

	@Override
	public void receive(String requestString, Object responseObj) {
		super.receive(requestString, responseObj);
		isRequest = false;
		// The response is taken as raw bytes; UTF-8 is a charset every Java platform must support,
		// so the catch is not expected to run.
		byte[] data = (byte[]) responseObj;
		try {
			String json = new String(data, "utf-8");
			parseJson(json, requestString);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A non-zero error id sends message 1. An id of 0 whose message contains the fund_data_empty
	 * text sends 100 or 101, depending on whether the request URL contains "now". Otherwise each
	 * key of "data" becomes a fund. Example: id "0", an ordinary message and two keys under data
	 * produce two NewFundObj items, replace mList and send message 0.
	 */
	private void parseJson(String json, String requestUrl) {
		List list = new ArrayList<NewFundObj>();
		try {
			JSONObject jsonObj = new JSONObject(json);
			JSONObject error = jsonObj.getJSONObject("error");
			int errorID = Integer.valueOf(error.getString("id")).intValue();
			String errorMsg = error.getString("msg");
			if (errorID != 0) {
				handler.sendEmptyMessage(1);
				return;
			} else {
				if (errorMsg.contains(getString(R.string.fund_data_empty))) {
					// requestUrl is the full URL built in request, so the newtype value decides
					// which empty code is sent.
					if (requestUrl.contains("now")) {
						handler.sendEmptyMessage(HANDLDER_NOW_EMPTY_DATA);
						return;
					} else {
						handler.sendEmptyMessage(HANDLDER_JJFX_EMPTY_DATA);
						return;
					}
				}
			}
			JSONObject data = jsonObj.getJSONObject("data");
			// Each key is a fund id and its value holds the fields read below.
			for (int i = 0; i < data.names().length(); i++) {
				NewFundObj obj = new NewFundObj();
				String id = (String) data.names().get(i);
				JSONObject newfundData = data.getJSONObject(id);
				obj.setId(id);
				obj.setName(newfundData.getString("F001"));
				obj.setType(newfundData.getString("F013"));
				obj.setRgbTime(newfundData.getString("RGBTIME"));
				obj.setRgeTime(newfundData.getString("RGETIME"));
				// "buy" is read only when this fund's object has that field.
				if (newfundData.has("buy")) {
					obj.setBuy(newfundData.getString("buy"));
				}
				list.add(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
		// Only a non-empty result replaces mList, so an empty reply keeps the previous list for
		// onResume and item clicks.
		if (list.size() > 0) {
			mList = list;
			handler.sendEmptyMessage(0);
		} else {
			handler.post(new NewFundShowLoadingTask(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			getActivity().finish();
			break;
		case R.id.search_btn:
			gotoSearch();
			break;
		// Tapping either the no-network view or the loading view re-requests the current mode.
		case R.id.network_inavailable:
		case R.id.view_data_loading:
			request(mSwitchType);
			break;
		}

	}

	@Override
	public boolean onDown(MotionEvent arg0) {

		return false;
	}

	/**
	 * A leftward drag of more than 120 px with speed over 10 switches to "jjfx", and a rightward
	 * one switches back to "now". For example, e1.x 400 and e2.x 250 give 150, which checks the
	 * switch and so triggers onCheckedChanged and a new request. Returning false leaves the event
	 * unconsumed.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (e1 != null && e2 != null) {
			if ((e1.getX() - e2.getX()) > 120 && Math.abs(velocityX) > 10) {
				if (!mSwitchType.equals("jjfx")) {
					mSwitch.setChecked(true);
				}
			} else if ((e1.getX() - e2.getX()) < -120
					&& Math.abs(velocityX) > 10) {
				if (mSwitchType.equals("jjfx")) {
					mSwitch.setChecked(false);
				}
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {

		return false;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return mGestureDetector.onTouchEvent(arg1);
	}

	/**
	 * Each toggle clears the shown funds and requests the newly selected mode.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			mSwitchType = "now";
		} else {
			mSwitchType = "jjfx";
		}
		if (mNewFundListView != null) {
			mNewFundListView.clearFunds();
		}

		request(mSwitchType);
		if (mNewFundListView != null) {
			mNewFundListView.refresh();
		}

	}

	/**
	 * Types 1 and 2 behave alike: with no request in flight, one is started and the method returns
	 * before onRefreshComplete. Otherwise a progress toast is shown and the refresh is completed.
	 * Any other type goes straight to completion.
	 */
	@Override
	public void onRefresh(int type) {
		if (type == 2) {
			if (!isRequest) {
				request(mSwitchType);
				return;
			} else {
				FragmentActivity activity = getActivity();
				HxToast.showProcess(activity).showViewImmediate();
			}
		} else if(type == 1) {
			if (!isRequest) {
				request(mSwitchType);
				return;
			} else {
				FragmentActivity activity = getActivity();
				HxToast.showProcess(activity).showViewImmediate();
			}
		}
		mNewFundListView.onRefreshComplete();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		mCurrentPos = firstVisibleItem;

	}

	/**
	 * The position indexes mList directly, since the list view was filled from it.
	 */
	@Override
	public void onItemClick(AdapterView adapter, View v, int position, long id) {
		NewFundObj obj = (NewFundObj) mList.get(position);
		Intent intent = new Intent(getActivity(), PersonalFundActivity.class);
		intent.putExtra("code", obj.getId());
		intent.putExtra("name", obj.getName());
		startActivity(intent);
	
	}
	
	/**
	 * Clearing the flag lets a later pull-to-refresh send a new request.
	 */
	@Override
	public void notifyNetworkInavailable(String requestUrl) {
		super.notifyNetworkInavailable(requestUrl);
		isRequest = false;
		uihandler.post(new NewFundShowNetworkErrorTask(this));
		return;
	}

	/**
	 * The data error view is shown only while the network is reachable; otherwise the no-network
	 * path handles the failure.
	 */
	@Override
	public void notifyRequestFail(String requestUrl) {
		super.notifyRequestFail(requestUrl);
		isRequest = false;
		if (isNetAvailable(getActivity())) {
			uihandler.post(new NewFundShowDataErrorTask(this));
		} else {
			notifyNetworkInavailable(requestUrl);
		}
		return;
	}

	/**
	 * Like a failure, except that the view posted offers a retry.
	 */
	@Override
	public void notifyRequestTimeout(String requestUrl) {
		super.notifyRequestTimeout(requestUrl);
		isRequest = false;
		if (isNetAvailable(getActivity())) {
			uihandler.post(new NewFundShowDataErrorRetryTask(this));
		} else {
			notifyNetworkInavailable(requestUrl);
		}
		return;
	}
}
