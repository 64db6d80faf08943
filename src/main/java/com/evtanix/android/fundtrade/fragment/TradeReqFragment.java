/*
 * Shows a customer's fund trade requests in an expandable list across four tabs, with tradeType 0
 * to 3 matching the buy, redemption, convert and dividend buttons. Checking a tab or swiping
 * horizontally sets tradeType and calls loadTrades, whose reply comes back through onResponse.
 * There the JSON is parsed, dropped if the server's flag no longer matches the current tab, cached
 * in LoginManager, split into group headers and per-group record lists, and handed to a posted
 * refresh task. buildGroupHeaders must run before groupTradesByCode, because the latter walks the
 * groupHeaders field. Scroll state is reset on every tab change.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.obj.TradeReq;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AppState;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.StorageConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* @desc　交易请求记录处理，可查看当前交易记录，刷新当前交易记录，滑动屏幕来切换当前交易记录.
*/
public class TradeReqFragment extends BaseFragment implements GestureDetector.OnGestureListener,View.OnClickListener,View.OnTouchListener,   
										AbsListView.OnScrollListener,RadioGroup.OnCheckedChangeListener,RequestCallback{
	private RadioButton firstTabButton;
	private RadioButton secondTabButton;
	private RadioButton thirdTabButton;
	private RadioButton fourthTabButton;
	
	ExpandableListView listView;
	/**
	 * Stays -1 until a tab is picked; while it is -1, buildGroupHeaders adds no headers, so
	 * nothing can be grouped.
	 */
	int tradeType = -1;
	private List tradeList; 
	/**
	 * The tab flag the server echoed in the last successful reply; onResponse compares it with
	 * tradeType.
	 */
	String serverFlag = null;
	TextView emptyView = null;
	TradeReq selectedTrade = null;
	private GestureDetector gestureDetector = null; // 手势处理类

	/**
	 * Set by the swipe handlers before they switch tabs and load; enableChildClick clears it.
	 */
	boolean isSwitchingTab = false;

	/**
	 * 列表加载完成后恢复子项点击
	 */
	static void enableChildClick(TradeReqFragment fragment) {
		fragment.isSwitchingTab = false;
	}

	/**
	 * Key of the tab flag inside the reply's singleData object.
	 */
	private final String TAG_FLAG = "flag";

	/**
	 * These keys are read from each ocDataSet entry with getString, so one missing key makes
	 * parseTradeList return null.
	 */
	private final String TAG_TRANS_ACTION_ID = "transActionAccountId";
	private final String TAG_CAPITAL_METHOD = "capitalMethod";
	private final String TAG_FUND_CODE = "fundCode";
	private final String TAG_FUND_NAME = "fundName";
	private final String TAG_REVOKE_APP_SHEET_NO = "revokeAppSheetNo";
	private final String TAG_BUSINESS_CODE = "businessCode";
	private final String TAG_CHECK_FLAG = "checkFlag";
	private final String TAG_NAV = "nav";
	private final String TAG_CONFIRM_FLAG = "confirmFlag";
	private final String TAG_CONFIRMED_VOL = "confirmedVol";
	private final String TAG_CONFIRMED_AMOUNT = "confirmedAmount";
	private final String TAG_ACCEPT_TIME = "acceptTime";
	private final String TAG_CFM_VOL_OF_TARGET_FUND = "cfmvolofTargetFund";
	private final String TAG_TRANSACTION_DATE = "transactionDate";
	private final String TAG_CONFIRM_MSG = "confirmMsg";
	private final String TAG_DIVIDEND_OR_SHARE = "dividendorShare";
	private final String TAG_VOL_OF_DIVIDEND_FOR_REINVEST = "volofDividendforReinvest";
	private final String TAG_TRANSACTION_CFM_DATE = "transactioncfmDate";
	private final String TAG_CODE_OF_TARGET_FUND = "codeofTargetFund";
	private final String TAG_NAME_OF_TARGET_FUND = "nameofTargetFund";
	private final String TAG_CANCEL_FLAG="cancelFlag";
	
	/**
	 * Emits one header per run of adjacent records that share a key, the first six characters of
	 * the fund code or null when the code is shorter or null. For example, keys 000001, 000001,
	 * 000002, 000001 give three headers, since a later repeat is not merged with an earlier run.
	 * Each header is a String array: the key at index 0, then four column labels picked by
	 * tradeType.
	 */
	private List buildGroupHeaders(List listOrgod){
		List headerList = new ArrayList();
		// Starts as "" rather than null, so a first record with a null key still opens a header.
		String id = ""; //记录上一个分组code
			for(int i=0;i<listOrgod.size();i++){
				String headid;
				if(tradeType==3){
					headid = ((TradeReq)listOrgod.get(i)).getFundCode(); //取前6位做分组code
					if(headid!=null && 6<=headid.length()){
						headid = headid.substring(0, 6);
					}else{
						headid =null;
					}
				}else{
					headid = ((TradeReq)listOrgod.get(i)).getFundCode();
					if(headid!=null && 6<=headid.length()){
						headid = headid.substring(0, 6);
					}else{
						headid =null;
					}
				}
				//判断之前id和现在id异同
				if(headid==null ? id!=null : !headid.equals(id)){
					String name = "";
					if(tradeType==0){
						name = getString(FundTradeStringIds.fundName);
						String cellVal = getString(FundTradeStringIds.confirmAmount);
						String data = getString(FundTradeStringIds.getTradeShare);
						String cellInfo = getString(FundTradeStringIds.nav);
						headerList.add(new String[]{headid, name, cellVal, data, cellInfo});
					}else if(tradeType==1){
						name = getString(FundTradeStringIds.fundName);
						String cellVal = getString(FundTradeStringIds.confirmTradeShare);
						String data = getString(FundTradeStringIds.confirmMoney);
						String cellInfo = getString(FundTradeStringIds.nav);
						headerList.add(new String[]{headid, name, cellVal, data, cellInfo});
					}else if(tradeType==2){
						name = getString(FundTradeStringIds.outFundName);
						String cellVal = getString(FundTradeStringIds.inFundName);
						String data = getString(FundTradeStringIds.convertVol);
						// The convert tab has only three columns, so its fourth label is empty.
						String cellInfo = "";
						headerList.add(new String[] { headid, name, cellVal, data, cellInfo });
					}else if(tradeType==3){
						name = getString(FundTradeStringIds.fundName);
						String cellVal = getString(FundTradeStringIds.dividendMethod);
						String data = getString(FundTradeStringIds.cashDividendVol);
						String cellInfo = getString(FundTradeStringIds.applyTime); 
						headerList.add(new String[] { headid, name, cellVal, data, cellInfo });
					}
					// Updated even when no header was added, for example when tradeType is outside
					// 0 to 3.
					id = headid;
				}
		}
		return headerList;
	}
	
	/**
	 * 描述 : 将提交记录按照基金代码分组
	 * @params 
	 * 		- listOrgod
	 * @return
	 */
	private List groupTradesByCode(List listOrgod){
		// Parallel to groupHeaders: entry i holds the records under header i.
		List groupList = new ArrayList();
		// Because runs are contiguous, each header resumes where the previous run ended instead of
		// rescanning the list. With keys 000001, 000001, 000002, the first header takes records 0
		// and 1 and sets start to 2, and the second header takes record 2.
		int start = 0; // first record of the next run
		for(int i=0;i<groupHeaders.size();i++){
			List ongroupList = new ArrayList();
			for(int j=start;j<listOrgod.size();j++){
				
				   String headid;
					if(tradeType==3){
						headid = ((TradeReq)listOrgod.get(j)).getFundCode(); //取前6位做分组code
						if(headid!=null && 6<=headid.length()){
							headid = headid.substring(0, 6);
						}else{
							headid =null;
						}
					}else{
						headid = ((TradeReq)listOrgod.get(j)).getFundCode();
						if(headid!=null && 6<=headid.length()){
							headid = headid.substring(0, 6);
						}else{
							headid =null;
						}
					}
					//判断记录是否属于该组
					String code = ((String[])groupHeaders.get(i))[0];
					if(code==null ? headid==null : code.equals(headid)){
						ongroupList.add((TradeReq)listOrgod.get(j));
						start = j+1;
					}else{
						// The first record that does not match ends this header's run; the next
						// header picks it up.
						break;
					}
			}
			groupList.add(ongroupList);
		}
		return groupList;
	}


	/**
	 * 描述 : 解析json数据
	 * @params
	 * 		- responseJSON
	 * @returns
	 */
	private List parseTradeList(final String responseJSON){
		List tradeReces = null;
		tradeReces = new ArrayList();
		try {
			// A missing "message" or "code" throws here and is caught below, giving null.
			JSONObject resultObj = new JSONObject(responseJSON);
			String message = resultObj.getString("message");
			String errorCode = resultObj.getString("code");
			// Success: read the echoed tab flag, then turn each ocDataSet entry into a TradeReq in
			// server order. An empty array yields an empty list, not null.
			if(errorCode.equals("0000")){
				JSONObject dataObj = resultObj.getJSONObject("singleData");
				this.serverFlag = dataObj.getString(TAG_FLAG);
				JSONArray jsonArray = dataObj.getJSONArray("ocDataSet");
				int length = jsonArray.length();
				for(int i=0;i<length;i++){
					JSONObject convertObj = jsonArray.getJSONObject(i);
					TradeReq trade = new TradeReq();
					trade.setCapitalMethod(convertObj.getString(TAG_CAPITAL_METHOD));
					trade.setFundCode(convertObj.getString(TAG_FUND_CODE));
					trade.setFundName(convertObj.getString(TAG_FUND_NAME));
					trade.setRevokeAppSheetNo(convertObj.getString(TAG_REVOKE_APP_SHEET_NO));
					trade.setBusinessCode(convertObj.getString(TAG_BUSINESS_CODE));
					trade.setCheckFlag(convertObj.getString(TAG_CHECK_FLAG));
					trade.setNav(convertObj.getString(TAG_NAV));
					trade.setConfirmFlag(convertObj.getString(TAG_CONFIRM_FLAG));
					trade.setConfirmedVol(convertObj.getString(TAG_CONFIRMED_VOL));
					trade.setConfirmedAmount(convertObj.getString(TAG_CONFIRMED_AMOUNT));
					trade.setAcceptTime(convertObj.getString(TAG_ACCEPT_TIME));
					trade.setCfmVolOfTargetFund(convertObj.getString(TAG_CFM_VOL_OF_TARGET_FUND));
					trade.setTransactionDate(convertObj.getString(TAG_TRANSACTION_DATE));
					trade.setConfirmMsg(convertObj.getString(TAG_CONFIRM_MSG));
					trade.setDividendOrShare(convertObj.getString(TAG_DIVIDEND_OR_SHARE));
					trade.setVolOfDividendForReinvest(convertObj.getString(TAG_VOL_OF_DIVIDEND_FOR_REINVEST));
					trade.setTransactionCfmDate(convertObj.getString(TAG_TRANSACTION_CFM_DATE));
					trade.setCodeOfTargetFund(convertObj.getString(TAG_CODE_OF_TARGET_FUND));
					trade.setNameOfTargetFund(convertObj.getString(TAG_NAME_OF_TARGET_FUND));
					trade.setCancelFlag(convertObj.getString(TAG_CANCEL_FLAG));
					trade.setTransActionAccountId(convertObj.getString(TAG_TRANS_ACTION_ID));
					tradeReces.add(trade);
				}
			}else{
				// Falls back to the generic error text when the server message is empty or the
				// literal "null" in any letter case.
				if(message==null|| "".equals(message)|| "null".equals(message.toLowerCase(Locale.getDefault()))){
					message = getString(FundTradeStringIds.responseErrorTip);
				}
				showToast(message);
				// null tells onResponse that parsing failed, and it then shows the empty view.
				tradeReces = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			tradeReces = null;
		}
		return tradeReces;
	}

	/**
	 *描述：加载交易记录
	 */
	private void loadTrades(){
		showWaitingToast();
		PageQuery pageQuery = new PageQuery();
		// Queries the current customer's trade list; the "flag" extra tells the server which tab's
		// records to return.
		String url = "/rs/query/tradelist/"+FundTradeActivity.currentCustId;
		pageQuery.queryKey = getString(FundTradeStringIds.fundTradeUrl)+url;
		pageQuery.pageIndex = 0;
		Map<String,String> map = new HashMap<String,String>();
		map.put("flag", tradeType+"");
		StorageConfig.stopLogging();
		pageQuery.extras = map;
		// This fragment is the RequestCallback, so the reply arrives in onResponse or onFailure.
		LoginManager.sendRequestWithTimeout(pageQuery, this, getActivity(), true);
	}

	/**
	 * Both lists are rebuilt together in onResponse and on first tab restore; indices must stay
	 * aligned with each other.
	 */
	List groupHeaders; //组名
	List groupedTrades; //每组的孩子，一个二维数组
	
	private void refreshList(){
		// Posted to the handler instead of run inline, so it runs after the current callback, for
		// example after onCreateView has looked up listView.
		handler.post(new TradeReqFragmentLoadTask(this));
	}

	@Override
	public final void onResponse(final byte[] data, final String extra) {
		dismissWaitingToast();
		if(data == null){
			if(isAdded()){
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
		}
		if(data != null){
			String dataJson;
			try {
				dataJson = new String(data,"utf-8");
				// Skipped once the fragment is detached, because getString and the toasts need an
				// attached context.
				if(isAdded()){
					tradeList = parseTradeList(dataJson);
					if (tradeList!=null && tradeList.size()>0) {
						// A reply for a tab the user has since left (its echoed flag differs from
						// tradeType) is dropped. Nothing is shown for it and the cache is left as
						// it was.
						if((tradeType+"").equals(serverFlag)){
							/* 保存数据全部数据*/
							LoginManager.setRecordList(tradeList);
							groupHeaders = buildGroupHeaders(tradeList); //组名
							// Must follow buildGroupHeaders, because grouping reads the
							// groupHeaders field just assigned.
							groupedTrades = groupTradesByCode(tradeList); //每组的孩子，一个二维数组
							refreshList();
						}
					}else{
						// Covers both an empty result and a parse failure.
						handler.post(new TradeReqShowEmptyTask(this)); //设置空界面
					}
				}
				return;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onFailure(final String message) {
		dismissWaitingToast();
		if(isAdded()){
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// First call after start-up: shows the list cached in LoginManager without a network
		// request, then marks the tabs as set up so later checks take the loading branch.
		if (!AppState.tradeTabInitialized) {
			tradeList = LoginManager.getRecordList();
			if(tradeList !=null && tradeList.size()>0){
				groupHeaders = buildGroupHeaders(tradeList);
				groupedTrades = groupTradesByCode(tradeList);
				refreshList();
			}
			AppState.tradeTabInitialized = true;
		} else {
			// An id matching none of the four buttons leaves tradeType unchanged, and the current
			// tab is reloaded.
			int tabId = group.getCheckedRadioButtonId();
			firstTabButton.setChecked(false);
			secondTabButton.setChecked(false);
			thirdTabButton.setChecked(false);
			fourthTabButton.setChecked(false);	
			LoginManager.setOptionMap((Map) null);
			// A new tab starts from the top of its list.
			this.scrollPosition = 0;
			this.scrollTop = 0;
			if (tabId == ResourceIds.buyImage) {
				tradeType = 0;
				firstTabButton.setChecked(true);
			} else if (tabId == ResourceIds.redemptionImage) {
				tradeType = 1;
				secondTabButton.setChecked(true);
			} else if (tabId == ResourceIds.convertImage) {
				tradeType = 2;
				thirdTabButton.setChecked(true);
			} else if (tabId == ResourceIds.dividendImage) {
				tradeType = 3;
				fourthTabButton.setChecked(true);
			}
			loadTrades();
		}
	}

    /**
     * 变量： 用来描述listView的当前第一个可见item
     */
    int scrollPosition = 0;
    /**
     * 变量： 用来描述listView的当前第一个可见item距离顶部的距离
     */
    int scrollTop = 0;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当状态发生改变的时候，记录当前位置
		if(scrollState==SCROLL_STATE_IDLE)
		{   
			// Only the first visible position waits for the list to come to rest; the pixel offset
			// below is taken on every state change.
			scrollPosition = listView.getFirstVisiblePosition();
			System.out.println("onScrollStateChanged mScrollPos = " +scrollPosition);
		}
		View v = listView.getChildAt(0);
		// The first child's top is its offset from the list's top edge, usually zero or negative;
		// 0 when no rows are shown.
		scrollTop = (v == null) ? 0 : v.getTop();
		System.out.println("onScrollStateChanged mScrollTop = "+scrollTop);

		
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		// A left swipe (finger moves more than 120 px toward the left, horizontal speed over 10)
		// moves to the next tab. On the last tab the index is clamped back to 3 and nothing is
		// reloaded. For example, tradeType 1 becomes 2, the third button is checked and its
		// records load.
		if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 10) {
			tradeType = tradeType+1;
			if(tradeType>3){
				tradeType =3;
			}else{
				isSwitchingTab = true;
				switch (tradeType) {
				case 0:
					firstTabButton.setChecked(true);
					break;
				case 1:
					secondTabButton.setChecked(true);
					break;
				case 2:
					thirdTabButton.setChecked(true);
					break;
				case 3:
					fourthTabButton.setChecked(true);
					break;
				default:
					break;
				}
				loadTrades();	
			}
		} else if (e1.getX() - e2.getX() < -120 && Math.abs(velocityX) > 10) {
			tradeType = tradeType-1;
			if(tradeType<0){
				tradeType =0;
			}else{
				isSwitchingTab = true;
				switch (tradeType) {
				case 0:
					firstTabButton.setChecked(true);
					break;
				case 1:
					secondTabButton.setChecked(true);
					break;
				case 2:
					thirdTabButton.setChecked(true);
					break;
				case 3:
					fourthTabButton.setChecked(true);
					break;
				default:
					break;
				}
				loadTrades();	
			}
		}
		// Always false, so the fling is never reported as consumed.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id ==  ResourceIds.leftBtn){
			// The left button goes back; the right button reloads the current tab.
			getFragmentManager().popBackStack();
		}else if(id == ResourceIds.rightBtn){
			loadTrades();
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Both the list and the empty view send touches here, so swipes still switch tabs when a
		// tab has no records.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Outside FundTradeActivity the navigator is asked to show its tabs.
		if(!(getActivity() instanceof FundTradeActivity)){
			FundTradeNavigator.setTabVisible();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This fragment receives the gesture callbacks, mainly onFling.
		gestureDetector = new GestureDetector(this);
		View root = inflater.inflate(LayoutIds.ftTradereqLayout, container, false);
		ImageView leftImage = (ImageView) root.findViewById(ResourceIds.leftBtn);
		ImageView rightImage = (ImageView) root.findViewById(ResourceIds.rightBtn);
		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		RadioGroup tb = (RadioGroup)root.findViewById(ResourceIds.radioGroup);
		firstTabButton = (RadioButton)root.findViewById(ResourceIds.buyImage);
		secondTabButton = (RadioButton)root.findViewById(ResourceIds.redemptionImage);
		thirdTabButton = (RadioButton)root.findViewById(ResourceIds.convertImage);
		fourthTabButton = (RadioButton)root.findViewById(ResourceIds.dividendImage);
		rootView =  root.findViewById(ResourceIds.centerLay);
		// The listener is attached before the first button is checked, so that check calls
		// onCheckedChanged and restores the cached list.
		tb.setOnCheckedChangeListener(this);
		if(AppState.checkFirstTab){
			firstTabButton.setChecked(true);
		}
		listView = (ExpandableListView)root.findViewById(ResourceIds.tradeReqExpandList);
		emptyView = (TextView)root.findViewById(ResourceIds.noneTradeReq);
		listView.setOnTouchListener(this);
		// A long-clickable view claims the touch down, so the later move and up events of a swipe
		// still reach onTouch and the gesture detector.
		listView.setLongClickable(true);
		emptyView.setOnTouchListener(this);
		emptyView.setLongClickable(true);
		// A null indicator removes the default expand/collapse arrow from group rows.
		listView.setGroupIndicator(null);
		listView.setOnScrollListener(this);
		return root;
	}
}
