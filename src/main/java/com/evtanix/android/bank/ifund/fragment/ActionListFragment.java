/*
 * Fetches a list of activity items from a business URL, turns each entry of the JSON "result"
 * array into an ActionModel, and hands the list to a Handler as message what 0. An empty list is
 * sent as what 3, and failure, timeout, no network or malformed JSON as what 1. The URL is built
 * once in onCreateView and requested on every onResume and again when the loading view is clicked.
 * MiddleProxy calls back through the RequestCallback methods, which also dismiss its loading
 * indicator. Tapping a row opens ActionDetailPageFragment on the back stack, and the back button
 * swaps in HomeFragment.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.bank.fragement.HomeFragment;
import com.evtanix.android.bank.widget.ActionDetailPageFragment;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.ActionModel;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionListFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, RequestCallback{
	
	private  View mBackBtn;
	
	/**
	 * Built in onCreateView and reused by onResume and by the retry click, so a later login change
	 * only takes effect after the view is recreated.
	 */
	private String mUrl;
	
	LinearLayout mViewDataLoadingL;
	
	private LinearLayout mNetworkInavailableL;
	
	ListView contentListView;
	
	/**
	 * Looked up by row position in onItemClick, where positions outside its size are ignored.
	 */
	ArrayList mDataList = new ArrayList();
	
	ActionListAdapter mNewsListAdapter;
	
	TextView noDataTips;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflater comes from the host activity; attachToRoot is false because the fragment
		// manager attaches the returned view itself.
		LayoutInflater infltr = LayoutInflater.from(getActivity());
		View v = infltr.inflate(R.layout.action_list_layout, container, false);
		
		initView(v);
		
		// The resource text is appended to the business base URL and then used as a format
		// pattern.
		mUrl = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW, getActivity())+this.getResources().getString(R.string.get_action_url) ;
		
		// The pattern gets the logged-in user id, or an empty string when no login is held.
		mUrl = String.format(mUrl, MiddleProxy.isLoginEmpty()?"":MiddleProxy.loginInfo.getUserId());
		
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Assigns the views that showError and the adapter rely on, so it must run before any request
	 * result is handled.
	 */
	private void initView(View v) {
		
		mBackBtn = v.findViewById(R.id.back_btn);
		mBackBtn.setOnClickListener(this);
		
		mViewDataLoadingL = (LinearLayout) v.findViewById(R.id.view_data_loading);
		
		mViewDataLoadingL.setOnClickListener(this);
		
		noDataTips = (TextView) v.findViewById(R.id.notice_load_net_data_error);
		
		mNetworkInavailableL = (LinearLayout) v.findViewById(R.id.network_inavailable);
		
		mNetworkInavailableL.setOnClickListener(this);
		
		contentListView = (ListView) v.findViewById(R.id.content_list);
		
		contentListView.setOnItemClickListener(this);
		
		mNewsListAdapter = new ActionListAdapter(this);
		
		contentListView.setAdapter(mNewsListAdapter);
		
	}

	
	/**
	 * A null result sends no message at all. Entries are read with opt methods, so a missing text
	 * field becomes an empty string and a missing time becomes 0.
	 */
	private void parseReceiveJson(JSONObject result){
		if(result!=null){
			ArrayList list = new ArrayList()	;
			JSONArray ary = result.optJSONArray("result");
			if(ary!=null && ary.length()>0){
				for(int i=0;i<ary.length();i++){
					JSONObject obj = ary.optJSONObject(i);
					ActionModel am = new ActionModel();
					am.setId(obj.optString("id"));
					am.setIntro(obj.optString("intro"));
					am.setPath(obj.optString("path"));
					am.setPctCode(obj.optString("pctcode"));
					am.setPctName(obj.optString("pctname"));
					am.setPcttype(obj.optString("pcttype"));
					am.setPicPath1(obj.optString("picpath1"));
					am.setPicPath2(obj.optString("picpath2"));
					am.setPicPath3(obj.optString("picpath3"));
					am.setStatus(obj.optString("status"));
					am.setEndtime(obj.optLong("endtime"));
					am.setStarttime(obj.optLong("starttime"));
					list.add(am);
				}
			}
			// A missing "result" key and an empty array both end here as what 3, not as a failure.
			if(list.size()>0){
				Message concealmessage = new Message();
				concealmessage.obj = list;
				concealmessage.what = 0;
				handler.sendMessage(concealmessage);
			}else{
				handler.sendEmptyMessage(3);
			}
		}
	}
	
	/**
	 * Brings back the clickable loading view, whose click resends the request, and hides the list.
	 */
	final void showError() {
		HxToast.cancelCurrent();
		mViewDataLoadingL.setVisibility(View.VISIBLE);
		contentListView.setVisibility(View.GONE);
	}

	/**
	 * No network, failure and timeout all post what 1 before dismissing the indicator.
	 */
	public void notifyNetworkInavailable(String reason) {
		handler.sendEmptyMessage(1);
		MiddleProxy.dismissLoading();
	}

	@Override
	public void notifyRequestFail(String reason) {
		handler.sendEmptyMessage(1);
		MiddleProxy.dismissLoading();
	}

	@Override
	public void notifyRequestSuccess(String reason) {
		// Success only dismisses the indicator; the data itself arrives through receive.
		MiddleProxy.dismissLoading();
	}

	@Override
	public void notifyRequestTimeout(String reason) {
		handler.sendEmptyMessage(1);
		MiddleProxy.dismissLoading();
	}

	@Override
	public void onClick(View v) {
		if(v==null){
			return ;
		}
		switch(v.getId()){
		case R.id.view_data_loading:
			MiddleProxy.sendMessage(this, mUrl);
			break;
		case R.id.back_btn:
			// HomeFragment replaces the content container without a back-stack entry, so this list
			// is not returned to by Back.
			FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content, new HomeFragment());
			ft.commit();
			break;
		}
	}

	private Handler handler = new ActionListHandler(this);
	
	@Override
	public void onResume() {
		// Sent before super.onResume on every resume, so coming back from the detail page reloads
		// the list.
		MiddleProxy.sendMessage(this, mUrl);
		super.onResume();
	}

	@Override
	public void showWatingDialog() {
		MiddleProxy.showLoading(getActivity());
	}

	@Override
	public void receive(String arg0, Object arg1) {
		try {
			// The payload is read as bytes and decoded with the platform default charset.
			// Malformed JSON is logged and reported to the handler as a failure (what 1).
			byte[] temp = (byte[])arg1;
			String reactionJsonString = new String(temp);
			JSONObject obj = new JSONObject(reactionJsonString);
			parseReceiveJson(obj);
			
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {
		// Guards against taps on rows that have no matching entry in mDataList.
		if (pos >= 0 && pos < mDataList.size()) {
			ActionModel item = (ActionModel)mDataList.get(pos);

			FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
			ActionDetailPageFragment frg = new ActionDetailPageFragment();
			Bundle bundle = new Bundle();
			// Passing the model with putSerializable requires ActionModel to be Serializable.
			bundle.putSerializable("item", item);
			frg.setArguments(bundle);
			ft.replace(R.id.content, frg);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			// The named back-stack entry lets Back return here, where onResume issues the request
			// again.
			ft.addToBackStack("ForexListFragment");
			ft.commit();
		}
	}
}
