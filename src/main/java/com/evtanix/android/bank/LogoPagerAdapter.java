/*
 * Pager adapter over a fixed list of prebuilt views. Each page's view is added to the ViewPager
 * when instantiated and removed when destroyed.
 */
package com.evtanix.android.bank;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class LogoPagerAdapter extends PagerAdapter {

    final LogoActivity activity;
    private final ArrayList pageViews;


    LogoPagerAdapter(LogoActivity logoactivity, ArrayList arraylist) {
        activity = logoactivity;
        pageViews = arraylist;
    }

    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) pageViews.get(i));
    }

    /**
     * The page count is read from the list, so changes to the list must be followed by notifying
     * the adapter.
     */
    public final int getCount() {
        return pageViews.size();
    }

    public final CharSequence getPageTitle(int i) {
        return null;
    }

    /**
     * The view itself is returned as the page key, which is why isViewFromObject can compare with
     * ==.
     */
    public final Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) pageViews.get(i));
        return pageViews.get(i);
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
