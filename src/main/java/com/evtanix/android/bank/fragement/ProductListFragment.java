/*
 * Shows a bank's paged list of financing products and lets the user filter it by amount, term,
 * type, expert option and city. Filter choices are read from shared preferences; requestData turns
 * them into a URL and hands it to MiddleProxy. The reply arrives in receive or one of the notify
 * callbacks, and each posts a task to uihandler to update the views. The fields loading,
 * needReload, currentPage and totalPages are shared across these paths. They decide whether a new
 * page replaces the shown list or is appended to it, and whether a new request may start.
 */
package com.evtanix.android.bank.fragement;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.bank.CityListActivity;
import com.evtanix.android.bank.widget.ExpertOptionDrapDownView;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.bank.widget.OptionDrapDownView;
import com.evtanix.android.bank.widget.ProductListView;
import com.evtanix.android.bank.widget.RefreshListener;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.ProductListItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views, the refresh listener of the product list, and a
 * listener for preference changes, so most user actions and filter changes come back to methods of
 * this class.
 */
public class ProductListFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, RefreshListener {
	private Button homeButton = null;
	private LinearLayout cityButton = null;
	/**
	 * 城市的显示
	 */
	private TextView cityNameText = null;
	
	/**
	 * Entry to the SavedListFragment screen.
	 */
	private View regularFinanceView  = null;
	
	/**
	 * 分别代表投资金额的选择范围，投资期限的选择范围
	 */
	private String[][] moneyRanges = new String[][]{{"0", "0"}, {"0", "5"}, {"0", "10"}, {"0", "20"}, {"20", ""}};
	/**
	 * Each row is one {lower, upper} pair, picked by the stored option index, and fills two slots
	 * of the request URL. The money table has five rows and the time table six, and each table's
	 * last row leaves the upper slot empty. For example, moneyIndex 2 gives "0" and "10".
	 */
	private String[][] timeRanges = new String[][]{{"0", "0"}, {"0", "30"}, {"0", "90"}, {"0", "180"}, {"0", "365"}, {"365", ""}};
	
	/**
	 * 金额筛选 时间筛选 理财类型筛选
	 */
	private RelativeLayout moneySelectView = null;
	/**
	 * Each of these selector views toggles its own drop-down in onClick. Their ids are the ones
	 * listed in optionViewIds for highlighting.
	 */
	private RelativeLayout timeSelectView = null;
	private RelativeLayout typeSelectView = null;
	private RelativeLayout expertSelectView = null;
	/**
	 * 金额筛选 时间筛选 理财类型筛选的具体选择view
	 */
	// 金额选择下拉view
	OptionDrapDownView moneyDropDown = null;
	// 理财期限选择下拉view
	OptionDrapDownView timeDropDown = null;
	// 理财类型选择下拉view
	OptionDrapDownView typeDropDown = null;
	// 专家筛选view
	ExpertOptionDrapDownView expertDropDown = null;
	// 专家筛选外围view,用于setVisibility
	LinearLayout expertContainer = null;
	/**
	 * 无数据显示
	 */
	LinearLayout noDataTipsView = null;
	/**
	 * 理财产品列表view
	 */
	ProductListView productListView = null;
	/**
	 * 金额筛选文字显示
	 */
	private TextView moneyText = null;
	/**
	 * 理财期限筛选文字显示
	 */
	private TextView timeText = null;
	/**
	 * 理财类型筛选文字显示
	 */
	private TextView typeText = null;

	/**
	 * 理财期限时间筛选选项
	 */
	private String[] timeOptions = null;
	/**
	 * 理财期限金额筛选选项
	 */
	private String[] moneyOptions = null;
	/**
	 * 理财类型筛选选项
	 */
	private String[] typeOptions = null;
	/**
	 * 理财期限时间筛选选项显示
	 */
	private String[] timeDisplayTexts = null;
	/**
	 * 理财期限金额筛选选项显示
	 */
	private String[] moneyDisplayTexts = null;
	/**
	 * 理财类型筛选选项显示
	 */
	private String[] typeDisplayTexts = null;
	/**
	 * 之前的理财期限金额筛选选项选择的index
	 */
	private int moneyIndex = -1;
	/**
	 * 之前的理财期限时间筛选选项选择的index
	 */
	private int timeIndex = -1;
	/**
	 * 之前的理财类型筛选选项选择的index
	 */
	private int typeIndex = -1;
	
