/*
 * Main tab host. A radio group of five tabs swaps fragments in R.id.content through
 * onCheckedChanged, and tabBarOnClick selects a tab from code by only checking its button, leaving
 * the swap to that same listener. onCreate also registers with the push service, sends a start-up
 * request and asks FileManager for data. Push intents are handled in onPush on every resume and
 * new intent. gotoPage opens pages by id from any thread, and the back key pops the fragment back
 * stack, returns home or runs a two-press exit.
 */
package com.evtanix.android.bank.ifund.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.HomeActivity;
import com.evtanix.android.bank.fragement.HomeFragment;
import com.evtanix.android.bank.fragement.LCZQFragment;
import com.evtanix.android.bank.fragement.MyGuanZhuFragment;
import com.evtanix.android.bank.ifund.fragment.DailyFundFragment;
import com.evtanix.android.bank.ifund.fragment.MyYuYueListFundFragment;
import com.evtanix.android.bank.ifund.fragment.NewsListFundFragment;
import com.evtanix.android.bank.ifund.fragment.YuYueManageListFundFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.common.net.FileManager;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.manager.PushItem;
import com.evtanix.android.pushservice.Client;
import com.evtanix.android.pushservice.PushManager;
import com.evtanix.android.pushservice.util.PushUtils;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;
import com.evtanix.android.tab.TabSwitcher;

public class IFundTabActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, RequestCallback {

	private RadioGroup radioGroup = null;

	private RadioButton mHomeBtn = null;

	private RadioButton mLicaiBtn = null;

	private RadioButton mJijinBtn = null;

	private RadioButton mGuanZhuBtn = null;

	private RadioButton mZiXunBtn = null;

	private RadioButton mCheckedBtn = null;

	private RadioButton mDefaultBtn = null;

	/**
	 * Set by tabBarOnClick for the news tab and passed to the news fragment as "mynews"; it starts
	 * as true.
	 */
	private boolean isMyNews = true;

	public static IFundTabActivity mTabActivity = null;

	public static Activity mFundTradeLogin = null;

	public static HomeActivity mHomeActivity = null;
	
	public final static int Request_CODE = 1000;

	/**
	 * Type keys that tabBarOnClick accepts; any other string selects the default button.
	 */
	public static final String LCZQ = "lczq";

	public static final String JIJIN = "jijin";

	public static final String MYGZ = "mygz";

	public static final String ZIXUN = "zixun";

	public static final String DEFAULT = "default";

	public static final String HOME = "home";

	public static final int HOME_FRAGMENT_ID = 1;

	public static final int LCZQ_FRAGMENT_ID = 2;

	public static final int JJ_FRAGMENT_ID = 3;

	public static final int MYGZ_FRAGMENT_ID = 4;

	public static final int ZX_FRAGMENT_ID = 5;

	/**
	 * Time of the last back press that showed the exit toast; it is 0 until then.
	 */
	private long exitTime = 0;

	/**
	 * Created together with the activity on the main thread, so runnables that gotoPage posts to
	 * it run on the main looper.
	 */
	private Handler handler = new Handler();

	/**
	 * A first back press shows the exit toast and records its time, and a second press within 2000
	 * ms closes every activity, clears the message sender and resets login. With a press at 10000
	 * ms, a press at 11500 exits (a gap of 1500), while a press at 12500 only shows the toast
	 * again and becomes the new reference.
	 */
	private void exitApp() {
		long thisTime = System.currentTimeMillis();
		if (thisTime - exitTime > 2000) {
			Toast.makeText(
					this,
					getResources().getString(R.string.notice_when_exit_app),
					Toast.LENGTH_SHORT).show();
			exitTime = thisTime;
			return;
		} else {
			BankFinancingApplication.instance.finishAllActivities();
			MiddleProxy.clearMessageSender();
			LoginManager.reset();
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_main);

		mTabActivity = this;

		radioGroup = (RadioGroup) findViewById(R.id.radio_group);

		mHomeBtn = (RadioButton) findViewById(R.id.home_btn);

		mLicaiBtn = (RadioButton) findViewById(R.id.licai_btn);

		mJijinBtn = (RadioButton) findViewById(R.id.jj_btn);

		mGuanZhuBtn = (RadioButton) findViewById(R.id.guanzhu_btn);

		mZiXunBtn = (RadioButton) findViewById(R.id.zixun_btn);

		mDefaultBtn = (RadioButton) findViewById(R.id.default_btn);

		radioGroup.setOnCheckedChangeListener(this);

		// Checked after the listener is attached, so the home fragment is loaded through
		// onCheckedChanged.
		mHomeBtn.setChecked(true);

		Client client = new Client();
		client.setAppId("YOUR_PUSH_APP_ID");
		client.setMessageReceiverAction("com.evtanix.android.bank.push");
		client.setMessageReceiverName("com.evtanix.android.bank.PushMessageReceiver");
		client.setUid(PushManager.getDefaultUid(this, "YOUR_PUSH_APP_ID"));
		client.setTags("IFundAndroid");
		PushManager.startWork(this, client);

		requestLoading();

		FileManager fileManager = FileManager.getInstace(this);
		fileManager.requestData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process after the activity is destroyed, so every other activity and
		// service in this process stops with it.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void gotoHomeFragment() {
		// Unchecks the previously recorded button first; mCheckedBtn is only updated here and in
		// the default branch of tabBarOnClick.
		if (mCheckedBtn != null) {
			mCheckedBtn.setChecked(false);
		}
		mHomeBtn.setChecked(true);
		mCheckedBtn = mHomeBtn;
		FragmentManager manager = getSupportFragmentManager();

		FragmentTransaction transaction = manager.beginTransaction();
		HomeFragment homeFragment = new HomeFragment();
		transaction.replace(R.id.content, homeFragment);
		transaction.commit();
	}

