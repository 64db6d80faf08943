/*
 * Pages through the fragment's prebuilt views in mPageList. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key. That is why
 * isViewFromObject is an identity test and destroyItem only removes the view again.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class YuYueManageListFundPagerAdapter extends PagerAdapter {
  final YuYueManageListFundFragment fragment;

  YuYueManageListFundPagerAdapter(YuYueManageListFundFragment paramYuYueManageListFundFragment) {
    this.fragment = paramYuYueManageListFundFragment;
  }

  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
    // The view is looked up by position, so mPageList must not change while pages are shown.
    paramViewGroup.removeView((View) fragment.mPageList.get(paramInt));
  }

  public final int getCount() {
    return this.fragment.mPageList.size();
  }

  public final CharSequence getPageTitle(int paramInt) {
    // No page titles are provided.
    return null;
  }

  /**
   * Uses the View-typed overload; the container is cast to ViewGroup before adding.
   */
  public final Object instantiateItem(View paramView, int paramInt) {
    ((ViewGroup) paramView).addView((View) this.fragment.mPageList.get(paramInt));

    return this.fragment.mPageList.get(paramInt);
  }

  public final boolean isViewFromObject(View paramView, Object paramObject) {
    boolean bool;

    if (paramView == paramObject) {
      bool = true;
    } else {
      bool = false;
    }

    return bool;
  }
}
