/*
 * Keeps one fragment at a time in R.id.content. showFragment turns a product-type string and a
 * code into a fragment plus an argument bundle, and falls back to the product list for any
 * unmatched type. The list instance is also kept in productListFragment, so that city results and
 * the Back key can reach it. The first page is added without a back-stack entry, and every later
 * page is pushed.
 */
package com.evtanix.android.bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.evtanix.android.bank.fragement.MoneyFundDetailFragment;
import com.evtanix.android.bank.fragement.MoneyFundHistoryProfitFragment;
import com.evtanix.android.bank.fragement.MoneyFundListFragment;
import com.evtanix.android.bank.fragement.ProductDetailFragment;
import com.evtanix.android.bank.fragement.ProductListFragment;
import com.evtanix.android.bank.fragement.RevenueContrastFragment;
import com.evtanix.android.bank.fragement.SavedListFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.android.manager.ProductDetail;
import com.evtanix.android.manager.ProductListItem;

/**
 * 银行理财产品页面的宿主。
 * The extras product_type and code pick the first page; navigate does the same for a push that
 * arrives while this screen is open. The city picker's result (100) reaches the product list, and
 * Back first closes the list's drop-downs.
 */
public class BankActivity extends BaseActivity {

	private final Handler handler = new Handler();
	private ProductListFragment productListFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Only a fresh start picks a page; after recreation the fragment manager restores what was
		// shown, so only the reference to a restored product list is recovered.
		if (savedInstanceState == null) {
			String productType = getIntent().getStringExtra("product_type");
			// A missing product_type becomes "financing_list". Like any other unmatched type, it
			// opens the product list.
			showFragment(productType != null ? productType : "financing_list",
					getIntent().getStringExtra("code"));
		} else if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof ProductListFragment) {
			productListFragment = (ProductListFragment) getSupportFragmentManager().findFragmentById(R.id.content);
		}
	}

	/**
	 * 在主线程切换到指定页面
	 */
	public final void navigate(String productType, String code) {
		// Wraps the type and code in a BankActivityTask and posts it to the handler created with
		// this activity, so it runs later on that thread's looper.
		handler.post(new BankActivityTask(this, productType, code));
	}

	/**
	 * 按产品类型显示页面；已有页面时压入回退栈
	 */
	final void showFragment(String productType, String code) {
		Fragment fragment;
		Bundle bundle = new Bundle();
		if ("financing_info".equals(productType)) {
			// Detail pages get a bare object holding only the id. For example, "financing_info"
			// with code X passes a ProductListItem whose id is X under the key "ProductListItem".
			ProductListItem item = new ProductListItem();
			item.setId(code);
			bundle.putSerializable("ProductListItem", item);
			fragment = new ProductDetailFragment();
		} else if ("financing_save".equals(productType)) {
			fragment = SavedListFragment.newInstance();
		} else if ("financing_revenue".equals(productType)) {
			ProductDetail detail = new ProductDetail();
			detail.setId(code);
			bundle.putSerializable("productDetail", detail);
			fragment = new RevenueContrastFragment();
		} else if ("money_fund_list".equals(productType)) {
			fragment = MoneyFundListFragment.newInstance();
		} else if ("money_fund_info".equals(productType)) {
			MoneyFund fund = new MoneyFund();
			fund.setId(code);
			// The fund goes under the same "ProductListItem" key that the financing detail page
			// uses.
			bundle.putSerializable("ProductListItem", fund);
			fragment = MoneyFundDetailFragment.newInstance();
		} else if ("money_fund_his_profit".equals(productType)) {
			bundle.putString("money_fund_code", code);
			fragment = MoneyFundHistoryProfitFragment.newInstance();
		} else {
			// The reference is replaced each time a list is shown. Other branches leave it
			// pointing at the last list, which may still sit on the back stack.
			productListFragment = ProductListFragment.newInstance();
			fragment = productListFragment;
		}
		fragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content, fragment);
		// On the first page the content is empty and nothing goes on the back stack, so Back there
		// leaves the activity. Later pages are pushed under their product type.
		if (getSupportFragmentManager().findFragmentById(R.id.content) != null) {
			ft.addToBackStack(productType);
		}
		ft.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 城市选择返回：城市已保存在定位管理中，cityCode 为其编码
		if (resultCode == 100 && productListFragment != null) {
			// The city code comes from the application's GPS manager, not from data. requestCode
			// is not checked, so any result code 100 triggers this.
			productListFragment.onCityChanged(((BankFinancingApplication) getApplicationContext())
					.gpsManager.getCity().cityCode);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when the list is visible and dismissDropDowns reports true;
		// otherwise normal Back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && productListFragment != null
				&& productListFragment.isVisible() && productListFragment.dismissDropDowns()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
