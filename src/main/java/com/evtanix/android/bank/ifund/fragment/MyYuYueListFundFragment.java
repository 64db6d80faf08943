/*
 * Shows a swipeable set of list pages whose titles and URLs come from a NewsTitleToolbar.
 * onCreateView registers this fragment with the toolbar, sets the pager adapter and starts the
 * title load. The toolbar reports back through notifyNewsTitleRequestFinish, which either shows
 * the error layout or builds one list container per link. After that, a swipe or a title tap ends
 * in onPageSelected, which loads that page's URL and syncs the toolbar highlight. mPageList and
 * mPageUrls are matched by index, so page i always loads URL i.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.widget.MyYuyueListContainer;
import com.evtanix.android.bank.widget.NewsTitleToolbar;
import com.evtanix.android.bank.widget.NewsTitleToolbarListener;
import com.evtanix.android.ccb.R;

import java.util.ArrayList;

public class MyYuYueListFundFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, NewsTitleToolbarListener {

	private ViewPager mViewPager;
	/**
	 * Inflated list containers, one per title link; filled only by initViewPager and emptied in
	 * onDestroyView.
	 */
	ArrayList mPageList = new ArrayList();
	private NewsTitleToolbar titleTool;
	private RelativeLayout mErrorLayout;
	private static final int PAGE_NUM  = 4;
	/**
	 * Replaced wholesale by the toolbar's link list; entry i is the URL that page i loads.
	 */
	private ArrayList mPageUrls = new ArrayList();
	/**
	 * Built at field initialisation, before any view exists; it is only attached to the pager in
	 * onCreateView.
	 */
	PagerAdapter mPagerAdapter = new MyYuYueListPagerAdapter(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		View v = mInflater.inflate(R.layout.my_yuyue_page, container, false);
		mViewPager = (ViewPager) v.findViewById(R.id.viewpager);
		titleTool = (NewsTitleToolbar) v.findViewById(R.id.page_title);
		// 显示数据错误
		mErrorLayout = (RelativeLayout) v.findViewById(R.id.data_error);
		// The listener is registered before loadTitles so the finish callback reaches this
		// fragment, and the adapter is set before initViewPager calls notifyDataSetChanged on it.
		titleTool.addListener(this);
		mViewPager.setAdapter(mPagerAdapter);
		// The outcome is reported through notifyNewsTitleRequestFinish, which is where the pages
		// are actually created.
		titleTool.loadTitles(1);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// Dropping the old containers keeps a later view creation from appending new pages after
		// stale ones.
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
	 * Both lists are indexed by the selected page, and the page is reloaded on every selection,
	 * including revisits.
	 */
	@Override
	public void onPageSelected(int arg0) {
		((MyYuyueListContainer) mPageList.get(arg0)).loadData((String) mPageUrls.get(arg0));
		((MyYuyueListContainer) mPageList.get(arg0)).reload();
		titleTool.setSelectedIndex(arg0);
	}

	/**
	 * Expects size to equal mPageUrls.size() and to be at least 1, because page 0 is read
	 * unconditionally at the end.
	 */
	private void initViewPager(int size) {

		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		for (int i = 0; i < size; i++) {
			MyYuyueListContainer page = (MyYuyueListContainer) mInflater.inflate(
					R.layout.my_yuyue_page_list, null);
			mPageList.add(page);
		}
		mPagerAdapter.notifyDataSetChanged();

		// The page-change listener is attached only after this call, so page 0 is loaded
		// explicitly below rather than through onPageSelected.
		mViewPager.setCurrentItem(0);
		titleTool.setSelectedIndex(0);
		mViewPager.setOnPageChangeListener(this);
		((MyYuyueListContainer) mPageList.get(0)).loadData((String) mPageUrls.get(0));
		((MyYuyueListContainer) mPageList.get(0)).reload();
	}

	/**
	 * Out-of-range indexes are ignored; with 4 pages, index 4 or -1 does nothing, while a valid
	 * index moves the pager and so reaches onPageSelected.
	 */
	@Override
	public void notifyNewsTitleOnClick(int index) {
		if (mPageList != null && mPageList.size() > 0 && index >= 0
				&& mPageList.size() > index) {
			mViewPager.setCurrentItem(index);
		}

	}

	/**
	 * Pages are built only when the count is positive and matches the link list; count 3 with 3
	 * links builds three pages, while count 3 with 2 links shows the error layout.
	 */
	@Override
	public void notifyNewsTitleRequestFinish(int count, ArrayList links) {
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

}
