/*
 * Screen for one short-term product. It reads a ProductListItem from the launch extras and hosts a
 * MoneyFundDetailFragment in R.id.content, with that item as the fragment's argument. The fragment
 * transaction is added to the back stack, so the back key logic counts entries. With exactly one
 * entry, back closes the activity with a left-push animation instead of popping the fragment and
 * leaving an empty container. The GPS notice callbacks and the remaining lifecycle overrides add
 * no behaviour beyond the superclass.
 */
package com.evtanix.android.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.MKPoiResult;
import com.evtanix.android.bank.fragement.MoneyFundDetailFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.BFinancingGpsManager.NotifyActivityGPSNoticeListener;
import com.evtanix.android.manager.ProductListItem;
import com.evtanix.android.util.CityInfo;

/**
 * @desc 短期理财产品
 */
public class ShortManageMoneyActivity extends BaseActivity implements
		OnClickListener, NotifyActivityGPSNoticeListener {

	private Button closeButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_money);

		Bundle extras = getIntent().getExtras();
		ProductListItem listinfo = null;
		if (extras != null && !extras.isEmpty()) {
			listinfo = (ProductListItem) extras.get("ProductListItem");
		}

		// A missing item, or a null or empty id, shows an error toast and returns before any
		// fragment is added. The activity stays open with an empty content area.
		if (listinfo == null || listinfo.id == null
				|| listinfo.id.length() == 0) {

			Toast.makeText(this, "********出错了********", Toast.LENGTH_SHORT).show();
			return;
		}

		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		MoneyFundDetailFragment fragment = MoneyFundDetailFragment
				.newInstance();
		Bundle bundle = new Bundle();
		bundle = new Bundle();
		// The item is passed to the fragment under the same "ProductListItem" key it arrived with.
		bundle.putSerializable("ProductListItem", listinfo);
		fragment.setArguments(bundle);

		// The back-stack entry added here is the one onKeyDown counts.
		ft.addToBackStack(null);
		ft.replace(R.id.content, fragment);
		ft.commit();

	}

	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// The view is compared with closeButton by identity, so only that exact button closes the
		// screen.
		if (view == closeButton) {
			finish();
			// overridePendingTransition must follow finish() to replace the exit animation. It is
			// applied only when SDK_INT is above 5.
			if (android.os.Build.VERSION.SDK_INT > 5) {
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		FragmentManager fm = this.getSupportFragmentManager();

		// Other keys, and back presses with zero or several entries, fall through to the default
		// handling.
		if (fm.getBackStackEntryCount() == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

			if (android.os.Build.VERSION.SDK_INT > 5) {
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}

	@Override
	public void notifyActityFirstLocation() {

	}

	@Override
	public void notifyActityReceieveCity(CityInfo cityInfo) {

	}

	@Override
	public void notifyActityReceieveCityList(MKPoiResult mapPoiResult) {

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
