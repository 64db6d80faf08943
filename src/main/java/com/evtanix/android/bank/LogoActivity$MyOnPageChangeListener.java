/*
 * Keeps the guide's three page-indicator dots in step with the ViewPager in LogoActivity. On each
 * page selection it marks the chosen page's dot with the page_now drawable and resets the
 * neighbouring dots to page. It reads and writes the activity's currentPage field, which holds the
 * last selected index. It also builds a horizontal TranslateAnimation of 20 pixels per page step,
 * from the old position to the new one.
 */
package com.evtanix.android.bank;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.evtanix.android.ccb.R;

/**
 * 对ViewPager进行滑动监听，并将选中换图圆点切换到当前的页面上
 */
public class LogoActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	/**
	 * Owning activity, whose indicator views and currentPage field this listener updates directly.
	 * The indicators must already be assigned when the first page is selected.
	 */
	final LogoActivity activity;
	public LogoActivity$MyOnPageChangeListener(LogoActivity activity)
	{
		this.activity = activity;
	}
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Each case resets only the dots next to the selected page, which matches selections that
         * move one page at a time. The animation's x values are the page index times 20.
         */
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    activity.page0Indicator.setImageDrawable(activity
                            .getResources().getDrawable(R.drawable.page_now));
                    activity.page1Indicator.setImageDrawable(activity
                            .getResources().getDrawable(R.drawable.page));
                    // Coming back from page 1 to page 0 gives a translation from x=20 to x=0.
                    if (activity.currentPage == position + 1) {
                        animation = new TranslateAnimation((position + 1) * 20,
                                position * 20, 0.0f, 0.0f);
                    }
                    break;
                case 1:
                    activity.page1Indicator.setImageDrawable(activity
                            .getResources().getDrawable(R.drawable.page_now));
                    activity.page0Indicator.setImageDrawable(activity
                            .getResources().getDrawable(R.drawable.page));
                    activity.page2Indicator.setImageDrawable(activity
                            .getResources().getDrawable(R.drawable.page));
                    // From page 0 to page 1 this gives 0 to 20. Coming back from page 2 (the
                    // branch below) gives 40 to 20.
                    if (activity.currentPage == position - 1) {
                        animation = new TranslateAnimation((position - 1) * 20,
                                position * 20, 0.0f, 0.0f);
                    }
                    else if (activity.currentPage == position + 1) {
                        animation = new TranslateAnimation((position + 1) * 20,
                                position * 20, 0.0f, 0.0f);
                    }
                    break;
                case 2:
                    activity.page2Indicator.setImageDrawable(activity
                            .getResources().getDrawable(R.drawable.page_now));
                    activity.page1Indicator.setImageDrawable(activity
                            .getResources().getDrawable(R.drawable.page));
                    // From page 1 to page 2 this gives 20 to 40.
                    if (activity.currentPage == position - 1) {
                        animation = new TranslateAnimation((position - 1) * 20,
                                position * 20, 0.0f, 0.0f);
                    }
                    else if (activity.currentPage == position + 1) {
                        animation = new TranslateAnimation((position + 1) * 20,
                                position * 20, 0.0f, 0.0f);
                    }
                    break;
            }
            // Stored before the animation is configured, so the next selection compares against
            // this page.
            activity.currentPage = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            // Duration is in milliseconds.
            animation.setDuration(300);
        }
    }
