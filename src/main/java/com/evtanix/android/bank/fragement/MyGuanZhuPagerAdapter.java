/*
 * Pager adapter over the fragment's shared pages list. Each position maps to one prebuilt view,
 * which is added to the container when instantiated and removed when destroyed. That view is also
 * its own key object.
 */
package com.evtanix.android.bank.fragement;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class MyGuanZhuPagerAdapter extends PagerAdapter
{
	final MyGuanZhuFragment fragment;
	
	MyGuanZhuPagerAdapter(MyGuanZhuFragment myGuanZhuFragment)
	{
		fragment = myGuanZhuFragment;
	}

	public final void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)fragment.pages.get(position));
	}

	public final int getCount()
	{
		return fragment.pages.size();
	}

	public final CharSequence getPageTitle(int position)
	{
		return null;
	}

	/**
	 * A view can have only one parent. Without the detach below, addView would throw
	 * IllegalStateException for a page still held by an earlier pager. The page view is returned
	 * so the identity check in isViewFromObject matches.
	 */
	public final Object instantiateItem(View container, int position)
	{
		// A page may still be attached to a previous pager; detach it first
		if ((((View)fragment.pages.get(position)).getParent()) instanceof ViewPager)
		{
		    ((ViewPager)((View)fragment.pages.get(position)).getParent()).removeView((View)fragment.pages.get(position));
			
		}
			
		((ViewGroup)container).addView((View)fragment.pages.get(position));

		
		return fragment.pages.get(position);
	}

	public final boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
