/*
 * ViewPager adapter over a fixed list of prebuilt page views. Each page's view is added to the
 * pager when instantiated and removed when destroyed. That same view serves as the page key, which
 * is why isViewFromObject compares identity.
 */
package com.evtanix.android.fundtrade.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class SybLogoPagerAdapter extends PagerAdapter {
    private final ArrayList pages;
    SybLogoPagerAdapter(SybLogoFragment fragment, ArrayList pages) {
        this.fragment = fragment;
        this.pages = pages;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.pages.get(position));
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) this.pages.get(position));
        return this.pages.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    final SybLogoFragment fragment;
}
