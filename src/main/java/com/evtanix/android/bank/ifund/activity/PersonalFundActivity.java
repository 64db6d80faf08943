/*
 * Shows one fund's details as five swipeable pages kept in step with a five-button radio bar.
 * Swiping selects a page and checks its button, and checking a button moves the pager. The fund
 * code, name and type arrive as intent extras, and only the first page receives the type as an
 * argument.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.ifund.fragment.PersonalAssetFragment;
import com.evtanix.android.bank.ifund.fragment.PersonalBasicDataFragment;
import com.evtanix.android.bank.ifund.fragment.PersonalBuyInfoFragment;
import com.evtanix.android.bank.ifund.fragment.PersonalEvalueFragment;
import com.evtanix.android.bank.ifund.fragment.PersonalHomeFragment;
import com.evtanix.android.ccb.R;

public class PersonalFundActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Taken from the "code", "name" and "fundtype" extras in onCreate and null when an extra is
	 * absent; the pager adapter reads fundType for the first page.
	 */
	public String fundCode = null;
	
	public String fundName = null;
	
	public String fundType = null;
	
	private RadioGroup radioGroup = null;
	
	private RadioButton homeBtn = null;
	
	private RadioButton evaluBtn = null;
	
	private RadioButton basicDataBtn = null;
	
	private RadioButton assestBtn = null;
	
	private RadioButton buyInfoBtn = null;
	
	private ViewPager mViewPager = null;
	
	public boolean isBuyAble = false;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_fund_layout);
		Intent intent = getIntent();
		fundCode=intent.getStringExtra("code");
		fundName=intent.getStringExtra("name");
		fundType = intent.getStringExtra("fundtype");
		
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);

		homeBtn = (RadioButton) findViewById(R.id.home_btn);
		
		evaluBtn = (RadioButton) findViewById(R.id.evalu_btn);
		
		basicDataBtn = (RadioButton) findViewById(R.id.basic_data_btn);
		
		assestBtn = (RadioButton) findViewById(R.id.assest_portfolio_btn);
		
		buyInfoBtn = (RadioButton) findViewById(R.id.buy_info_btn);
		
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		
		radioGroup.setOnCheckedChangeListener(this);
		
		// The adapter and page listener are set before homeBtn is checked, so that check's
		// onCheckedChanged can move the pager to page 0.
		mViewPager.setAdapter(new PersonPagerAdapter(this, getSupportFragmentManager()));
		
		mViewPager.setOnPageChangeListener(this);
		
		homeBtn.setChecked(true);
		
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Builds the detail pages by position. FragmentPagerAdapter calls getItem only when the
	 * FragmentManager does not already hold that page's fragment, so a page's arguments are fixed
	 * when it is first created.
	 */
	static class PersonPagerAdapter extends FragmentPagerAdapter {
		final PersonalFundActivity activity;

		public PersonPagerAdapter(PersonalFundActivity activity,
				FragmentManager fm) {
			super(fm);
			this.activity = activity;
		}

		@Override
		public int getCount() {
			// Must match cases 0 to 4 in getItem, onPageSelected and onCheckedChanged; a position
			// beyond them would get a null fragment.
			return 5;
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment = null;

			switch (position) {
			case 0:
				fragment = new PersonalHomeFragment();
				Bundle bundle = new Bundle();
				// Only the home page gets an argument: the fund type as it is known when that page
				// is first built.
				bundle.putString("fundtype", activity.fundType);
				fragment.setArguments(bundle);
				break;
			case 1:
				fragment = new PersonalEvalueFragment();
				break;
			case 2:
				fragment = new PersonalBasicDataFragment();
				break;
			case 3:
				fragment = new PersonalAssetFragment();
				break;
			case 4:
				fragment = new PersonalBuyInfoFragment();
				break;
			default:
				break;
			}

			return fragment;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int selectId) {
		// Swiping to a page checks its button, which fires onCheckedChanged and asks the pager for
		// the page it already shows. Checking an already-checked button fires nothing, so the two
		// listeners do not loop.
		switch (selectId) {
		case 0:
			homeBtn.setChecked(true);
			break;
		case 1:
			evaluBtn.setChecked(true);
			break;
		case 2:
			basicDataBtn.setChecked(true);
			break;
		case 3:
			assestBtn.setChecked(true);
			break;
		case 4:
			buyInfoBtn.setChecked(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int selectBtn) {
		switch (selectBtn) {
		case R.id.home_btn:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.evalu_btn:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.basic_data_btn:
			mViewPager.setCurrentItem(2);
			break;
		case R.id.assest_portfolio_btn:
			mViewPager.setCurrentItem(3);
			break;
		case R.id.buy_info_btn:
			mViewPager.setCurrentItem(4);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		PersonalFundActivity.this.finish();
	}
}
