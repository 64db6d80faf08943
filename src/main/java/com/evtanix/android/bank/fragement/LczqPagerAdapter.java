/*
 * Pages through the LCZQ fragment's containers list and uses each stored view itself as the page
 * object. instantiateItem adds the view at that position to the pager and returns it. destroyItem
 * removes it, and isViewFromObject matches the two by identity.
 */
package com.evtanix.android.bank.fragement;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class LczqPagerAdapter extends PagerAdapter {
    final LCZQFragment lczqFragment;

    LczqPagerAdapter(LCZQFragment fragment) {
        this.lczqFragment = fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) this.lczqFragment.containers.get(position));
    }

    @Override
    public final int getCount() {
        return this.lczqFragment.containers.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewGroup) container).addView((View) this.lczqFragment.containers.get(position));
        // Returning the view itself is what lets isViewFromObject compare by reference.
        return this.lczqFragment.containers.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
