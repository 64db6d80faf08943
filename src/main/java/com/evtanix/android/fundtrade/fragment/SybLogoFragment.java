/*
 * Shows a four-page swipeable guide with one indicator dot per page and a start button that leaves
 * the guide. onCreateView inflates four image pages in a fixed order, hands them to a
 * SybLogoPagerAdapter, and registers an inner page listener that keeps the dots in step with the
 * current page. Pressing start stores a flag in preferences and replaces the content area with the
 * login or main screen, depending on the host activity and the login state. The back button
 * finishes the activity when nothing is on the back stack and pops the stack otherwise.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.fund.bitmap.HexinFundImageView;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.preference.SpHelper;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import java.util.ArrayList;

public class SybLogoFragment extends BaseFragment implements OnClickListener {
	private ViewPager guidePager = null;

	int currentPage = 0;

	/**
	 * Dots for pages 0 to 3 in order; onPageSelected marks exactly one of them as current.
	 */
	ImageView indicatorDot1;

	ImageView indicatorDot2;

	ImageView indicatorDot3;

	ImageView indicatorDot4;

	private HexinFundImageView guidePage1;

	private HexinFundImageView guidePage2;

	private HexinFundImageView guidePage3;

	private HexinFundImageView guidePage4;

	private Button startButton = null;

	/**
	 * Saves true under "first" before switching screens. Inside FundTradeActivity the target is
	 * LoginFragment when logged out and SybFragment otherwise, and neither is put on the back
	 * stack, so back does not return to the guide. In any other host SybFragment is pushed under
	 * "sybFragment", so back comes here again.
	 */
	private void startbutton() {
		SpHelper.putValue(getActivity(), "first", Boolean.valueOf(true), "user_guid");
		if (getActivity() instanceof FundTradeActivity) {
			if (LoginManager.isLoggedOut(getActivity())) {
				FragmentTransaction transaction = getActivity()
						.getSupportFragmentManager().beginTransaction();
				LoginFragment loginFragment = new LoginFragment();
				transaction.replace(ResourceIds.content, loginFragment);
				transaction.commit();

			} else {
				FragmentTransaction transaction = getActivity()
						.getSupportFragmentManager().beginTransaction();
				SybFragment sybFragment = new SybFragment();
				transaction.replace(ResourceIds.content, sybFragment);
				transaction.commit();

			}
		} else {
			FragmentTransaction transaction = getActivity()
					.getSupportFragmentManager().beginTransaction();
			SybFragment sybFragment = new SybFragment();
			transaction.replace(ResourceIds.content, sybFragment);
			transaction.addToBackStack("sybFragment");

			transaction.commit();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.leftBtn) {
			// With an empty back stack there is no earlier fragment to show, so the whole activity
			// is closed instead.
			if (getFragmentManager().getBackStackEntryCount() <= 0) {
				getActivity().finish();
			} else {
				getFragmentManager().popBackStack();
			}
		} else if (v.getId() == ResourceIds.ftSybLogoStartBtn) {
			this.startbutton();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!(getActivity() instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(LayoutIds.ftSybLogoLayout, container, false);

		ImageView backView = (ImageView) rootView
				.findViewById(ResourceIds.leftBtn);
		backView.setOnClickListener(this);

		guidePager = (ViewPager) rootView
				.findViewById(ResourceIds.ftSybLogoViewpager);
		// The listener only reacts to page changes, so the dots stay as the layout draws them
		// until the first swipe.
		guidePager.setOnPageChangeListener(new MyOnPageChangeListener());

		// 底部指示点
		this.indicatorDot1 = (ImageView) rootView
				.findViewById(ResourceIds.ftSybPage0);
		this.indicatorDot2 = (ImageView) rootView
				.findViewById(ResourceIds.ftSybPage1);
		this.indicatorDot3 = (ImageView) rootView
				.findViewById(ResourceIds.ftSybPage2);
		this.indicatorDot4 = (ImageView) rootView
				.findViewById(ResourceIds.ftSybPage3);

		startButton = (Button) rootView
				.findViewById(ResourceIds.ftSybLogoStartBtn);
		startButton.setOnClickListener(this);
		LayoutInflater inflater1 = LayoutInflater.from(this.getActivity());
		// Each page comes from the same item layout inflated without a parent; only the image set
		// on it differs between the four.
		guidePage1 = (HexinFundImageView) inflater1.inflate(
				LayoutIds.ftSybLogoView, null);
		guidePage1.setImageResource(DrawableIds.ftSybLogoPage1);
		guidePage2 = (HexinFundImageView) inflater1.inflate(
				LayoutIds.ftSybLogoView, null);
		guidePage2.setImageResource(DrawableIds.ftSybLogoPage2);
		guidePage3 = (HexinFundImageView) inflater1.inflate(
				LayoutIds.ftSybLogoView, null);
		guidePage3.setImageResource(DrawableIds.ftSybLogoPage3);
		guidePage4 = (HexinFundImageView) inflater1.inflate(
				LayoutIds.ftSybLogoView, null);
		guidePage4.setImageResource(DrawableIds.ftSybLogoPage4);
		// List order is page order: index 0 is guidePage1 and lines up with indicatorDot1, and so
		// on up to index 3.
		ArrayList list = new ArrayList();
		list.add(guidePage1);
		list.add(guidePage2);
		list.add(guidePage3);
		list.add(guidePage4);

		SybLogoPagerAdapter sybLogoPagerAdapter = new SybLogoPagerAdapter(this,
				list);
		guidePager.setAdapter(sybLogoPagerAdapter);

		return rootView;
	}

	/**
	 * 实现ViewPager的ViewPager.OnPageChangeListener接口
	 */
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		/**
		 * 当新的页面被选中时候回调此此方法
		 * 通过页面的所管理的指示点被选中或是未被选中来判断当前页面
		 */
		@Override
		public void onPageSelected(int position) {
			// Each case sets the selected page's dot to ftPageNow and the other three to ftPage;
			// for example, selecting position 2 highlights indicatorDot3. A position outside 0 to
			// 3 changes no dot.
			switch (position) {
			case 0:
				indicatorDot1.setImageResource(DrawableIds.ftPageNow);
				indicatorDot2.setImageResource(DrawableIds.ftPage);
				indicatorDot3.setImageResource(DrawableIds.ftPage);
				indicatorDot4.setImageResource(DrawableIds.ftPage);
				break;
			case 1:
				indicatorDot1.setImageResource(DrawableIds.ftPage);
				indicatorDot2.setImageResource(DrawableIds.ftPageNow);
				indicatorDot3.setImageResource(DrawableIds.ftPage);
				indicatorDot4.setImageResource(DrawableIds.ftPage);
				break;
			case 2:
				indicatorDot1.setImageResource(DrawableIds.ftPage);
				indicatorDot2.setImageResource(DrawableIds.ftPage);
				indicatorDot3.setImageResource(DrawableIds.ftPageNow);
				indicatorDot4.setImageResource(DrawableIds.ftPage);
				break;
			case 3:
				indicatorDot1.setImageResource(DrawableIds.ftPage);
				indicatorDot2.setImageResource(DrawableIds.ftPage);
				indicatorDot3.setImageResource(DrawableIds.ftPage);
				indicatorDot4.setImageResource(DrawableIds.ftPageNow);
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
