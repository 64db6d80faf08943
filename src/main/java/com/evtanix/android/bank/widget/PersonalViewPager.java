package com.evtanix.android.bank.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * The ViewPager of personal page.
 */
public class PersonalViewPager extends ViewPager {

	private int touchThreshold = 0;

	/**
	 * Constructor with attributes.
	 * 
	 * @param context
	 *            Context.
	 * @param attrs
	 *            Attributes.
	 */
	public PersonalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		computeTouchThreshold(context);
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            Context.
	 */
	public PersonalViewPager(Context context) {
		super(context);
		computeTouchThreshold(context);
	}

	/**
	 * Compute touch threshold.
	 * 
	 * @param context
	 *            Context.
	 */
	private void computeTouchThreshold(Context context) {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// This is half the screen height at construction, for example 1280 gives 640. It is not
		// recomputed later.
		touchThreshold = display.getHeight() / 2;
	}

	/**
	 * On intercept touch event.
	 * 
	 * @param event
	 *            Touch event.
	 * @return True if intercepts touch event.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// On the first page, touches below the threshold are never intercepted, so children there
		// keep the gesture. getY is relative to this view, while the threshold comes from the
		// screen height.
		if ((this.getCurrentItem() == 0) && (event.getY() > touchThreshold)) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

}
