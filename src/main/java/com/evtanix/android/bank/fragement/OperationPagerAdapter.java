/*
 * Pager adapter over a fixed list of page views passed in at construction. Each page view is its
 * own key object. It is added to the ViewPager when instantiated and removed when destroyed.
 */
package com.evtanix.android.bank.fragement;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class OperationPagerAdapter extends PagerAdapter
{
	private final ArrayList pages;
	final OperationFragment fragment;

	OperationPagerAdapter(OperationFragment operationFragment,
			ArrayList pageList)
	{
		fragment = operationFragment;
		pages = pageList;
	}

	public final void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) pages.get(position));
	}

	public final int getCount()
	{
		return pages.size();
	}

	public final CharSequence getPageTitle(int position)
	{
		return null;
	}

	public final Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	/**
	 * Identity comparison works because instantiateItem returns the page view itself.
	 */
	public final boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
