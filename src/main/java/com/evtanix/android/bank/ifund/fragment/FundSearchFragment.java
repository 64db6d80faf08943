/*
 * Runs a fund search screen. request sends the search text through MiddleProxy, and receive
 * decodes the byte reply, parses it into a list of maps keyed "code" and "name" and hands the
 * result to FundSearchHandler or FundSearchEmptyRunnable. While no search result exists and the
 * box is empty, onResume shows the nine recommended funds built in onCreate. Tapping a row opens
 * PersonalFundActivity. requestForAdd fetches one fund's details, and isRequestForAdd, shared with
 * the network callbacks, keeps the waiting dialog hidden during that request.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.util.StringUtils;
import com.evtanix.fund.bitmap.HexinFundImageView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金搜索界面
 * 
 */
public class FundSearchFragment extends BaseFragment implements View.OnClickListener , AdapterView.OnItemClickListener {
    
	EditText mFundEdit = null;// 搜索输入框
	ImageView mSearchClearImage = null;//清空按钮
	private Button mSearchCancelBtn = null;//取消按钮
    ListView mListView = null;//listview
    HexinFundImageView mSearchRecommendImg = null;//推荐基金图
    TextView mSearchNoneFindText = null;//未找到提示文字
    FundSearchAdapter fundSearchAdapter = null;//结果展示adapter
	/**
	 * Holds the rows the adapter shows and onItemClick indexes. It is null when a search reply
	 * could not be parsed, and it may be the same object as mRecommendList.
	 */
	List mList = null;//基金集合
	/**
	 * Set by receive from the add reply just before message 100 is sent; null when the reply's
	 * error id was not 0 or its JSON failed.
	 */
	Map mRequestAddFund = null;
	
	Timer mTimer = null;

	private List mRecommendList = null;//推荐基金集合
	/**
	 * True from requestForAdd until the next network callback or add reply, so showWatingDialog
	 * stays silent for that request.
	 */
	private boolean isRequestForAdd = false;
	
    /**
     * Takes message 0 (search results ready) and message 100 (add reply parsed) from receive.
     */
    private Handler handler = new FundSearchHandler(this);
	
	/**
	 * 判断是否是自选基金
	 * 
	 * @param code
	 * @return
	 */
	final boolean isMyFund(String code) {
	    // Matches if the code appears anywhere in the text form of the stored fund list, not only
	    // as a whole code field.
	    return MiddleProxy.fundDataBase.getFundInfos().toString().contains(code);
	}
	
	/**
	 * JSON数据解析
	 * 
	 * @param jsonContent
	 * @return
	 */
	private List parseJson(String jsonContent) {
		
		// The reply is cut at commas, and each piece gives one fund: the code runs from a fixed
		// offset up to the first space, and the name lies between the first and last space. For
		// example, the later piece "xxxx000001 Alpha Fund z" has its first space at 10 and its
		// last at 21, giving code "000001" and name "Alpha Fund".
		List list = new ArrayList();
		String str[] = jsonContent.split(",");
        if(str != null && str.length > 0 && !jsonContent.equals("([])")){
        	for(int i = 0; i < str.length; i ++){
        		if(str.length >= 0 && i == 0) {// 第一个元素
        			String temp = str[0];
        			int index1 = temp.indexOf(" ");
        			int index2 = temp.lastIndexOf(" ");
        			String code = "";
        			String name = "";
        			// One malformed piece makes the whole result null, not a shorter list.
        			if (index1 <= 0 || temp.length() < 6) {
        				return null;
        			}
        			// The first piece skips six leading characters, whereas later pieces skip
        			// four.
        			code = temp.substring(6, index1);
        			if (index2 > 0) {
        				name = temp.substring(index1+1, index2);
        			}
        			Map map = new HashMap();
        			map.put("code", code);
        			map.put("name", name);
        			list.add(map);
        		} else {
        			String temp = str[i];
        			String code = "";
        			String name = "";
        			int index1 = temp.indexOf(" ");
        			if (index1 <= 0 || temp.length() < 4) {
        				return null;
        			}
        			int index2 = temp.lastIndexOf(" ");
        			if (index2 > 0) {
        				code = temp.substring(4, index1);
        				if (index2 > 0) {
        					name = temp.substring(index1+1, index2);
        				}
        				Map map = new HashMap();
        				map.put("code", code);
        				map.put("name", name);
        				list.add(map);
        			}
        		}
        	}
        	
        	return list;
        } else {
        	// The empty reply "([])" also yields null, which receive treats the same as no match.
        	return null;
        }
	   
	}
	
