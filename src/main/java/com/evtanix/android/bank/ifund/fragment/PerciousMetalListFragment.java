/*
 * Fetches a list of precious-metal quotes through MiddleProxy and turns the JSON reply into
 * GJSHQModel rows. A PerciousMetalHandler drives the screen through integer message codes.
 * onCreateView builds mUrl, and onResume and a tap on the loading layout send it; MiddleProxy then
 * calls back into the RequestCallback methods. receive refills mDataList and posts 0, posts 3 when
 * the result array is absent, and posts 1 for a server error or bad JSON. The failure callbacks
 * also post 1, and onItemClick opens a detail fragment for the tapped row of mDataList.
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
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.GJSHQModel;
import com.evtanix.android.runtime.CCBConstant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 贵金属列表
 */
public class PerciousMetalListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,RequestCallback{
	
	private TextView mTitilName;
	private View mBackBtn;
	LinearLayout mViewDataLoadingL;
	private LinearLayout mNetworkInavailableL;
	ListView contentListView;
	TextView mNoDataTips;
	ArrayList mDataList = new ArrayList();
	PerciousMetalListAdapter mNewsListAdapter;
	private String mUrl;
	
	/**
	 * Request outcomes reach the UI as message codes 0, 1 or 3 sent to this handler.
	 */
	private Handler handler = new PerciousMetalHandler(this);

	public PerciousMetalListFragment(){
		
	}
	
	
	/**
	 * Looks up and wires the views; showError uses the loading layout and list found here, so this
	 * must run first.
	 */
	private void initView(View view){
		mTitilName = (TextView) view.findViewById(R.id.title_name);
		mBackBtn = view.findViewById(R.id.back_btn);
		mBackBtn.setOnClickListener(this);
		
		mViewDataLoadingL = (LinearLayout) view.findViewById(R.id.view_data_loading);
		mViewDataLoadingL.setOnClickListener(this);
		
		mNetworkInavailableL = (LinearLayout) view.findViewById(R.id.network_inavailable);
		mNetworkInavailableL.setOnClickListener(this);
		
		contentListView = (ListView) view.findViewById(R.id.content_list); 
		contentListView.setOnItemClickListener(this);
		mNewsListAdapter = new PerciousMetalListAdapter(this);
		contentListView.setAdapter(mNewsListAdapter);
		mTitilName.setText(getResources().getString(R.string.percious_metal_hq));
		mNoDataTips = (TextView) view.findViewById(R.id.notice_load_net_data_error);
	}
	
	/**
	 * True when id appears anywhere in the string form of the stored quote list, which makes it a
	 * substring test rather than a per-item comparison.
	 */
	final boolean isMyGJS(String id){
		return MiddleProxy.fundDataBase.getGjsHqInfos().toString().contains(id);
	}
	
	
	/**
	 * Replaces mDataList with one model per array element, and optString turns any missing key
	 * into an empty string. A null array, which optJSONArray returns when result is missing or not
	 * an array, posts 3 and keeps the old rows.
	 */
	private void parseGJSReceive(JSONArray rsulArray){
		if (rsulArray != null) {
			mDataList.clear();
			int size = rsulArray.length();
			for (int i = 0; i < size; i++) {
				GJSHQModel model = new GJSHQModel();

				JSONObject itemOmj = rsulArray.optJSONObject(i);
				model.setId(itemOmj.optString("seccode_trade501"));
				model.setSecName(itemOmj.optString("secname_trade501"));
				model.setFoo1n(itemOmj.optString("f001n_trade501"));
				model.setFoo2n(itemOmj.optString("f002n_trade501"));
				model.setFoo3n(itemOmj.optString("f003n_trade501"));
				model.setTime(itemOmj.optString("time_trade501"));
				mDataList.add(model);
			}
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(3);
		}
	}
	
	
	final void showError(){
		HxToast.cancelCurrent();
		mViewDataLoadingL.setVisibility(View.VISIBLE);
		contentListView.setVisibility(View.GONE);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position < 0 || position >= mDataList.size()) {
			return;
		}
		GJSHQModel model = (GJSHQModel) mDataList.get(position);
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
			ForexDetailFragment fdFragment = new ForexDetailFragment();
		Bundle fbundle = new Bundle();
		fbundle.putSerializable("forexCode", model.getId());
		fbundle.putSerializable("forexName", model.getSecName());
		fbundle.putString("type", "percious");
		fdFragment.setArguments(fbundle);
		ft.replace(R.id.content, fdFragment);
		// The back-stack entry lets the back key return to this list, which then fetches again in
		// onResume.
		ft.addToBackStack("ForexListFragment");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}
	
	@Override
	public void onResume() {
		// Requests the list each time the fragment resumes, so returning from a detail screen
		// refreshes the quotes; mUrl is already set because onCreateView runs before onResume.
		MiddleProxy.sendMessage(this, mUrl);
		super.onResume();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.forex_list_layout, container, false);
		initView(contentView);
		mUrl = MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.GJSHQ, getActivity()) + getResources().getString(R.string.gjs_hq_list_url);
		// Fills the format placeholder in the resource path with an empty argument before the URL
		// is sent.
		mUrl = String.format(mUrl, "");
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mNewsListAdapter != null) {
			mNewsListAdapter = null;
		}
		mDataList.clear();
		MiddleProxy.dismissLoading();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View view) {
		if(view != null){
			switch (view.getId()) {
			case R.id.back_btn:
				FragmentTransaction ft = getActivity()
						.getSupportFragmentManager().beginTransaction();
				HomeFragment hf = new HomeFragment();
				// The home fragment replaces this one without a back-stack entry, so back does not
				// return here.
				ft.replace(R.id.content, hf);
				ft.commit();
				break;
			case R.id.view_data_loading:
				MiddleProxy.sendMessage(this, mUrl);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void showWatingDialog() {
		MiddleProxy.showLoading(getActivity());
	}

	/**
	 * Network unavailable, request failure and timeout each post code 1 and dismiss the loading
	 * dialog that showWatingDialog opened.
	 */
	public void notifyNetworkInavailable(String key) {
		handler.sendEmptyMessage(1);
		MiddleProxy.dismissLoading();
	}

	@Override
	public void notifyRequestFail(String key) {
		handler.sendEmptyMessage(1);
		MiddleProxy.dismissLoading();
	}

	@Override
	public void notifyRequestSuccess(String key) {
		MiddleProxy.dismissLoading();
	}

	@Override
	public void notifyRequestTimeout(String key) {
		handler.sendEmptyMessage(1);
		MiddleProxy.dismissLoading();
	}

	@Override
	public void receive(String key, Object value) {
		// The payload is expected to be the raw response bytes, which are decoded with the
		// platform default charset.
		byte[] datas = (byte[]) value;
		try {
			JSONObject mainObject = new JSONObject(new String(datas));
			// optInt yields 0 when code is missing, which takes the error branch; only 1 counts as
			// success.
			int check = mainObject.optInt("code");
			if (check == 1) {
				parseGJSReceive(mainObject.optJSONArray("result"));
			}else {
				// The server message travels in obj so the handler can use it; a parse error below
				// posts 1 with no text.
				String errorStr = mainObject.optString("message");
				Message msg = new Message();
				msg.what = 1;
				msg.obj = errorStr;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(1);
			e.printStackTrace();
		}
	}
}