	/**
	 * 之前的理财币种选项选择的index
	 */
	private int currencyIndex = -1;
	
	/**
	 * Read from preferences by loadPreferences; it is the first argument of the request URL.
	 */
	private String bankCode;
	
	/**
	 * Last argument of the request URL; starts at "0" and is replaced by onCityChanged.
	 */
	private String filterCode = "0"; // 根据不同地区进行索引
	
	/**
	 * Overwritten by parseProducts from the reply's "current" field, so after a reply it holds the
	 * page the server reports. It is also stepped by onRefresh.
	 */
	private int currentPage;
	
	/**
	 * Set from the reply's "total" field; onRefresh compares against it to stop loading more
	 * pages.
	 */
	private int totalPages;
	
	/**
	 * When true, showProductList discards the shown products instead of appending to them;
	 * showProductList clears it again.
	 */
	boolean needReload = false;
	
	/**
	 * Set by setNeedRefresh; onResume clears it together with needReload.
	 */
	boolean needRefresh = false;
	// 是否为第一次进入
	private boolean firstEnter = false;

	/**
	 * 是否获取数据中
	 */
	public boolean loading = false;
	/**
	 * 是否获取数据失败
	 */
	public boolean requestFailed = false;
	/**
	 * 是否获取数据中没有网络
	 */
	public boolean networkUnavailable = false;
	/**
	 * 上次向网络请求的时间
	 */
	private long lastRequestTime = 0;
	
	/**
	 * Factory with no arguments; nothing is passed in through a Bundle.
	 */
	public static ProductListFragment newInstance(){
		return new ProductListFragment();
	}
	// 理财产品
	ArrayList productList = new ArrayList();
	// 缓存list
	private ArrayList cachedList = null;
	
	/**
	 * 发送http请求，请求理财列表数据
	 * @param curpcount 页面数
	 */
	private void requestData(int curpcount) {
		// Marks a request as running, so onClick, onRefresh and onSharedPreferenceChanged refuse
		// to start another until a callback clears the flag.
		loading = true;
		// 记录请求时间
		lastRequestTime = System.currentTimeMillis();
		// Reloads the indices from preferences before building the URL, so the values in the
		// fields may be replaced here.
		loadPreferences();
		if(moneyIndex >= moneyOptions.length){
			// An index past the end of the option list falls back to the first option.
			moneyIndex = 0;
		}
		if(timeIndex >= timeOptions.length){
			timeIndex = 0;
		}
		if(typeIndex >= typeOptions.length){
			typeIndex = 0;
		}
		String urlFormat = getResources().getString(R.string.product_list_url);
		// Fills the URL format in this order: bank code, money range pair, time range pair,
		// currency index, page number, a fixed "0", type index, and the city filter code.
		String url = String.format(urlFormat, bankCode,
				moneyRanges[moneyIndex][0], moneyRanges[moneyIndex][1], 
				timeRanges[timeIndex][0], timeRanges[timeIndex][1],
				currencyIndex + "", curpcount + "",
				"0", typeIndex + "", filterCode);
		Log.d("ProductListFragment", "request url: = " + url);
		// This fragment is passed as the receiver, and the reply comes back through receive or the
		// notify callbacks.
		MiddleProxy.sendMessage(this, url);
	}
	
