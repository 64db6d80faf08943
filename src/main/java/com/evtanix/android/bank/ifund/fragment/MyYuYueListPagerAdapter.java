/*
 * Pager adapter whose pages are the views held in the fragment's mPageList, which also gives the
 * page count. It adds and removes those views by position, and instantiateItem returns each page
 * view as its own key, which isViewFromObject matches by identity.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class MyYuYueListPagerAdapter extends PagerAdapter {

	final MyYuYueListFundFragment fragment;
	
	MyYuYueListPagerAdapter(MyYuYueListFundFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) this.fragment.mPageList.get(position));
	}

	@Override
	public final int getCount() {
		return this.fragment.mPageList.size();
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return null;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewGroup) container).addView((View) this.fragment.mPageList.get(position));
		return this.fragment.mPageList.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
