/*
 * Builds the home screen: a three-page banner carousel that advances every 5000 ms, dot
 * indicators, and a menu grid whose items open tabs, list fragments or activities. onResume loads
 * the banner images, picks the bank-user or normal grid titles and restarts the carousel. onPause
 * and onDestroy stop it, and onSelect and the carousel task keep currentPage and the dots in step.
 * onCreate requests the new-bank list, and receive stores it as name:code pairs in shared
 * preferences. Empty overrides switch off the base class's wait-dialog and request-outcome
 * messages.
 */
package com.evtanix.android.bank.fragement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtanix.android.bank.MoreActivity;
import com.evtanix.android.bank.PersonCenterActivity;
import com.evtanix.android.bank.UserManagerActivity;
import com.evtanix.android.bank.ifund.activity.Browser;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.bank.ifund.fragment.ActionListFragment;
import com.evtanix.android.bank.ifund.fragment.ForexListFragment;
import com.evtanix.android.bank.ifund.fragment.GlobalStockListFragment;
import com.evtanix.android.bank.ifund.fragment.MyYuYueListFundFragment;
import com.evtanix.android.bank.ifund.fragment.PerciousMetalListFragment;
import com.evtanix.android.bank.ifund.fragment.YuYueManageListFundFragment;
import com.evtanix.android.bank.widget.TabSelectListener;
import com.evtanix.android.bank.widget.ViewScroller;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.AsyncImageLoader;
import com.evtanix.android.manager.OperateItem;
import com.evtanix.android.util.StringUtils;
import com.evtanix.fund.bitmap.HexinFundImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页界面类
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TabSelectListener {
	
	/**
	 * 正常模式下菜单图标定义
	 */
	static int[] iconsNormal = new int[] {R.drawable.lczq_selector, R.drawable.whhq_selector, R.drawable.gjshq_selector, R.drawable.jjhq_selector, R.drawable.wdgz_selector, R.drawable.wdyy_selector, R.drawable.gxtj_selector, R.drawable.zxhd_selector, R.drawable.world_stock_selector, R.drawable.user_manager_select };
	
	/**
	 * 菜单显示标题
	 */
	static String[] gridNames = null;
	
	/**
	 * 管理模式下菜单图标定义
	 */
	static int[] iconsManager = new int[] { R.drawable.yuyue_manager_selector, R.drawable.lczq_selector, R.drawable.whhq_selector, R.drawable.gjshq_selector, R.drawable.jjhq_selector, R.drawable.wdgz_selector, R.drawable.wdyy_selector, R.drawable.gxtj_selector, R.drawable.zxhd_selector, R.drawable.world_stock_selector, R.drawable.user_manager_select };
	
	/**
	 * 个人中心按钮
	 */
	private View personCenterView = null;
	
	/**
	 * 菜单控件
	 */
	private GridView gridView = null;

	ViewScroller scroller;
	private View pageOne, pageTwo, pageThree, moreView;
	private ImageView indicator0, indicator1, indicator2;
	private SharedPreferences prefs;
	private HomeGridAdapter gridAdapter;
	/**
	 * -1 until the first view is built. As a field it survives a view rebuild, so the carousel
	 * comes back on the page last shown.
	 */
	int currentPage = -1;
	private Handler handler = new Handler();
	/**
	 * Delay in milliseconds between automatic page changes.
	 */
	private int scrollDelay = 5000;
	/**
	 * Posted on handler and reposted by itself. stopAutoScroll can only remove it while this
	 * reference still points to the queued instance.
	 */
	private HomeAutoScrollTask scrollTask = new HomeAutoScrollTask();
	/**
	 * While true, startAutoScroll does nothing, so onSelect cannot restart the carousel after
	 * onPause or pauseScroll.
	 */
	boolean paused = false;

	/**
	 * 菜单操作类型
	 */
	boolean isManager = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 新增的发行银行，receive 中保存供专家筛选使用
		MiddleProxy.sendMessage(this, getResources().getString(R.string.productlist_bank_add));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_home, null);
		moreView = view.findViewById(R.id.guanyu);
		moreView.setOnClickListener(this);
		personCenterView = view.findViewById(R.id.person_center);
		personCenterView.setOnClickListener(this);
		gridView = (GridView) view.findViewById(R.id.gridview);
		gridAdapter = new HomeGridAdapter(this);
		
		// Four columns only on screens wider than 320 pixels; narrower screens keep the column
		// count from the layout.
		if(getScreenWidth() > 320) {
			gridView.setNumColumns(4);
		}
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.queue_scroller);
		scroller = new ViewScroller(getActivity());
		scroller.setScreenWidth(getScreenWidth());
		layout.addView(scroller, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// All three pages come from the same page_one layout. They differ only by the banner each
		// gets in onResume and by which operate item a tap looks up.
		pageOne = LayoutInflater.from(getActivity()).inflate(R.layout.page_one, null);
		pageTwo = LayoutInflater.from(getActivity()).inflate(R.layout.page_one, null);
		pageThree = LayoutInflater.from(getActivity()).inflate(R.layout.page_one, null);
		pageOne.setOnClickListener(this);
		pageTwo.setOnClickListener(this);
		pageThree.setOnClickListener(this);
		indicator0 = (ImageView) view.findViewById(R.id.page0);
		indicator1 = (ImageView) view.findViewById(R.id.page1);
		indicator2 = (ImageView) view.findViewById(R.id.page2);
		indicator0.setOnClickListener(this);
		indicator1.setOnClickListener(this);
		indicator2.setOnClickListener(this);

		// Private preferences file that saveBankCodes writes to.
		prefs = getActivity().getSharedPreferences("back_preference", Context.MODE_PRIVATE);

		scroller.setTabSelectListener(this);
		scroller.addView(pageOne, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		scroller.addView(pageTwo, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		scroller.addView(pageThree, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// Only the first view build starts on page 0; later rebuilds keep the page the fragment
		// was on.
		if (currentPage == -1) {
			currentPage = 0;
		}
		scroller.scrollToPage(currentPage);
		return view;
	}

	/**
	 * 显示登录提示对话框
	 * @param context Context
	 */
	private void showExitDialog(Context context) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
		dlg.setTitle(getResources().getString(R.string.exit_dialog_title));
		dlg.setMessage(getResources().getString(R.string.load_dialog_message));
		dlg.setPositiveButton(getResources().getString(R.string.loading_dialog), new HomeFragmentPersonCenterListener(this, context));
		dlg.setNegativeButton(R.string.exit_dialog_cancel, new HomeFragmentDismissListener(this));
		// Not cancelable, so the dialog can be closed only through one of its two buttons.
		dlg.setCancelable(false);
		dlg.create().show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// Each banner tap stops the carousel; it starts again only through onSelect, resumeScroll
		// or onResume.
		if (v == pageOne) {
			stopAutoScroll();
			currentPage = 0;
			// Page one needs a non-empty action. Page two also rejects the literal string "null".
			// Page three only needs a non-null item and leaves currentPage unchanged.
			OperateItem item = MiddleProxy.getOperateItem("1");
			if (item != null && item.action != null && !"".equals(item.action)) {
				if (handleOperate(item)) {
					return;
				}
			}
		} else if (v == pageTwo) {
			stopAutoScroll();
			currentPage = 1;
			OperateItem item = MiddleProxy.getOperateItem("2");
			if (item != null && item.action != null && !"".equals(item.action) && !"null".equals(item.action)) {
				if (handleOperate(item)) {
					return;
				}
			}
		} else if (v == pageThree) {
			stopAutoScroll();
			OperateItem item = MiddleProxy.getOperateItem("3");
			if (item != null) {
				if (handleOperate(item)) {
					return;
				}
			}
		} else if (v == moreView) {
			Intent intent = new Intent(new Intent(getActivity(), MoreActivity.class));
			// Started through the activity, so the result for request code 1000 goes to the
			// activity, not to this fragment.
			getActivity().startActivityForResult(intent, 1000);
		} else if(v == personCenterView) {
			// A logged-in user is asked to confirm first; with no login the person center opens
			// directly.
			if(!MiddleProxy.isLoginEmpty()){
				AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
				dlg.setTitle(getResources().getString(R.string.exit_dialog_title));
				dlg.setMessage(getResources().getString(R.string.change_user_info));
				dlg.setPositiveButton(getResources().getString(R.string.queren_key), new OpenPersonCenterListener(this));
				dlg.setNegativeButton(R.string.exit_dialog_cancel, new HomeDismissDialogListener(this));
				dlg.setCancelable(false);
				dlg.create().show();
			}else{
				Intent intent = new Intent(new Intent(getActivity(), PersonCenterActivity.class));
				getActivity().startActivityForResult(intent, 1000);
			}
			
		}
	}

	/**
	 * 请求返回
	 */
	@Override
	public void receive(String url, Object content) {
		// Only the bank list response is handled. Since super is not called, this override never
		// dismisses a wait dialog. A reply that comes after the page was left is dropped.
		if (isAdded() && getResources().getString(R.string.productlist_bank_add).equals(url)) {
			// The content is taken as raw bytes and decoded with the platform default charset.
			byte[] data = (byte[]) content;
			saveBankCodes(new String(data));
		}
	}

	/**
	 * These empty overrides replace the base handling, so request outcomes here post no dismiss,
	 * fail, timeout or offline messages.
	 */
	@Override
	public void notifyNetworkInavailable(String failCode) {
	}

	@Override
	public void notifyRequestFail(String failCode) {
	}

	@Override
	public void notifyRequestSuccess(String failCode) {
	}

	@Override
	public void notifyRequestTimeout(String failCode) {
	}

	/**
	 * 菜单点击事件
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// iconsManager has one extra leading icon compared with iconsNormal, so in manager mode
		// each shared action sits one position later. Example: position 3 opens the fund tab in
		// normal mode but precious metals in manager mode.
		switch (position) {
		case 0:
			if (isManager) {
				StringUtils.switchTab("default", false);
				FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
				YuYueManageListFundFragment fragment = new YuYueManageListFundFragment();
				ft.replace(R.id.content,fragment);
				ft.commit();
			} else {
				StringUtils.switchTab("lczq", false);
			}
			break;
		case 1:
			if (isManager) {
				StringUtils.switchTab("lczq", false);
			} else {
				openForex();
			}
			break;
		case 2:
			if (isManager) {
				openForex();
			} else {
				openPreciousMetal();
			}
			break;
		case 3:
			if (isManager) {
				openPreciousMetal();
			} else {
				StringUtils.switchTab("jijin", false);
			}
			break;
		case 4:
			if (isManager) {
				StringUtils.switchTab("jijin", false);
			} else {
				StringUtils.switchTab("mygz",false);
			}
			break;
		case 5:
			if (isManager) {
				StringUtils.switchTab("mygz", false);
			} else {
				openYuYue();
			}
			break;
		case 6:
			if (isManager) {
				openYuYue();
			} else {
				StringUtils.switchTab("zixun", true);
			}
			break;
		case 7:
			if (isManager) {
				StringUtils.switchTab("zixun", true);
			} else {
				openActionList();
			}
			break;
		case 8:
			if (isManager) {
				openActionList();
			} else {
				openGlobalStock();
			}
			break;
		case 9:
			if (isManager) {
				openGlobalStock();
			} else {
				openUserCenter();
			}
			break;
		// Position 10 opens the user center in either mode.
		case 10:
			openUserCenter();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Set before stopping, so a later onSelect cannot post the task again until onResume or
		// resumeScroll clears the flag.
		paused = true;
		stopAutoScroll();
	}

	@Override
	public void onResume() {
		super.onResume();
		HexinFundImageView background1 = (HexinFundImageView) pageOne.findViewById(R.id.banner0);
		OperateItem item = MiddleProxy.getOperateItem("1");
		String url1 = null;
		// A null URL is passed when there is no item or its pic is empty. Each page passes its own
		// fallback drawable resource.
		if (item != null && item.pic != null && !"".equals(item.pic)) {
			url1 = item.pic;
		}
		AsyncImageLoader.loadDrawable(url1, new HomeBackgroundImageCallback(this, background1), getResources(), R.drawable.banner1);

		HexinFundImageView background2 = (HexinFundImageView) pageTwo.findViewById(R.id.banner0);
		item = MiddleProxy.getOperateItem("2");
		String url2 = null;
		if (item != null && item.pic != null && !"".equals(item.pic)) {
			url2 = item.pic;
		}
		AsyncImageLoader.loadDrawable(url2, new HomeTopImageCallback(this, background2), getResources(), R.drawable.banner2);

		HexinFundImageView background3 = (HexinFundImageView) pageThree.findViewById(R.id.banner0);
		item = MiddleProxy.getOperateItem("3");
		String url3 = null;
		if (item != null && item.pic != null && !"".equals(item.pic)) {
			url3 = item.pic;
		}
		AsyncImageLoader.loadDrawable(url3, new HomeBottomImageCallback(this, background3), getResources(), R.drawable.banner3);

		paused = false;
		startAutoScroll();
		// The mode is read again on every resume. gridNames is replaced before
		// notifyDataSetChanged so the grid rebinds with that mode's titles. Being static,
		// gridNames is shared by every instance.
		isManager = MiddleProxy.isBankUser();
		if (isManager) {
			gridNames = getResources().getStringArray(R.array.manager_grid_names);
		} else {
			gridNames = getResources().getStringArray(R.array.grid_names);
		}
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopped before scrollTask is cleared; clearing it first would leave removeCallbacks
		// nothing to match.
		stopAutoScroll();
		scrollTask = null;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only the reference is cleared here; startAutoScroll creates a new task when the carousel
		// next starts.
		scrollTask = null;
	}

	/**
	 * 自动滚动任务
	 */
	private class HomeAutoScrollTask implements Runnable {
		@Override
		public void run() {
			// Advances one page with wraparound: 0→1, 1→2, 2→0. From the initial -1 it goes to 0.
			int current = (currentPage + 1) % 3;
			currentPage = current;
			switch (current) {
			case 0:
				indicator0.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
				indicator1.setImageDrawable(getResources().getDrawable(R.drawable.page));
				indicator2.setImageDrawable(getResources().getDrawable(R.drawable.page));
				break;
			case 1:
				indicator1.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
				indicator0.setImageDrawable(getResources().getDrawable(R.drawable.page));
				indicator2.setImageDrawable(getResources().getDrawable(R.drawable.page));
				break;
			case 2:
				indicator2.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
				indicator0.setImageDrawable(getResources().getDrawable(R.drawable.page));
				indicator1.setImageDrawable(getResources().getDrawable(R.drawable.page));
				break;
			default:
				currentPage = 0;
				indicator0.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
				indicator1.setImageDrawable(getResources().getDrawable(R.drawable.page));
				indicator2.setImageDrawable(getResources().getDrawable(R.drawable.page));
				break;
			}
			scroller.scrollToPage(current);
			// Reposting itself makes the carousel a loop, one step every scrollDelay, until
			// stopAutoScroll removes it or paused blocks the repost.
			startAutoScroll();
		}
	}
	
	/**
	 * 暂停自动滚动
	 */
	public final void pauseScroll() {
		paused = true;
		stopAutoScroll();
	}
	
	/**
	 * 停止自动滚动
	 */
	private void stopAutoScroll() {
		if (scrollTask != null) {
			handler.removeCallbacks(scrollTask);
		}
	}
	
	/**
	 * 开始自动滚动
	 */
	private void startAutoScroll() {
		if (paused) {
			return;
		}
		if (scrollTask == null) {
			scrollTask = new HomeAutoScrollTask();
		}
		handler.postDelayed(scrollTask, scrollDelay);
	}
	
	/**
	 * 恢复自动滚动
	 */
	public final void resumeScroll() {
		paused = false;
		startAutoScroll();
	}

	@Override
	public void onSelect(int position) {
		// Called by the scroller with the page the user moved to. An out-of-range position resets
		// to page 0 and lights the first dot.
		currentPage = position;
		switch (currentPage) {
		case 0:
			indicator0.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
			indicator1.setImageDrawable(getResources().getDrawable(R.drawable.page));
			indicator2.setImageDrawable(getResources().getDrawable(R.drawable.page));
			break;
		case 1:
			indicator1.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
			indicator0.setImageDrawable(getResources().getDrawable(R.drawable.page));
			indicator2.setImageDrawable(getResources().getDrawable(R.drawable.page));
			break;
		case 2:
			indicator2.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
			indicator0.setImageDrawable(getResources().getDrawable(R.drawable.page));
			indicator1.setImageDrawable(getResources().getDrawable(R.drawable.page));
			break;
		default:
			currentPage = 0;
			indicator0.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
			indicator1.setImageDrawable(getResources().getDrawable(R.drawable.page));
			indicator2.setImageDrawable(getResources().getDrawable(R.drawable.page));
			break;
		}
		// Removing and reposting restarts the 5000 ms countdown, so a manual swipe delays the next
		// automatic change by a full interval.
		stopAutoScroll();
		startAutoScroll();
	}
	
	/**
	 * 操作banner响应
	 * @param item OperateItem
	 * @return true 操作被处理 false 操作没有被处理
	 */
	private boolean handleOperate(OperateItem item) {
		// Returns true when the action is recognised. "news" counts as handled but opens nothing;
		// any other action returns false.
		if ("html".equals(item.action)) {
			Intent intent = new Intent(getActivity(), Browser.class);
			intent.putExtra("title", item.title);
			// The title goes under the "title" extra and the link under the "html" extra.
			intent.putExtra("html", item.link);
			getActivity().startActivity(intent);
			return true;
		} else if ("fund".equals(item.action)) {
			Intent intent = new Intent(getActivity(), PersonalFundActivity.class);
			intent.putExtra("code", item.link);
			startActivity(intent);
			return true;
		} else if ("news".equals(item.action)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 获取屏幕宽度
	 * @return 获取屏幕宽度
	 */
	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width in physical pixels, not density-independent units.
		return dm.widthPixels;
	}
	
	/**
	 * 个人中心功能
	 */
	private void openUserCenter() {
		// With no login, a login prompt dialog is shown instead; otherwise the user manager opens
		// for result 1000.
		if(MiddleProxy.isLoginEmpty()){
			Context context = getActivity();
			showExitDialog(context);
		}else{
			Intent intent = new Intent(new Intent(getActivity(), UserManagerActivity.class));
			getActivity().startActivityForResult(intent, 1000);
		}
	}
	
	/**
	 * 活动
	 */
	private void openActionList() {
		// The tab is switched before the content fragment is replaced. Each list screen below
		// repeats the same two steps.
		StringUtils.switchTab("default", false);
		FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
		ActionListFragment fragment = new ActionListFragment();
		ft.replace(R.id.content,fragment);
		ft.commit();
	}
	
	/**
	 * 环球股市
	 */
	private void openGlobalStock() {
		StringUtils.switchTab("default", false);
		FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
		GlobalStockListFragment fragment = new GlobalStockListFragment();
		ft.replace(R.id.content,fragment);
		ft.commit();
	}
	
	/**
	 * 外汇行情
	 */
	private void openForex() {
		StringUtils.switchTab("default", false);
		FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
		ForexListFragment fragment = new ForexListFragment();
		ft.replace(R.id.content,fragment);
		ft.commit();
	}
	
	/**
	 * 贵金属行情
	 */
	private void openPreciousMetal() {
		StringUtils.switchTab("default", false);
		FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
		PerciousMetalListFragment fragment = new PerciousMetalListFragment();
		ft.replace(R.id.content,fragment);
		ft.commit();
	}
	
	/**
	 * 我的预约
	 */
	private void openYuYue() {
		// Reservations need a login, like the user center.
		if(MiddleProxy.isLoginEmpty()) {
			Context context = getActivity();
			showExitDialog(context);
		} else {
			StringUtils.switchTab("default", false);
			FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
			MyYuYueListFundFragment fragment = new MyYuYueListFundFragment();
			ft.replace(R.id.content,fragment);
			ft.commit();
		}
	}
	
	/**
	 * Left empty, so this fragment never posts the wait-dialog message.
	 */
	@Override
	public void showWatingDialog() {
		
	}
	
	/**
	 * 保存银行code
	 * @param result
	 */
	private void saveBankCodes(String result){
		try {
			 StringBuilder sb = new StringBuilder();
			 JSONObject all = new JSONObject(result);
			 JSONObject error = all.getJSONObject("error");
			 // The error id is read as a string and parsed; only 0 lets the data be saved.
			 int errno = Integer.valueOf(error.getString("id"));
			 if (errno == 0) {
				JSONArray data = all.getJSONArray("data");
				for (int i=0;i<data.length();i++) {
					JSONObject oBank = data.getJSONObject(i);
					// Each entry adds name:code|. Example: banks A/01 and B/02 give A:01|B:02|.
					// The result parameter is reused as the scratch string.
					result = oBank.getString("name") + ":" + oBank.getString("code") + "|";
					sb.append(result);
				}
				// An empty array writes nothing, so any list saved earlier is kept.
				if (sb.length() > 0) {
					prefs.edit().putString("option_new_bank_code", sb.toString()).commit();
				}
			 }
		} catch (JSONException e) {
			// A missing key or malformed JSON stops parsing here, and nothing is written.
			e.printStackTrace();
		}
	}
}