	/**
	 * Returns null when "res" is 0 or "total" is 0; the update task then gets null in place of a
	 * list. As a side effect, it stores the page numbers in currentPage and totalPages before
	 * reading the items.
	 */
	private ArrayList parseProducts(String respData) throws JSONException {
		// This local list hides the field of the same name.
		ArrayList productList = new ArrayList();
		try {
			JSONObject resObject = new JSONObject(respData);
			int resCode = resObject.getInt("res");
			if(resCode == 0){
				// 请求失败
				return null;
			}
			currentPage = resObject.getInt("current");
			totalPages = resObject.getInt("total");
			if(totalPages == 0){
				return null;
			}
			JSONArray plist = resObject.getJSONArray("list");
			// Builds one ProductListItem per element of "list", in reply order.
			for(int index = 0; index < plist.length(); index++){
				JSONObject productInfo = plist.getJSONObject(index);
				ProductListItem productItem = new ProductListItem();
				if (productInfo.getString("type") != null) {
					productItem.setFinancing_type(productInfo
							.getString("type"));
				}
				if (productInfo.getString("bcode") != null) {
					productItem.setBcode(productInfo.getString("bcode"));
				}
				if (productInfo.getString("lcts") != null) {
					productItem.setFinancing_expiration(productInfo
							.getString("lcts"));
				}
				// The sale state is the only field converted to a number; the rest are stored as
				// strings.
				productItem.setSale_state(Integer.valueOf(productInfo
						.getString("lpzt")));
				if (productInfo.getString("moneyname") != null) {
					productItem.setCurrency(productInfo
							.getString("moneyname"));
				}
				productItem.setId(productInfo.getString("pcode"));
				if (productInfo.getString("pnameshot") != null) {
					productItem.setPnameshot(productInfo
							.getString("pnameshot"));
				}
				if (productInfo.getString("qgje") != null) {
					productItem.setLowest_invest_money(productInfo
							.getString("qgje"));
				}
				if (productInfo.getString("syname") != null) {
					productItem.setYield_type(productInfo
							.getString("syname"));
				}
				if (productInfo.getString("yqnhsyl") != null) {
					productItem
							.setExpect_yearly_yield_rate(productInfo
									.getString("yqnhsyl"));
				}
				productList.add(productItem);
			}
		} catch (JSONException e) {
			Log.d("ProductListFragment", "parse data error");
			e.printStackTrace();
			// Rethrown so receive can turn a parse error into notifyRequestFail.
			throw e;
		}
		return productList;
	}
	/**
	 * 高亮选项
	 * @param optionId
	 */
	private void highlightOption(int optionId){
		// Gives the selected background to the view whose id matches and the normal one to all
		// others. Passing -1 matches none of the ids, so every selector is shown as normal. Ids
		// with no view found are skipped.
		for(int id: optionViewIds){
			if(null != getView() && null != getView().findViewById(id)){
				if(id == optionId){
					getView().findViewById(id).setBackgroundResource(R.drawable.option_bg_select);
				}
				else {
					getView().findViewById(id).setBackgroundResource(R.drawable.option_bg_normal);
				}
			}
		}
	}
	
	/**
	 * Reads from the activity's private "back_preference" file. Missing keys give index 0, an
	 * empty bank code, and firstEnter true.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
				"back_preference", Activity.MODE_PRIVATE);
		moneyIndex = sharedPreferences.getInt("option_money", 0);
		timeIndex = sharedPreferences.getInt("option_time", 0);
		typeIndex = sharedPreferences.getInt("option_type", 0);
		currencyIndex = sharedPreferences.getInt("option_bz", 0);
		bankCode = sharedPreferences.getString("option_bank_code", "");
		firstEnter = sharedPreferences.getBoolean("isFirstEnter", true);
	}
	
	void resetNeedReload() {
		needReload = false;
	}
	
	/**
	 * 把加载到的理财产品交给列表：第一页或需要重新装载时替换已显示的产品，否则追加在后
	 */
	void showProductList() {
		// For example, a reply for page 1 with 10 items shows 10; a following page 2 with 10 items
		// shows 20. The same page 2 with needReload set shows only its 10 items.
		if (needReload || currentPage <= 1 || cachedList == null) {
			cachedList = new ArrayList();
		}
		// A null field list leaves the cache unchanged, so the view is given the old or the
		// emptied list.
		if (productList != null) {
			cachedList.addAll(productList);
		}
		productListView.setProducts(cachedList);
		resetNeedReload();
	}
	