	/**
	 * Returns a map with type, name and code only when error.id parses to 0. A JSON failure is
	 * logged and gives null, and a non-numeric id throws from Integer.valueOf.
	 */
	private Map parseJsonForType(String jsonContent) {
		Map map = null;
		try {
			JSONObject jsonobject = new JSONObject(jsonContent);
			Integer intFlag = Integer.valueOf(jsonobject.getJSONObject("error").getString("id"));
			if (intFlag == 0) {
    			JSONObject jsonObject = jsonobject.getJSONObject("data");
    			String type = jsonObject.getString("type");
    			String name = jsonObject.getString("name");
    			String code = jsonObject.getString("code");
    			map = new HashMap();
    			map.put("type", type);
    			map.put("name", name);
    			map.put("code", code);
	    	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 搜索基金请求
	 *
	 * @param search_text
	 */
	final void request(String search_text) {
		String url = getResources().getString(
				R.string.fund_search_url);
		
		// Non-ASCII characters in the search text are encoded before being appended, and the
		// result count comes from a string resource; the reply arrives in receive.
		MiddleProxy.sendMessage(this, url+
				"?search-text=" + StringUtils.encodeNonAscii(search_text) +"&type=fund" +
						"&num="+getString(R.string.request_counts));
	}
	
	/**
	 * 添加基金时请求
	 *
	 * @param code
	 */
	final void requestForAdd(String code) {
		// Set before sending, so that showWatingDialog, if reached during the send, sees the flag.
		isRequestForAdd = true;
		String url = getResources().getString(
				R.string.personal_home_base_url);
		MiddleProxy.sendMessage(this, url+
				"?code=" + code);
	}

	@Override
	public void notifyNetworkInavailable(String url) {
		isRequestForAdd = false;
		// For URLs containing Net/index, only the add-failure toast is shown, and only while
		// attached; the base handling is skipped.
		if (url.contains("Net/index")) {
			if (isAdded()) {
				showToast(getString(R.string.fund_add_myfund_fail),false);
			}
			return;
		}
		super.notifyNetworkInavailable(url);
	}

	@Override
	public void notifyRequestFail(String url) {
		isRequestForAdd = false;
		if (url.contains("Net/index")) {
			if (isAdded()) {
				showToast(getString(R.string.fund_add_myfund_fail),false);
			}
			return;
		}
		super.notifyRequestFail(url);
	}

	@Override
	public void notifyRequestSuccess(String url) {
		isRequestForAdd = false;
		super.notifyRequestSuccess(url);
	}

	@Override
	public void notifyRequestTimeout(String url) {
		isRequestForAdd = false;
		if (url.contains("Net/index")) {
			if (isAdded()) {
				showToast(getString(R.string.fund_add_myfund_fail),false);
			}
			return;
		}
		super.notifyRequestTimeout(url);
	}

	/**
     * 取消按钮关闭界面，清除按钮恢复原始界面
     *
     * @param v
     */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.search_cancel_btn){
			getActivity().finish();
		} else if (v.getId() == R.id.search_clear_image) {// 点击了清空键
			mFundEdit.setText("");
			// Clearing mList in place also empties the recommendation list when the two are the
			// same object.
			if (mList != null) {
				mList.clear();// 清空数组表
				fundSearchAdapter.setList(mList);
				fundSearchAdapter.notifyDataSetChanged();
			} else if (mSearchNoneFindText.getVisibility() == View.VISIBLE) {
				mSearchNoneFindText.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mList = new ArrayList();
				fundSearchAdapter.setList(mList);
				fundSearchAdapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Each entry uses the same "code"/"name" keys as parsed results, so the adapter and
		// onItemClick handle both alike.
		mRecommendList = new ArrayList();
		Map map1 = new HashMap();
		map1.put("code", "270004");
		map1.put("name", "广发货币A");
		mRecommendList.add(map1);
		
		Map map2 = new HashMap();
		map2.put("code", "202301");
		map2.put("name", "南方现金增利货币A");
		mRecommendList.add(map2);
		
		Map map3 = new HashMap();
		map3.put("code", "121011");
		map3.put("name", "国投瑞银货币A");
		mRecommendList.add(map3);
		
		Map map4 = new HashMap();
		map4.put("code", "310338");
		map4.put("name", "申万菱信收益宝货币A");
		mRecommendList.add(map4);
		
		Map map5 = new HashMap();
		map5.put("code", "020031");
		map5.put("name", "国泰现金管理货币A");
		mRecommendList.add(map5);
		
		Map map6 = new HashMap();
		map6.put("code", "180008");
		map6.put("name", "银华货币A");
		mRecommendList.add(map6);
		
		Map map7 = new HashMap();
		map7.put("code", "050003");
		map7.put("name", "博时现金收益货币");
		mRecommendList.add(map7);
		
		Map map8 = new HashMap();
		map8.put("code", "540011");
		map8.put("name", "汇丰晋信货币A");
		mRecommendList.add(map8);
		
		Map map9 = new HashMap();
		map9.put("code", "260102");
		map9.put("name", "景顺长城货币A");
		mRecommendList.add(map9);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fund_search_layout, container, false);
		
		mFundEdit = (EditText) rootView.findViewById(R.id.fund_edit);
		mSearchClearImage = (ImageView) rootView.findViewById(R.id.search_clear_image);
		mSearchCancelBtn = (Button) rootView.findViewById(R.id.search_cancel_btn);
		mListView = (ListView) rootView.findViewById(R.id.fund_list);
		mSearchRecommendImg = (HexinFundImageView) rootView.findViewById(R.id.search_recommend_img);
		mSearchNoneFindText = (TextView) rootView.findViewById(R.id.seartch_none_find_text);
		mSearchClearImage.setOnClickListener(this);
		mSearchCancelBtn.setOnClickListener(this);

		fundSearchAdapter = new FundSearchAdapter(this);
		mListView.setAdapter(fundSearchAdapter);
		mListView.setOnItemClickListener(this);
		// Both listeners receive this fragment, so they can reach its fields and methods.
		mListView.setOnTouchListener(new SearchKeyboardHideListener(FundSearchFragment.this));
		mFundEdit.addTextChangedListener(new FundSearchTextWatcher(this));
		
		return rootView;
	}

	/**
	 * 跳转到个人中心
	 *
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position indexes mList, which must be the list last given to the adapter.
		Map map = (Map) mList.get(position);
		String fundName = (String) map.get("name");
		String code = (String) map.get("code");
		Intent intent = new Intent(getActivity(),
				PersonalFundActivity.class);
		intent.putExtra("code", code);
		intent.putExtra("name", fundName);
		startActivity(intent);

	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		if(mTimer != null){
			// A cancelled Timer cannot be scheduled again, so the field is cleared.
			mTimer.cancel();
			mTimer = null;
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Recommendations appear only when nothing has been loaded and the box is empty. After
		// that, the current mList, possibly null, is always pushed to the adapter.
		if (mList == null && mFundEdit.getText().toString().length() == 0) {// 第一次进入
			mList = mRecommendList;
			mSearchRecommendImg.setVisibility(View.VISIBLE);
		}
		
		fundSearchAdapter.setList(mList);
		fundSearchAdapter.notifyDataSetChanged();
		
	}
	
    /**
     * 请求回调
     */
    @Override
    public void receive(String url, Object data) {
		// A reply after the search screen is closed has no page to show on.
		if (!isAdded()) {
			return;
		}
    	// The reply is UTF-8 bytes that may contain Unicode escapes, which are decoded before
    	// parsing.
    	byte[] t = (byte[])data;
		try {
			
			String temp = new String(t,"utf-8");
			String jsonContent = StringUtils.decodeUnicodeEscapes(temp);
			// Replies are told apart by which configured URL they contain, and the search URL is
			// tested first.
			if (url.contains(getResources().getString(
					R.string.fund_search_url))) {
				mList = parseJson(jsonContent);						
				
				if(mList != null && mList.size() > 0){
					Message  message = new Message();
					message.what = 0;
					handler.sendMessage(message);						
				} else {
					if (mList == null || mList.size() == 0) {
						handler.post(new FundSearchEmptyRunnable(this));
					}
				}
				
			} else if (url.contains(getResources().getString(R.string.personal_home_base_url))) {
				// Cleared here as well, since an add reply ends the quiet period.
				isRequestForAdd = false;
				mRequestAddFund = parseJsonForType(jsonContent);
				//发送消息交由handler处理
				Message  message = new Message();
				message.what = 100;
				handler.sendMessage(message);
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    }
    
	@Override
	public void showWatingDialog() {
		// Suppressed only while an add request is in flight.
		if (!isRequestForAdd) {
			super.showWatingDialog();
		}
	}
}