	public void gotoLiCaiFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		LCZQFragment lczqFragment = new LCZQFragment();
		transaction.replace(R.id.content, lczqFragment);
		transaction.commit();
	}

	public void gotoJiJinFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		DailyFundFragment dailyFundFragment = new DailyFundFragment();
		transaction.replace(R.id.content, dailyFundFragment);
		transaction.commit();
	}

	public void gotoMyGuanZhuFundFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		MyGuanZhuFragment myGuanZhuFragment = new MyGuanZhuFragment();
		transaction.replace(R.id.content, myGuanZhuFragment);
		transaction.commit();
	}

	public void gotoNewsFundFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Bundle bundle = new Bundle();
		// isMyNews is read when the fragment is built, so tabBarOnClick must set it before it
		// checks the news button.
		bundle.putBoolean("mynews", this.isMyNews);
		NewsListFundFragment newsFundFragment = new NewsListFundFragment();
		newsFundFragment.setArguments(bundle);
		transaction.replace(R.id.content, newsFundFragment);
		transaction.commit();
	}

	/**
	 * Checking a button routes through onCheckedChanged to the matching goto method. If the button
	 * is already checked, no change fires and the fragment is not rebuilt.
	 */
	public void tabBarOnClick(String type, boolean isMyNews) {
		if (radioGroup == null) {
			return;
		}

		if (HOME.equals(type)) {
			mHomeBtn.setChecked(true);
		} else if (LCZQ.equals(type)) {
			mLicaiBtn.setChecked(true);
		} else if (JIJIN.equals(type)) {
			mJijinBtn.setChecked(true);
		} else if (MYGZ.equals(type)) {
			mGuanZhuBtn.setChecked(true);
		} else if (ZIXUN.equals(type)) {
			// Stored before setChecked, because the check triggers gotoNewsFundFragment right away
			// and that method reads this value.
			this.isMyNews = isMyNews;
			mZiXunBtn.setChecked(true);
		} else {
			// The default button has no case in onCheckedChanged, so no fragment is swapped here.
			// Recording it lets the back key return home instead of exiting.
			mDefaultBtn.setChecked(true);
			mCheckedBtn = mDefaultBtn;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.home_btn:
			gotoHomeFragment();
			break;
		case R.id.licai_btn:
			gotoLiCaiFragment();
			break;
		case R.id.jj_btn:
			gotoJiJinFragment();
			break;
		case R.id.guanzhu_btn:
			gotoMyGuanZhuFundFragment();
			break;
		case R.id.zixun_btn:
			gotoNewsFundFragment();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isback = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (radioGroup != null && radioGroup.getVisibility() == View.VISIBLE) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getRepeatCount() == 0) {
					FragmentManager manager = getSupportFragmentManager();
					if (manager.getBackStackEntryCount() > 0) {
						manager.popBackStack();
					} else {
						// mCheckedBtn changes only in gotoHomeFragment and in the default branch
						// of tabBarOnClick. So back goes home only from a page opened through the
						// default button; from home or any other tab it runs exitApp.
						if (mCheckedBtn != mDefaultBtn) {
							exitApp();
						} else {
							gotoHomeFragment();
						}
					}
				}
				isback = true;
			} else {
				isback = super.onKeyDown(keyCode, event);
			}
		} else {
			isback = super.onKeyDown(keyCode, event);
		}

		return isback;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		onPush(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onNewIntent does not call setIntent, so getIntent is still the launching intent and the
		// same push is looked up on every resume. The handled flag in onPush keeps it from acting
		// twice.
		onPush(getIntent());
	}

	private void onPush(Intent intent) {
		// Only an intent from a push notification (from=push) is looked up by its "push_id".
		Bundle bundle = intent.getExtras();
		if (bundle != null && "push".equals(bundle.getString("from"))) {
			String id = (String) bundle.get("push_id");
			PushItem mPushItem = new PushItem();
			mPushItem.setId(id);
			PushItem saveItem = (PushItem) MiddleProxy.fundDataBase.getObject(
					"financing", mPushItem, id);

			// The item is marked handled and saved before dispatch, so later resumes with the same
			// intent skip it; an id not found in the store is ignored.
			if (saveItem != null && !saveItem.isHasDealWith()) {
				saveItem.setHasDealWith(true);
				MiddleProxy.fundDataBase.updateObject("financing", saveItem);
				MiddleProxy.handlePushProtocol(saveItem, this);
			}
		}
	}

	@Override
	public void receive(String gotoPageId, Object value) {
	}

	/**
	 * "4" opens the my-yuyue list, "3" opens yuyue management, "1" and "news" the news tab and
	 * "2" the home tab. "myfund" and any other id do nothing.
	 */
	final void gotoPageInMainThread(String gotoPageId) {
		if ("1".equals(gotoPageId) || "news".equals(gotoPageId)) {
			TabSwitcher.switchTab(ZIXUN, false);
		} else if ("2".equals(gotoPageId)) {
			TabSwitcher.switchTab(HOME, false);
		} else if ("4".equals(gotoPageId)) {
			gotoPageMyYuYueFragment();
		} else if ("3".equals(gotoPageId)) {
			gotoPageYuYueManagerFragment();
		} else if ("myfund".equals(gotoPageId)) {

		}
	}

	public void gotoPage(String gotoPageId) {

		// Off the main thread, the page switch is posted as a GotoPageRunnable to the main-looper
		// handler; on the main thread, it runs at once.
		if (Looper.getMainLooper() != Looper.myLooper()) {
			handler.post(new GotoPageRunnable(this, gotoPageId));
		} else {
			gotoPageInMainThread(gotoPageId);
		}

	}

	private void gotoPageMyYuYueFragment() {
		TabSwitcher.switchTab(DEFAULT,
				false);
		FragmentManager manager = getSupportFragmentManager();

		FragmentTransaction transaction = manager.beginTransaction();
		MyYuYueListFundFragment myYuYueListFundFragment = new MyYuYueListFundFragment();

		transaction.replace(R.id.content, myYuYueListFundFragment);
		// commitAllowingStateLoss does not throw when state has already been saved, as when a page
		// request arrives while the activity is in the background; the change may then be lost on
		// recreation.
		transaction.commitAllowingStateLoss();

	}

	private void gotoPageYuYueManagerFragment() {
		TabSwitcher.switchTab(DEFAULT,
				false);
		FragmentManager manager = getSupportFragmentManager();

		FragmentTransaction transaction = manager.beginTransaction();
		YuYueManageListFundFragment yuYueManageListFundFragment = new YuYueManageListFundFragment();

		transaction.replace(R.id.content, yuYueManageListFundFragment);
		transaction.commitAllowingStateLoss();

	}
	
	@Override
	public void notifyRequestSuccess(String arg0) {
		
	}

	@Override
	public void notifyRequestTimeout(String arg0) {

	}

	public void notifyNetworkInavailable(String arg0) {

	}

	@Override
	public void notifyRequestFail(String arg0) {

	}

	@Override
	public void showWatingDialog() {

	}
	
	private void requestLoading() {

		// The loading template is the TSFW business URL plus a resource string. It is filled in
		// order with the client version (empty when clientInfo is null), the OS release and the
		// device id.
		String url = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.TSFW, this)
				+ this.getResources().getString(R.string.loading_url);
		String id = PushUtils.getDevid(this);
		String osversion = Build.VERSION.RELEASE;
		StringBuilder sb = new StringBuilder();
		if (MiddleProxy.clientInfo != null) {
			sb.append(MiddleProxy.clientInfo.getClientVersion());
		}

		url = String.format(url, sb.toString(), osversion, id);

		// Sent with this activity as the RequestCallback, whose notify methods here do nothing.
		MiddleProxy.sendMessage(this, url);
	}
}