	/*
	 * 筛选选项变化后刷新选项显示及回调方法
	 */
	private void refreshOptionViews(){
		// Reloads preferences so the texts match the stored indices. These indices are not clamped
		// here and must lie within the display arrays.
		loadPreferences();
		if(firstEnter){
			// INVISIBLE hides the three selectors but keeps their space in the layout.
			moneySelectView.setVisibility(View.INVISIBLE);
			timeSelectView.setVisibility(View.INVISIBLE);
			typeSelectView.setVisibility(View.INVISIBLE);
		}
		else {
			moneySelectView.setVisibility(View.VISIBLE);
			timeSelectView.setVisibility(View.VISIBLE);
			typeSelectView.setVisibility(View.VISIBLE);
		}
		moneyText.setText(moneyDisplayTexts[moneyIndex]);
		timeText.setText(timeDisplayTexts[timeIndex]);
		typeText.setText(typeDisplayTexts[typeIndex]);
	}
	/**
	 * 显示正在loading提示
	 */
	private void showLoadingToast(){
		HxToast.makeText(getActivity(), "正在请求数据！", 3000, 0).showViewImmediate();
	}
	
	/**
	 * 关闭所有筛选下拉view并显示无数据提示
	 */
	void hideOptionViewsAndShowNoData() {
		// Closes the drop-downs without resetting the selector highlight, unlike hideDropDowns.
		if(timeDropDown.getVisibility() == View.VISIBLE){
			timeDropDown.setVisibility(View.GONE);
		}
		if(moneyDropDown.getVisibility() == View.VISIBLE){
			moneyDropDown.setVisibility(View.GONE);
		}
		if(typeDropDown.getVisibility() == View.VISIBLE){
			typeDropDown.setVisibility(View.GONE);
		}
		if(expertDropDown.getVisibility() == View.VISIBLE){
			expertDropDown.setVisibility(View.GONE);
			expertContainer.setVisibility(View.GONE);
		}
		if(noDataTipsView.getVisibility() == View.GONE){
			noDataTipsView.setVisibility(View.VISIBLE);
		}
	}
	
	private void updateCityName(){
		// The city name comes from the application's gpsManager, not from the filter code.
		String cityName = ((BankFinancingApplication)getActivity().getApplicationContext()).gpsManager.getCity().cityName;
		if (cityNameText != null) {
			cityNameText.setText(cityName);
		}
	}
	
	void setNeedRefresh() {
		needRefresh = true;
	}
	
	/**
	 * Resets all highlights, closes every open drop-down and hides the no-data tips. It returns
	 * true only if a drop-down was open; hiding the no-data tips alone does not count.
	 */
	final boolean hideDropDowns(){
		boolean flag = false;
		highlightOption(-1);
		if(timeDropDown.getVisibility() == View.VISIBLE){
			timeDropDown.setVisibility(View.GONE);
			flag = true;
		}
		if(typeDropDown.getVisibility() == View.VISIBLE){
			typeDropDown.setVisibility(View.GONE);
			flag = true;
		}
		if(expertDropDown.getVisibility() == View.VISIBLE){
			expertDropDown.setVisibility(View.GONE);
			expertContainer.setVisibility(View.GONE);
			flag = true;
		}
		if(moneyDropDown.getVisibility() == View.VISIBLE){
			moneyDropDown.setVisibility(View.GONE);
			flag = true;
		}
		
		if(noDataTipsView.getVisibility() == View.VISIBLE){
			noDataTipsView.setVisibility(View.GONE);
		}
		
		return flag;
	}
	
	/**
	 * 当前页显示且各数据状态view都存在
	 */
	boolean isDataViewsReady() {
		// Looks up the four status views through the activity, not the fragment's own view.
		return isVisible() && getView() != null
				&& getActivity().findViewById(R.id.data_normal_content) != null
				&& getActivity().findViewById(R.id.view_data_loading) != null
				&& getActivity().findViewById(R.id.notice_load_net_data_error) != null
				&& getActivity().findViewById(R.id.network_inavailable) != null;
	}
	
