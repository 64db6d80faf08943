/*
 * Builds a row of tab cells from a pair of string-array resources chosen by a load type, tells
 * registered listeners how many tabs loaded and their urls, and draws a scaled background bitmap
 * behind the selected tab. onFinishInflate must run before loadTitles or onDraw, because both use
 * the title container it looks up. A click takes the tab index from the cell's view id, stores it
 * as the selection, redraws and passes the index to every listener. The static default title and
 * parameter are reset on every load and shared by all instances.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.fund.bitmap.BitmapLoader;

import java.util.ArrayList;

/**
 * News index title tab widget.
 */
public class NewsTitleToolbar extends LinearLayout implements
		View.OnClickListener {

	/** Default title. */
	public static String defaultTitle;

	/** Default parameter. */
	public static String defaultParam;

	/** Selected title index. */
	private int selectedIndex = 0;

	/** Title items. */
	private ArrayList titleItems = new ArrayList();

	/** Title urls. */
	private ArrayList titleUrls = new ArrayList();

	/** Tab listeners. */
	private ArrayList titleListeners = new ArrayList();

	/** Title container. */
	private LinearLayout titleContainer;

	/** Highlight rectangle. */
	private RectF highlightRect;

	/** Highlight paint object. */
	private Paint highlightPaint;

	/**
	 * Constructor with layout params.
	 * 
	 * @param context
	 *            Context
	 * @param attrs
	 *            Layout params
	 */
	public NewsTitleToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            Context
	 */
	public NewsTitleToolbar(Context context) {
		super(context);
	}

	/**
	 * Notify all the listeners that no titles were loaded.
	 */
	private void notifyListenersEmpty() {
		// A count of -1 with a null url list is how listeners learn that nothing loaded.
		for (final Object obj : titleListeners) {
			((NewsTitleToolbarListener) obj).notifyNewsTitleRequestFinish(-1,
					null);
		}
	}

	/**
	 * Clear all the listeners.
	 */
	public final void clearListeners() {
		if (titleListeners != null) {
			this.titleListeners.clear();
		}

	}

	/**
	 * Set current selected index.
	 * 
	 * @param index
	 *            Index
	 */
	public final void setSelectedIndex(int index) {
		// The index is not range-checked; onDraw simply draws no highlight when it is at or past
		// the tab count.
		selectedIndex = index;
		invalidate();
	}

	/**
	 * Add title toolbar listener.
	 * 
	 * @param l
	 *            Listener
	 */
	public final void addListener(NewsTitleToolbarListener l) {
		if (titleListeners != null) {
			this.titleListeners.add(l);
		}

	}

	/**
	 * Load titles.
	 * 
	 * @param loadArrayType
	 *            Load type
	 */
	public final void loadTitles(int loadArrayType) {
		Context context = getContext();
		// Tabs are cleared up front, but the url list held in the field is cleared only after the
		// arrays pass the check below, so a failed load keeps the previous urls.
		titleItems.clear();
		String[] titleNames = null;
		// This local array shadows the field of the same name; the field is always reached through
		// this.
		String[] titleUrls = null;
		Resources resources = context.getResources();

		// Types 1 to 5 are handled; any other value leaves both arrays null, which ends in the
		// empty notification. Type 4 pairs its own names with the type 3 url array.
		if (loadArrayType == 1) {
			titleNames = resources.getStringArray(R.array.my_yuyue_title_list);
			titleUrls = resources.getStringArray(R.array.my_yuyue_title_type);
		} else if (loadArrayType == 2) {
			titleNames = resources.getStringArray(R.array.news_title_list);
			titleUrls = resources.getStringArray(R.array.news_title_url);
		} else if (loadArrayType == 3) {
			titleNames = resources.getStringArray(R.array.lczq_title_name);
			titleUrls = resources.getStringArray(R.array.lczq_title_url);
		} else if (loadArrayType == 4) {
			titleNames = resources
					.getStringArray(R.array.my_guanzhu_title_name);
			titleUrls = resources.getStringArray(R.array.lczq_title_url);
		} else if (loadArrayType == 5) {
			titleNames = resources
					.getStringArray(R.array.yuyue_manage_title_name);
			titleUrls = resources
					.getStringArray(R.array.yuyue_manage_title_url);
		}
		// These statics are set on every call, even when loading then fails.
		NewsTitleToolbar.defaultTitle = resources
				.getString(R.string.news_title_default_var);
		NewsTitleToolbar.defaultParam = resources
				.getString(R.string.news_defalut_parar);
		// Names and urls must be non-empty and pair one to one, e.g. 4 names with 3 urls gives the
		// empty notification.
		if ((titleNames != null) && (titleUrls != null)
				&& (titleNames.length > 0)
				&& (titleNames.length == titleUrls.length)) {
			this.titleUrls.clear();
			for (int i = 0; i < titleNames.length; i++) {
				NewsTitleTab tab = new NewsTitleTab(this);
				tab.title = titleNames[i];
				tab.url = titleUrls[i];
				titleItems.add(tab);
				this.titleUrls.add(titleUrls[i]);
			}
			// Each name added a tab, so this branch always runs at this point.
			if ((titleItems != null) && (titleItems.size() > 0)) {
				// With the children removed, the child count at step i is exactly i, so every cell
				// below is freshly inflated rather than reused.
				titleContainer.removeAllViews();
				DisplayMetrics dm = new DisplayMetrics();
				((WindowManager) getContext().getSystemService(
						Context.WINDOW_SERVICE)).getDefaultDisplay()
						.getMetrics(dm);
				// Screen width is split evenly, e.g. 1080 px over 4 tabs gives 270 px per cell;
				// integer division drops any remainder.
				int cellWidth = dm.widthPixels / titleItems.size();
				for (int i = 0; i < titleItems.size(); i++) {
					TextView textView = null;
					ViewGroup container = titleContainer;
					NewsTitleTab tab = (NewsTitleTab) titleItems.get(i);
					String title = tab.title;
					if (container.getChildCount() > i) {
						textView = (TextView) container.getChildAt(i);
					} else {
						textView = (TextView) LayoutInflater.from(getContext())
								.inflate(R.layout.news_title_item_cell, null);
						textView.setOnClickListener(this);
						// The id equals the tab index, which onClick reads back as the selected
						// index.
						textView.setId(i);
						textView.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
								cellWidth, (int) getContext().getResources()
										.getDimension(R.dimen.news_title_height));
						container.addView(textView, lps);
					}
					textView.setText(title);
				}
				for (final Object obj : titleListeners) {
					((NewsTitleToolbarListener) obj)
							.notifyNewsTitleRequestFinish(titleItems.size(),
									this.titleUrls);
				}
				invalidate();
			} else {
				notifyListenersEmpty();
			}
		} else {
			notifyListenersEmpty();
		}
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 * @param v
	 *            View
	 */
	public void onClick(View v) {
		if (v instanceof TextView) {
			// The id is the tab index given to the cell when it was inflated.
			int clickIndex = v.getId();
			v.requestFocus();
			selectedIndex = clickIndex;
			invalidate();
			// 通知注册的listener
			for (final Object obj : titleListeners) {
				((NewsTitleToolbarListener) obj)
						.notifyNewsTitleOnClick(clickIndex);
			}
		}
	}

	/**
	 * Draw text highlight.
	 * 
	 * @param canvas
	 *            Canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The highlight is placed by the tabs in titleContainer. An index at or past the tab
		// count draws nothing.
		if ((titleContainer.getChildCount() > 0) && (titleContainer.getChildCount() > selectedIndex)) {
			// The rectangle is allocated once and then reused, inset 10 px from the selected cell
			// on each side.
			if (highlightRect == null) {
				highlightRect = new RectF(titleContainer.getChildAt(selectedIndex).getLeft()
						+ 10, titleContainer.getChildAt(selectedIndex).getTop() + 10,
						titleContainer.getChildAt(selectedIndex).getRight() - 10,
						titleContainer.getChildAt(selectedIndex).getBottom() - 10);
			} else {
				highlightRect.bottom = titleContainer.getChildAt(selectedIndex).getBottom()
						- 10;
				highlightRect.left = titleContainer.getChildAt(selectedIndex).getLeft() + 10;
				highlightRect.right = titleContainer.getChildAt(selectedIndex).getRight() - 10;
				highlightRect.top = titleContainer.getChildAt(selectedIndex).getTop() + 10;
			}
			// Despite the names, the first value is the rectangle's width and the second its
			// height plus 8, e.g. a 270x60 cell at 0,0 gives a 250x40 rectangle, so 250 and 48.
			// The bitmap is drawn 4 px above the rectangle so the extra 8 px spreads above and
			// below it; it is loaded and scaled on every draw.
			int recttHeight = (int) (highlightRect.right - highlightRect.left);
			int rectwidth = (int) (highlightRect.bottom - highlightRect.top + 8);
			Bitmap titleBg = BitmapLoader.scaleBitmap(BitmapLoader.loadBitmap(
					getResources(), R.drawable.text_switch_bg), rectwidth,
					recttHeight);
			canvas.drawBitmap(titleBg, highlightRect.left,
					highlightRect.top - 4, highlightPaint);

		}
	}

	/**
	 * @see android.view.ViewGroup#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		highlightPaint = new Paint();
		highlightPaint.setAntiAlias(true);
		// Cleared so the first onDraw after inflation allocates the rectangle.
		highlightRect = null;
		// loadTitles and onDraw both use this container without a null check, so the inflated
		// layout needs a LinearLayout with this id.
		titleContainer = (LinearLayout) findViewById(R.id.news_title);
	}

}
