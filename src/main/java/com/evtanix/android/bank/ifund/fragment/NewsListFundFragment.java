/*
 * Shows news in a swipeable set of list pages whose titles and URLs come from a NewsTitleToolbar,
 * in the same pattern as the other title-driven pagers. Each selected page also receives a type
 * from 1 to 3, derived from its position, through selectPage. A boolean "mynews" argument makes
 * the pager open on the third page instead of the first. mPageList and mPageUrls are matched by
 * index.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.widget.NewsListContainer;
import com.evtanix.android.bank.widget.NewsTitleToolbar;
import com.evtanix.android.bank.widget.NewsTitleToolbarListener;
import com.evtanix.android.ccb.R;

import java.util.ArrayList;

public class NewsListFundFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, NewsTitleToolbarListener {
	/**
	 * Page types passed to selectPage; a page's type is its index plus one, capped at NEWS_SELF.
	 */
	public static final int NEWS_HEXIN = 1;
	public static final int NEWS_CCB = 2;
	public static final int NEWS_SELF = 3;

	private ViewPager mViewPager;
	ArrayList mPageList = new ArrayList();
	private NewsTitleToolbar titleTool;
	private RelativeLayout mErrorLayout;
	private static final int PAGE_NUM  = 3;
	private ArrayList mPageUrls = new ArrayList();
	PagerAdapter mPagerAdapter = new NewsListPagerAdapter(this);
	/**
	 * Set from the "mynews" argument in onCreate; stays false when the fragment has no arguments.
	 */
	private boolean isMyNews = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
			isMyNews = getArguments().getBoolean("mynews");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		View v = mInflater.inflate(R.layout.news_page, container, false);
		mViewPager = (ViewPager) v.findViewById(R.id.viewpager);
		titleTool = (NewsTitleToolbar) v.findViewById(R.id.page_title);
		// 显示数据错误
		mErrorLayout = (RelativeLayout) v.findViewById(R.id.data_error);
		titleTool.addListener(this);
		mViewPager.setAdapter(mPagerAdapter);
		// The pages are built later, in notifyNewsTitleRequestFinish, once the titles have loaded.
		titleTool.loadTitles(2);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		mPageList.clear();
		mViewPager = null;
		super.onDestroyView();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * getType(arg0 + 1) maps page 0 to 1, page 1 to 2, and page 2 or any later page to 3.
	 */
	@Override
	public void onPageSelected(int arg0) {
		((NewsListContainer) mPageList.get(arg0)).loadData((String) mPageUrls.get(arg0));
		((NewsListContainer) mPageList.get(arg0)).selectPage(getType(arg0 + 1));
		((NewsListContainer) mPageList.get(arg0)).reload();
		titleTool.setSelectedIndex(arg0);
	}

	/**
	 * 1 and 2 map to themselves, and every other value, including 0 and 5, maps to NEWS_SELF (3).
	 */
	private int getType(int index) {
		int position = 1;
		switch (index) {
		case NEWS_HEXIN:
			position = NEWS_HEXIN;
			break;
		case NEWS_CCB:
			position = NEWS_CCB;
			break;
		default:
			position = NEWS_SELF;
		}

		return position;
	}

	/**
	 * Expects size to equal mPageUrls.size() and to be at least 1.
	 */
	private void initViewPager(int size) {

		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		for (int i = 0; i < size; i++) {
			NewsListContainer page = (NewsListContainer) mInflater.inflate(
					R.layout.news_page_list, null);
			mPageList.add(page);
		}
		mPagerAdapter.notifyDataSetChanged();

		mViewPager.setCurrentItem(0);
		titleTool.setSelectedIndex(0);
		mViewPager.setOnPageChangeListener(this);
		// Here the listener is already attached, so the move to page 2 loads that page through
		// onPageSelected. In the other branch, page 0 is loaded directly with type 1, because
		// setCurrentItem(0) has already run.
		if(isMyNews){
			mViewPager.setCurrentItem(2);
			titleTool.setSelectedIndex(2);
		}else{
			mViewPager.setCurrentItem(0);
			titleTool.setSelectedIndex(0);
			((NewsListContainer) mPageList.get(0)).loadData((String) mPageUrls.get(0));
			((NewsListContainer) mPageList.get(0)).selectPage(1);
			((NewsListContainer) mPageList.get(0)).reload();
		}
	}

	/**
	 * Out-of-range indexes are ignored; a valid one moves the pager and so reaches onPageSelected.
	 */
	@Override
	public void notifyNewsTitleOnClick(int index) {
		if (mPageList != null && mPageList.size() > 0 && index >= 0
				&& mPageList.size() > index) {
			mViewPager.setCurrentItem(index);
		}

	}

	@Override
	public void notifyNewsTitleRequestFinish(int count, ArrayList links) {
		// Pages are built only when the count is positive and equals the number of links;
		// otherwise the error layout replaces the pager and toolbar.
		if (count > 0 && links != null && count == links.size()) {
			mViewPager.setVisibility(View.VISIBLE);
			titleTool.setVisibility(View.VISIBLE);
			mErrorLayout.setVisibility(View.GONE);
			mPageUrls = links;
			initViewPager(count);
		} else {
			mViewPager.setVisibility(View.GONE);
			titleTool.setVisibility(View.GONE);
			mErrorLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

}
