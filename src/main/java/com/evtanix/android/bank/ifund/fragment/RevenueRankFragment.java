/*
 * Shows a paged fund ranking list that is fetched as JSON and filtered by fund category. The
 * category (static type), sort key, sort direction and page numbers are kept in fields. Category
 * picks from the action bar, period tabs, taps on the two column headers, retries and pull refresh
 * all end in order() or request(), which sends a query address through MiddleProxy. receive
 * decodes the reply and parseJson appends its rows to mList. It then signals the handler with
 * message 0 on data or 1 on failure, or posts a runnable for an empty page. isRequest stops a
 * second page request while one is pending.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.ifund.activity.FundSearchActivity;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.bank.widget.ActionBar;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.bank.widget.IndexClickListener;
import com.evtanix.android.bank.widget.RefreshListener;
import com.evtanix.android.bank.widget.RevenueRankListView;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.RevenueRank;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面基金排行对应的Fragment界面
 * 
 *
 */
public class RevenueRankFragment extends BaseFragment implements View.OnClickListener ,AbsListView.OnScrollListener 
	,AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener ,RadioGroup.OnCheckedChangeListener,IndexClickListener ,RefreshListener  {

	private ImageView mBackBtn = null;
	private ImageView mSearchBtn = null;
	private ActionBar mActionBar = null;
	private CheckBox mArrowImage = null;
	RevenueRankListView mRevenueRankListView = null; 
	private TextView mDayText = null;
	private TextView mDateText = null;
	private RadioGroup mRadioGroup = null;
	private RadioButton mNowYearBtn = null;
	private RadioButton mMonthBtn = null;
	private RadioButton mTmonthBtn = null;
	private RadioButton mYearBtn = null;
	
	RelativeLayout mRevenueListLayout = null;
	/**
	 * Parity of these counters picks the direction: odd gives descending, even gives ascending.
	 * Tapping one header resets the other's counter to 0.
	 */
	private int dayCount = 0;			//记录按日盈利额单击次数
	private int dateCount = 1;		//记录按期间净值增长率单击次数
	/**
	 * 1 after the day header was tapped, 0 after the period header. orderByTab uses it so that a
	 * tab change keeps sorting on the same column kind.
	 */
	private int orderParamFlag = 0;		 // 排序字段，0表示使用dateType参数
	/**
	 * Static and reset to "all" in onCreateView; onClick(int) changes it when a category is
	 * picked.
	 */
	public static String type = null;				//表明查找所属基金的种类	
	/**
	 * 1-based action bar position; the entry in types is at this value minus one.
	 */
	private int mActionPosition = 1;
	public static String dateType = "nowyear";				//基金按期间的净值增长率转换key
	/**
	 * Set by request and cleared on reply, failure, timeout or no network.
	 */
	private boolean isRequest = false;	//是否正在请求数据
	
	/**
	 * Indexed by action bar position minus one: position 1 is "all" and position 8 is "QDII".
	 */
	private String[] types = new String[] {"all","hbx","gpx","zsx","zqx","hhx","bbx","QDII"};
	private String key = "nowyear";			//排序类型
	private String order = "desc";			//升序或降序
	
	
	/**
	 * Moves to mRequestPageIndex only after a reply with error id 0, so a failed next-page request
	 * leaves the current page unchanged.
	 */
	private int mCurrentPageIndex = 1; 		//请求的是第几页
	private int mRequestPageIndex = 1;		//正在请求的页
	/**
	 * Page count from the last good reply; it stays 0 until the first one arrives.
	 */
	private int mTotalIndex = 0;			//当前类别所有的Index
	
	/**
	 * First visible row, kept so onResume can scroll back to it.
	 */
	private int mCurrentPos = 0;			//当前ListView的Postion值
	
	View mViewDataLoading = null;	//数据加载框
	View mNetworkInavailable = null;	//网络错误提示框
	
	/**
	 * The first non-empty page's list becomes this object, and later pages are appended to it.
	 * Every new sort, category or retry clears it before page 1 is requested again.
	 */
	List mList = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		view = LayoutInflater.from(getActivity()).inflate(R.layout.revenue_rank_layout, container, false);
		mBackBtn = (ImageView) view.findViewById(R.id.back_btn);
		mSearchBtn = (ImageView) view.findViewById(R.id.search_btn);
		mActionBar = (ActionBar) view.findViewById(R.id.action_bar);
		mArrowImage = (CheckBox) view.findViewById(R.id.arrow);
		mRevenueRankListView = (RevenueRankListView) view.findViewById(R.id.content_list);
		mViewDataLoading = view.findViewById(R.id.view_data_loading);
		mNetworkInavailable = view.findViewById(R.id.network_inavailable);
		mDayText = (TextView) view.findViewById(R.id.day_rate);
		mDateText = (TextView) view.findViewById(R.id.date_rate);
		mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
		mNowYearBtn = (RadioButton) view.findViewById(R.id.nowyear_btn);
		mMonthBtn = (RadioButton) view.findViewById(R.id.month_btn);
		mTmonthBtn = (RadioButton) view.findViewById(R.id.tmonth_btn);
		mYearBtn = (RadioButton) view.findViewById(R.id.year_btn);
		mRevenueListLayout = (RelativeLayout) view.findViewById(R.id.revenue_rank_list);
		
		// type is static, so each new view starts again from the "all" category.
		type = "all";
		
		mBackBtn.setOnClickListener(this);
		mSearchBtn.setOnClickListener(this);
		mArrowImage.setOnCheckedChangeListener(this);
		mNetworkInavailable.setOnClickListener(this);
		mViewDataLoading.setOnClickListener(this);
		mRevenueRankListView.setRefreshListener(this);
		mRevenueRankListView.setOnItemClickListener(this);
		mRevenueRankListView.setOnScrollListener(this);
		mDayText.setOnClickListener(this);
		mDateText.setOnClickListener(this);
		mRadioGroup.setOnCheckedChangeListener(this);
		
		// 先点亮初始的按钮
		mNowYearBtn.setChecked(true);
		
		mActionBar.setListener(this);
		
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:		// 点击向左箭头按钮，退出此界面
			getActivity().finish();
			break;
		case R.id.search_btn:		// 点击搜索按钮，进入搜索界面
			gotoSearch();
			break;
		case R.id.view_data_loading: // 点击进度条区域刷新请求
		case R.id.network_inavailable:	//点击网络错误区域刷新请求
			// Retry: drops the rows already shown and asks again for page 1 with the current key
			// and direction.
			if (mList != null) {
				mList.clear();
			}
			mCurrentPageIndex = 1;
			request(mCurrentPageIndex,key,order);
			break;
		case R.id.day_rate:
			// First tap: dayCount goes from 0 to 1, which is odd, so descending; a second tap
			// makes it 2, so ascending.
			orderParamFlag = 1;
			dayCount++;
			dateCount = 0;
			// 添加图标
			Drawable desc = getResources().getDrawable(R.drawable.order_desc);
			Drawable asc = getResources().getDrawable(R.drawable.order_asc);
			desc.setBounds(0, 0, desc.getMinimumWidth(), desc.getMinimumHeight());
			asc.setBounds(0, 0, asc.getMinimumWidth(), asc.getMinimumHeight());
			String orderType;
			
			// For category "hbx" the day column sorts on "net" instead of "day".
			if (type.equals("hbx")) {
				orderType = "net";
			} else {
				orderType = "day";
			}
			// Only the header that was just tapped shows a direction icon.
			mDateText.setCompoundDrawables(null, null, null, null);
			if (dayCount % 2 == 0) {
				// 按升序排列
				mDayText.setCompoundDrawables(null, null, asc, null);
				order("asc", orderType);
			} else {
				//按降序排列
				mDayText.setCompoundDrawables(null, null, desc, null);
				order("desc", orderType);
			}
			break;
		case R.id.date_rate:
			orderParamFlag = 0;
			dateCount++;
			dayCount = 0;
			// 添加图标
			desc = getResources().getDrawable(R.drawable.order_desc);
			asc = getResources().getDrawable(R.drawable.order_asc);
			desc.setBounds(0, 0, desc.getMinimumWidth(), desc.getMinimumHeight());
			asc.setBounds(0, 0, asc.getMinimumWidth(), asc.getMinimumHeight());
			
			mDayText.setCompoundDrawables(null, null, null, null);
			
			// dateCount starts at 1, so the first tap here makes it 2 and sorts ascending. After a
			// day header tap reset it to 0, the next tap here makes it 1 and sorts descending.
			if (dateCount % 2 == 0) {
				// 按升序排列
				mDateText.setCompoundDrawables(null, null, asc, null);
				order("asc", dateType);
			} else {
				//按降序排列
				mDateText.setCompoundDrawables(null, null, desc, null);
				order("desc", dateType);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		mCurrentPos = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * For type all, page 2, key nowyear and order desc, the query is
	 * "?type=all&page=2&count=<request_counts>&key=nowyear&sort=desc" after the rank address.
	 * mRequestPageIndex remembers the page so parseJson can commit it.
	 */
	private void request(int pageIndex, String key, String order) {
		isRequest = true;
		mRequestPageIndex = pageIndex;
		String url = getResources().getString(R.string.rank_fund_url);
		String requestUrl = url + "?type=" + type + "&page=" + pageIndex
				+ "&count=" + getString(R.string.request_counts) + "&key=" + key
				+ "&sort=" + order;
		
		MiddleProxy.sendMessage(this, requestUrl);
	}

	@Override
	public void notifyRequestFail(String responseId) {
        super.notifyRequestFail(responseId);
        isRequest = false;
        // With the network up, the load error runnable is posted. Otherwise this goes through
        // notifyNetworkInavailable, which posts the network error runnable.
        if(isNetAvailable(getActivity())){
        	uihandler.post(new RevenueRankLoadErrorRunnable(RevenueRankFragment.this));
		}else {
			notifyNetworkInavailable(responseId);
		}
        
    }
	
	@Override
	public void notifyRequestTimeout(String responseId) {
		super.notifyRequestTimeout(responseId);
		isRequest = false;
		if(isNetAvailable(getActivity())){
			uihandler.post(new RevenueRankLoadErrorNoticeRunnable(RevenueRankFragment.this));
		}else {
			notifyNetworkInavailable(responseId);
		}
	}
	@Override
	public void notifyNetworkInavailable(String responseId) {
		super.notifyNetworkInavailable(responseId);
		isRequest = false;
		uihandler.post(new RevenueRankNetworkErrorRunnable(RevenueRankFragment.this));

	}
	
	private Handler handler = new RevenueRankHandler(RevenueRankFragment.this);
	
	@Override
	public void receive(String responseId, Object response) {
		super.receive(responseId, response);
		isRequest = false;
		// The reply is taken as UTF-8 bytes. An encoding exception is only printed, and no handler
		// message is sent.
		byte[] data = (byte[]) response;
		try {
			String json = new String(data, "utf-8");
			parseJson(json);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void parseJson(String json) {
		ArrayList<RevenueRank> list = new ArrayList<RevenueRank>();
		try {
			JSONObject respondObj = new JSONObject(json);
			// A reply counts as successful only when error.id parses to 0. Any other id sends
			// message 1 and returns without touching mList or the page fields.
			JSONObject errorObj = respondObj.getJSONObject("error");
			Integer err = Integer.valueOf(errorObj.getString("id"));
			//请求成功
			if (err == 0) {
				JSONObject dataObj = respondObj.getJSONObject("data");
				// The total row count over the page size, rounded up: a count of 61 with 20 per page
				// gives 4 pages.
				int pageSize = Integer.valueOf(getString(R.string.request_counts));
				Integer totalPages = (Integer.valueOf(dataObj.getString("count")) + pageSize - 1) / pageSize;
				// 总共页
				mTotalIndex = totalPages;
				// The page count and current page are committed before the rows are read.
				mCurrentPageIndex = mRequestPageIndex;
				JSONArray array = dataObj.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					RevenueRank revenue = new RevenueRank();
					revenue.setId(obj.getString("code"));
					revenue.setName(obj.getString("name"));
					revenue.setMonth(obj.getString("month"));
					revenue.setTmonth(obj.getString("tmonth"));
					revenue.setHyear(obj.getString("hyear"));
					revenue.setYear(obj.getString("year"));
					revenue.setNowyear(obj.getString("nowyear"));
					revenue.setDay(obj.getString("day"));
					revenue.setTwoyear(obj.getString("twoyear"));
					revenue.setTyear(obj.getString("tyear"));
					revenue.setNow(obj.getString("now"));
					revenue.setBuy(obj.getString("buy"));
					revenue.setEnddate(obj.getString("enddate"));
					revenue.setType(obj.getString("type"));
					revenue.setNet(obj.getString("net"));
					revenue.setTotalnet(obj.getString("totalnet"));
					revenue.setRanges(obj.getString("ranges"));
					revenue.setRate(obj.getString("rate"));
					revenue.setUpdatetime(obj.getString("updatetime"));
					
					list.add(revenue);
				}
			} else {
				//提示加载失败
				handler.sendEmptyMessage(1);
				return;
			}
		} catch (JSONException e) {
			// After a parse error the method goes on to the size check below. Rows read before the
			// error are still appended and followed by message 0; with none, the loading runnable
			// is posted.
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
		// An empty page posts the loading runnable instead of message 0.
		if (list.size() > 0) {
			if (mList != null) {
				mList.addAll(list);
			} else {
				mList = list;
			}
			handler.sendEmptyMessage(0);
		} 
		else {
			handler.post(new RevenueRankLoadingRunnable(RevenueRankFragment.this));
		}
	}

	/**
	 * 进入搜索界面
	 */
	private void gotoSearch() {
		Intent intent = new Intent(getActivity(),FundSearchActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (mList != null) {
			// 跳转到排行榜对应的基金详情界面
			RevenueRank revenueRank = (RevenueRank) mList.get(position);
			Intent intent = new Intent(getActivity(), PersonalFundActivity.class);
			intent.putExtra("code", revenueRank.getId());
			intent.putExtra("name", revenueRank.getName());
			startActivity(intent);
		}
	}

	/**
	 * 排序列表
	 * 
	 * @param orderZh
	 *            升序/降序
	 * @param key
	 *            排序依据
	 */
	private void order(String orderZh, String key) {
		// A new order starts again at page 1 with an empty list.
		if (mList != null) {
			mList.clear();
		}
		// Stored so that paging, retries and category changes reuse the same key and direction.
		this.key = key;
		this.order = orderZh;
		mCurrentPageIndex = 1;
		request(mCurrentPageIndex,this.key,this.order);
	}
	
	/**
	 * 更改盈利率的显示内容
	 * 
	 * @param type
	 *            选择的条目，例如hbx
	 */
	private void changeTitleWithFundType(String type) {
		// getString needs the fragment to be attached, so nothing changes while it is detached.
		if (isAdded()) {
			if ("hbx".equals(type)) {
				// dateType is updated here as well, so later header taps on the period column sort
				// on "totalnet".
				dateType = "totalnet";
				mDayText.setText(getString(R.string.currency_alternation));
				mDateText.setText(getString(R.string.currency_rate));
			} else {
				dateType = "nowyear";
				mDayText.setText(getString(R.string.fund_day_rate));
				mDateText.setText(getString(R.string.fund_nowyear_rate));
			}
		}
	}

	/**
	 * 更改按期间净值增长率转换字段
	 */
	final void changeTitleName(String key) {
		// Maps a period key to its header label; an unknown key leaves the text as it is.
		if (isAdded()) {
			if (key.equals("nowyear")) {
				mDateText.setText(getString(R.string.fund_nowyear_rate));
			} else if (key.equals("month")) {
				mDateText.setText(getString(R.string.month_rate));
	        } else if (key.equals("tmonth")) {
	            mDateText.setText(getString(R.string.tmonth_rate));
	        } else if (key.equals("year")) {
	            mDateText.setText(getString(R.string.year_rate));
	        } else if(key.equals("totalnet")){
	            mDateText.setText(getString(R.string.currency_rate));
	        }
		}
		
	}

	/**
	 * 切换基金条目后，更改开始的排序依据
	 * 
	 * @param type
	 */
	private void changeRequestKeyWithFundType(String type) {
		// Only the key changes; the sort direction stays as it was.
		if ("hbx".equals(type)) {
			key = "totalnet";
		} else {
			key = "nowyear";
		}
	}

	/**
	 * 切换显示效果
	 * 
	 * @param type
	 *            选择的条目，例如hbx
	 */
	private void changeTabWithFundType(String type) {
		// For "hbx" the four tabs get different selectors, in step with the different keys
		// onCheckedChanged picks for that category.
		if ("hbx".equals(type)) {
			mNowYearBtn.setBackgroundResource(R.drawable.revenue_yield_btn_selector);
			mMonthBtn.setBackgroundResource(R.drawable.revenue_tmonth_btn_selector);
			mTmonthBtn.setBackgroundResource(R.drawable.revenue_year_btn_selector);
			mYearBtn.setBackgroundResource(R.drawable.revenue_nowyear_btn_selector);

		} else {
			mNowYearBtn.setBackgroundResource(R.drawable.revenue_nowyear_btn_selector);
			mMonthBtn.setBackgroundResource(R.drawable.revenue_month_btn_selector);
			mTmonthBtn.setBackgroundResource(R.drawable.revenue_tmonth_btn_selector);
			mYearBtn.setBackgroundResource(R.drawable.revenue_year_btn_selector);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The arrow checkbox opens or closes the action bar at the current category position.
		if (isChecked) {
			// 展开项目
			mActionBar.setExpanded(true, mActionPosition);

		} else {
			// 收起项目
			mActionBar.setExpanded(false, mActionPosition);
		}
	}

	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.nowyear_btn:		//基金按今年以来的净值增长率降序
			// Category "hbx" maps the tabs to other keys. For example, month_btn sorts on "tmonth"
			// there and on "month" otherwise.
			dateType = "hbx".equals(type) ? "totalnet" : "nowyear";
			break;
			
		case R.id.month_btn:			//基金按近一个月的净值增长率降序
			dateType = "hbx".equals(type) ? "tmonth" : "month";
			break;
			
		case R.id.tmonth_btn:		//基金按近三个月的净值增长率降序
			dateType = "hbx".equals(type) ? "year" : "tmonth";
			break;
			
		case R.id.year_btn:			//基金按近一年的净值增长率降序
			dateType = "hbx".equals(type) ? "nowyear" : "year";
			break;
		default:
			break;
		}
		
		// If the day header was tapped last (flag 1), a tab change still sorts on "day" or "net".
		orderByTab(dateType, orderParamFlag);
	}
	
	private void orderByTab(String key,int index) {
		if (index == 0) {
			// The current direction is kept; only the key changes.
			order(order, key);
		} else {
			if ("hbx".equals(type)) {
				order(order, "net");
			} else {
				order(order,"day");
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 切换基金类别后重新请求第一页
	 */
	@Override
	public void onClick(int position) {
		mArrowImage.setChecked(false);
		mActionPosition = position;
		// position is 1-based. Position 1 selects "all", and a value outside 1 to 8 would throw
		// here.
		type = types[position - 1];
		mActionBar.setExpanded(false, position);
		// Checked without the radio listener, so that only the request below goes out and its rows
		// are not added twice.
		mRadioGroup.setOnCheckedChangeListener(null);
		mNowYearBtn.setChecked(true);
		mRadioGroup.setOnCheckedChangeListener(this);
		// This order matters: the title helper also sets dateType, and the request key is set just
		// before page 1 is requested.
		changeTabWithFundType(type);
		changeTitleWithFundType(type);
		changeRequestKeyWithFundType(type);
		if (mList != null) {
			mList.clear();
		}
		mCurrentPageIndex = 1;
		request(mCurrentPageIndex, key, order);
		if (mRevenueRankListView != null) {
			// Returns the list to its top for the new category.
			mRevenueRankListView.scrollToTop();
		}
		
	}
	
	/**
	 * 刷新ListView，direction为1时重新请求第一页，为2时请求下一页
	 */
	@Override
	public void onRefresh(int direction) {
		// Direction 2 asks for the next page. With 4 pages in total and page 4 shown, the
		// last-page toast appears instead. Before any reply, mTotalIndex is 0, so the toast
		// appears too.
		if (direction == 2) {
			if (mCurrentPageIndex >= mTotalIndex) {
				FragmentActivity ctx = getActivity();
				HxToast.makeTextWithLayout(ctx,"已经是最后一页!", 3 * 1000, 0, 81, 0).showViewImmediate();
			} else {
				if (!isRequest) {
					request(mCurrentPageIndex + 1, key, order);
					// Returns without calling onRefreshComplete; that call below is reached only
					// when no request was sent.
					return;
				} else {
					FragmentActivity ctx = getActivity();
					HxToast.showProcess(ctx).showViewImmediate();
				}
			}
		} else if (direction == 1) {
			// Direction 1 reloads from page 1, unless a request is still pending.
			if (!isRequest) {
				if (mList != null) {
					mList.clear();
				}
				mCurrentPageIndex = 1;
				request(mCurrentPageIndex, key, order);
				return;
			} else {
				FragmentActivity ctx = getActivity();
				HxToast.showProcess(ctx).showViewImmediate();
			}
		}
		
		mRevenueRankListView.onRefreshComplete();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Binds the kept rows to the list again and scrolls back to the last first-visible row.
		// The cast holds because mList is always the ArrayList built in parseJson.
		if (mRevenueRankListView != null && mList != null) {
			mRevenueRankListView.setData((ArrayList<Object>) mList);
			mRevenueRankListView.notifyDataChanged();
			mRevenueRankListView.scrollToPosition(mCurrentPos);
		}
	}
}