	/**
	 * Stores the new filter code and requests page 1 with needReload set, so the reply replaces
	 * the shown list.
	 */
	public final void onCityChanged(String code){
		updateCityName();
		filterCode = code;
		if (this.isVisible()) {
			hideDropDowns();
		}
		needReload = true;
		requestData(1);
	}
	
	/**
	 * Exposes hideDropDowns to callers; the result tells whether any drop-down was closed.
	 */
	public final boolean dismissDropDowns(){
		return hideDropDowns();
	}
	
	/**
	 * http请求超时（无网络）的消息回调,重写父类
	 * @param message
	 */
	@Override
	public void notifyNetworkInavailable(String message) {
		super.notifyNetworkInavailable(message);
		// Clears loading so the filter selectors and refresh gestures work again.
		loading = false;
		networkUnavailable = true;
		// The view work runs in a posted task on uihandler, not in this callback.
		uihandler.post(new ProductListNoNetworkTask(this));
	}
	/**
	 * http请求失败（错误码回传）的消息回调,重写父类
	 * @param message
	 */
	@Override
	public void notifyRequestFail(String message) {
		super.notifyRequestFail(message);
		loading = false;
		requestFailed = true;
		// When the device has no network, the failure is handled as the no-network case instead.
		if(!isNetAvailable(getActivity())){
			notifyNetworkInavailable(message);
		}
		else{
			uihandler.post(new ProductListTimeoutTask(this));
		}
	}
	
	/**
	 * http请求成功的消息回调,重写父类
	 * @param message
	 */
	@Override
	public void notifyRequestSuccess(String message) {
		// All three status flags are cleared so a former failure no longer applies.
		super.notifyRequestSuccess(message);
		loading = false;
		requestFailed = false;
		networkUnavailable = false;
		// 更新界面数据
		uihandler.post(new ProductListShowDataTask(this));
	}
	/**
	 * http请求超时（链接超时）的消息回调,重写父类
	 * @param message
	 */
	@Override
	public void notifyRequestTimeout(String message) {
		// Here loading is cleared last, after the failure path has been chosen and posted.
		super.notifyRequestTimeout(message);
		requestFailed = true;
		if(isNetAvailable(getActivity())){
			uihandler.post(new ProductListFailTask(this));
		}
		else { // 请求超时及没网后没有数据的情况
			notifyNetworkInavailable(message);
		}
		loading = false;
	}

	/**
	 * 按钮点击监听
	 * 
	 * @param 被点击的焦点
	 *            也就是具体的按钮
	 */
	@Override
	public void onClick(View v) {
		// Each selector branch follows the same pattern. While loading, it only shows a toast. If
		// its own drop-down is open, it closes everything. Otherwise it closes the other
		// drop-downs, opens its own, and highlights its selector.
		if(v == moneySelectView){ 
			// 投资金额选择
			if(loading){
				showLoadingToast();
			}
			else if(moneyDropDown.getVisibility() == View.VISIBLE){
				hideDropDowns();
				highlightOption(-1);
			}
			else {
				if(timeDropDown.getVisibility() == View.VISIBLE){
					timeDropDown.setVisibility(View.GONE);
				}
				if(typeDropDown.getVisibility() == View.VISIBLE){
					typeDropDown.setVisibility(View.GONE);
				}
				if(expertDropDown.getVisibility() == View.VISIBLE){
					expertDropDown.setVisibility(View.GONE);
					expertContainer.setVisibility(View.GONE);
				}
				if(moneyDropDown.getVisibility() == View.GONE){
					moneyDropDown.setVisibility(View.VISIBLE);
				}
				highlightOption(R.id.select_money);
			}
		}
		else if(v == timeSelectView){
			// 投资期限选择
			if(loading){
				showLoadingToast();
			}
			else{
				if(timeDropDown.getVisibility() == View.VISIBLE){
					hideDropDowns();
					highlightOption(-1);
				}
				else {
					if(moneyDropDown.getVisibility() == View.VISIBLE){
						moneyDropDown.setVisibility(View.GONE);
					}
					if(typeDropDown.getVisibility() == View.VISIBLE){
						typeDropDown.setVisibility(View.GONE);
					}
					if(expertDropDown.getVisibility() == View.VISIBLE){
						expertDropDown.setVisibility(View.GONE);
						expertContainer.setVisibility(View.GONE);
					}
					if(timeDropDown.getVisibility() == View.GONE){
						timeDropDown.setVisibility(View.VISIBLE);
					}
					highlightOption(R.id.select_time);
				}
			}
		}
		else if(v == typeSelectView){
			// 理财类型选择
			if(loading){
				showLoadingToast();
			}
			else{
				if(typeDropDown.getVisibility() == View.VISIBLE){
					hideDropDowns();
					highlightOption(-1);
				}
				else {
					if(timeDropDown.getVisibility() == View.VISIBLE){
						timeDropDown.setVisibility(View.GONE);
					}
					if(moneyDropDown.getVisibility() == View.VISIBLE){
						moneyDropDown.setVisibility(View.GONE);
					}
					if(expertDropDown.getVisibility() == View.VISIBLE){
						expertDropDown.setVisibility(View.GONE);
						expertContainer.setVisibility(View.GONE);
					}
					if(typeDropDown.getVisibility() == View.GONE){
						typeDropDown.setVisibility(View.VISIBLE);
					}
					highlightOption(R.id.select_type);
				}
			}
		}
		else if(v == expertSelectView){
			// 专家选择
			if(loading){
				showLoadingToast();
			}
			else{
				if(expertDropDown.getVisibility() == View.VISIBLE){
					hideDropDowns();
					highlightOption(-1);
				}
				else {
					if(timeDropDown.getVisibility() == View.VISIBLE){
						timeDropDown.setVisibility(View.GONE);
					}
					if(moneyDropDown.getVisibility() == View.VISIBLE){
						moneyDropDown.setVisibility(View.GONE);
					}
					if(typeDropDown.getVisibility() == View.VISIBLE){
						typeDropDown.setVisibility(View.GONE);
					}
					if(expertDropDown.getVisibility() == View.GONE){
						expertDropDown.setVisibility(View.VISIBLE);
						expertContainer.setVisibility(View.VISIBLE);
					}
					highlightOption(R.id.select_expert);
				}
			}
		}
		else if(v == this.getActivity().findViewById(R.id.view_data_loading)
				|| v == this.getActivity().findViewById(R.id.network_inavailable)){
			// 数据显示view
			{
				// The loading and no-network views act as retry buttons. They re-request
				// currentPage with needReload set, so the reply replaces the list.
				if(isVisible()){
					hideDropDowns();
				}
				needReload = true;
				requestData(currentPage);
			}
		}
		else if(v == homeButton){
			// 触屏返回原始布局页面
			getActivity().finish();
		}
		else if(v == cityButton){
			// Opens the city list with request code 100.
			Intent i = new Intent(getActivity(), CityListActivity.class);
			startActivityForResult(i,100);
			getActivity().overridePendingTransition(R.anim.slide_in_up, 0);
		}
		else if(v == regularFinanceView){
			FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
					.beginTransaction();
			SavedListFragment selectView = SavedListFragment.newInstance();
			// Added to the back stack, so going back returns to this list instead of leaving the
			// activity.
			fragmentTransaction.addToBackStack("");
			fragmentTransaction.replace(R.id.content, selectView);
			fragmentTransaction.commit();
		}
	}

	/**
	 * The option and display arrays loaded here are used by requestData to clamp indices and by
	 * refreshOptionViews to show texts. They must exist before onCreateView runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		moneyOptions = getResources().getStringArray(R.array.option_money);
		timeOptions = getResources().getStringArray(R.array.option_time);
		typeOptions = getResources().getStringArray(R.array.option_type);
		moneyDisplayTexts = getResources().getStringArray(R.array.option_money_display);
		timeDisplayTexts = getResources().getStringArray(R.array.option_time_display);
		typeDisplayTexts = getResources().getStringArray(R.array.option_type_display);
		// 注册选项变化事件
		preferences = BankFinancingApplication.getSharedPreferences2();
		// Registered here and unregistered in onDestroy, so the listener lives as long as the
		// fragment and not just its view.
		preferences.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                         Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout parameters are not taken from a container.
		View mainView = inflater.inflate(R.layout.product_list_fragment, null);
		moneySelectView = (RelativeLayout) mainView.findViewById(R.id.select_money);
		timeSelectView = (RelativeLayout) mainView.findViewById(R.id.select_time);
		typeSelectView = (RelativeLayout) mainView.findViewById(R.id.select_type);
		expertSelectView = (RelativeLayout) mainView.findViewById(R.id.select_expert);
		moneySelectView.setOnClickListener(this);
		timeSelectView.setOnClickListener(this);
		typeSelectView.setOnClickListener(this);
		expertSelectView.setOnClickListener(this);
		
		// 初始化金额筛选文字
		moneyText = (TextView) mainView.findViewById(R.id.select_money_text);
		// 初始化期限筛选文字
		timeText = (TextView) mainView.findViewById(R.id.select_time_text);
		// 初始化理财类型筛选文字
		typeText = (TextView) mainView.findViewById(R.id.select_type_text);
		
		// 金额筛选view
		moneyDropDown = (OptionDrapDownView) mainView.findViewById(R.id.option_money_view);
		// Uses the same preference keys that loadPreferences reads, so each drop-down matches one
		// stored index.
		moneyDropDown.setPrefKey("option_money");
		moneyDropDown.setItems(moneyOptions);
		moneyDropDown.setListener(optionChangeListener);
		// 期限筛选view
		timeDropDown = (OptionDrapDownView) mainView.findViewById(R.id.option_time_view);
		timeDropDown.setPrefKey("option_time");
		timeDropDown.setItems(timeOptions);
		timeDropDown.setListener(optionChangeListener);
		// 理财类型筛选view
		typeDropDown = (OptionDrapDownView) mainView.findViewById(R.id.option_type_view);
		typeDropDown.setPrefKey("option_type");
		typeDropDown.setItems(typeOptions);
		typeDropDown.setListener(optionChangeListener);
		// 专家筛选 用于setVisibility
		expertDropDown = (ExpertOptionDrapDownView) mainView.findViewById(R.id.expert_option_view);
		expertContainer = (LinearLayout) mainView.findViewById(R.id.expert_option_container);
		// 专家筛选回调事件
		expertDropDown.setCallback(optionChangeListener);
		
		// 无数据显示view
		noDataTipsView = (LinearLayout)mainView.findViewById(R.id.nodata_tips_view);
		// 理财产品列表view	
		productListView = (ProductListView ) mainView.findViewById(R.id.content_list);
		// Pull-down and pull-up gestures call onRefresh on this fragment.
		productListView.setRefreshListener(this);
		productListView.setRefreshEnabled(true);
		productListView.getListView().setOnItemClickListener(itemClickListener);
		
		// 找到 Title 中的两个view
		homeButton = (Button) mainView.findViewById(R.id.home_button);
		cityButton = (LinearLayout) mainView.findViewById(R.id.city_button);
		cityNameText = (TextView) mainView.findViewById(R.id.city_name);
		
		// Called after cityNameText is assigned; the method itself skips a null text view.
		updateCityName();
		// 设置 Listener
		homeButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		
		// “什么是理财”
		regularFinanceView = (View)mainView.findViewById(R.id.what_is_regular_finance);
		regularFinanceView.setOnClickListener(this);
		
		mainView.findViewById(R.id.view_data_loading).setOnClickListener(this);
		mainView.findViewById(R.id.network_inavailable).setOnClickListener(this);	
		
		// 初始化筛选选项view
		refreshOptionViews();
		
		// refreshOptionViews runs just before this, after all three text views are found, since it
		// writes to them.
		return mainView;
	}
	
	@Override
	public void onDestroy() {
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		//切换页面时加载dialog消失
		dismissWatingDialog();
	}
	/**
	 * Created when the fragment is constructed. The same callback object is given to all three
	 * option drop-downs and to the expert drop-down.
	 */
	private ProductListCallback optionChangeListener = new ProductListRefreshCallback(this);
	private AdapterView.OnItemClickListener itemClickListener = new ProductListItemClickListener(this);

	/**
	 * A highlight id that is not in this list, such as -1, leaves every selector normal.
	 */
	int[] optionViewIds = {R.id.select_money, R.id.select_time, R.id.select_type,
			R.id.select_expert,};
	
	private SharedPreferences preferences = null;

	/**
	 * 选项改变后从fragment activity的配置文件中获取当前选择的 理财期限金额筛选选项 理财期限时间筛选选项
	 * 理财类型筛选选项刷新ui
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Any change to any key closes the drop-downs.
		if(isVisible()){ // 当前页处于显示状态
			hideDropDowns();
		}
		// While a request is running, the change neither starts a new request nor refreshes the
		// option texts.
		if(!loading){
			needReload = true;
			requestData(1);
			refreshOptionViews();
		}
	}

	/**
	 * 下拉刷新 上拉加载更多
	 * 
	 */
	@Override
	public void onRefresh(int action) {
		// 上拉加载更多
		if (action == 2) {
			// For example, with totalPages 3 and currentPage 3, a pull-up only shows the last-page
			// toast.
			if(currentPage >= totalPages){
				HxToast.makeTextWithLayout(getActivity(), "已经是最后一页!", 3000, 0, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0).showViewImmediate();
			}
			else if(!loading){
				// The page is advanced before the reply. The shown list stays in place because
				// needReload is not set and the new page is above 1.
				currentPage++;
				requestData(currentPage);
				// The early return leaves onRefreshComplete to the response path. Every other branch
				// ends the refresh gesture at once.
				return;
			}
			else {
				FragmentActivity activity = getActivity();
				HxToast.showProcess(activity).showViewImmediate();
			}
		}
		// 下拉刷新
		else if (action == 1) {
			// 数据在重新装载
			if (!loading) {
				// Page 1 makes showProductList replace the list. This holds only if the reply also
				// reports page 1, because parseProducts overwrites currentPage.
				currentPage = 1;
				requestData(currentPage);
				return;
			}
			else {
				FragmentActivity activity = getActivity();
				HxToast.showProcess(activity).showViewImmediate();
			}
		}
		
		// 刷新数据完成
		productListView.onRefreshComplete();
	}
	/**
	 * 收到网络请求返回的数据
	 */
	@Override
	public void receive(String operator, Object result) {

		Log.d("ProductListFragment", "received content");
		// Cleared at once, even before parsing.
		loading = false;
		// The result is expected to be a byte array, decoded here with the platform default
		// charset.
		byte[] buffer = (byte[])result;
		// 网络返回数据
		String respData = new String(buffer);
		try {
			ArrayList rebuildList = parseProducts(respData);
			// Parsing runs in this callback; only the list update is posted, and it gets null when
			// parseProducts found no products.
			uihandler.post(new ProductListUpdateTask(this, rebuildList));
		} catch (JSONException e) {
			Log.d("ProductListFragment", "handleReceive parse data error");
			e.printStackTrace();
			// Sends a parse error down the same path as a failed request, which also checks the
			// network.
			this.notifyRequestFail(null);
		}
	}
	/**
	 * 显示加载提示（覆盖父类方法）
	 */
	@Override
	public void showWatingDialog() {
		super.showWatingDialog();	
		// Showing the dialog also blocks new requests until a callback clears loading.
		loading = true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(needRefresh){
			needRefresh = false;
			needReload = false;
		}
		// Re-requests page 1 if three hours (10,800,000 ms) have passed since the last request.
		// Because lastRequestTime starts at 0, the first resume always requests.
		if(System.currentTimeMillis() - lastRequestTime >= 3 * 60 * 60 * 1000){
			currentPage = 1;
			requestData(currentPage);
			// Set so that the reply replaces the shown list instead of adding to it.
			needReload = true;
		}
	}
	
}
