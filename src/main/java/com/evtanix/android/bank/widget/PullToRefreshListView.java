/*
 * Follows a pull with four states (reset, pull, release, refreshing) and a mode that picks the
 * header (1) or the footer (2). onInterceptTouchEvent takes over a vertical drag only when the
 * list can move no further that way. onTouchEvent then scrolls this whole layout by half the
 * finger travel through pullTo. On release in the release state, startRefreshing calls the
 * listener; otherwise the layout animates back to 0. Animations are PullToRefreshScroller
 * runnables posted on handler, and each new one stops the one before it.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载更多的列表。
 * A vertical layout of a header, the list that createListView gives and a footer. The negative
 * padding keeps the header above and the footer below the visible area; a pull scrolls them into
 * sight. Released past the header's height, a pull down at the top of the list reports
 * RefreshListener.onRefresh(1) and a pull up at its end onRefresh(2); the header stays in its
 * loading state until onRefreshComplete.
 */
public abstract class PullToRefreshListView extends LinearLayout {

	private static final int STATE_RESET = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	protected ListView listView;

	private PullToRefreshHeader headerView;
	private PullToRefreshHeader footerView;
	private int headerHeight;
	private RefreshListener refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean loadMoreEnabled = true;
	private int state = STATE_RESET;
	/** 1 下拉刷新, 2 上拉加载 */
	private int mode = 1;
	private boolean dragging = false;
	private float initialY;
	private int touchSlop;
	private final Handler handler = new Handler();
	private PullToRefreshScroller scroller;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = new PullToRefreshHeader(context, 1, "松开刷新", "下拉刷新", "正在加载...");
		footerView = new PullToRefreshHeader(context, 2, "松开加载更多", "上拉加载更多", "正在加载...");
		// createListView is called from the superclass constructor, before any subclass field
		// initializers run, so an implementation cannot rely on its own fields yet.
		listView = createListView();
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Measuring with UNSPECIFIED gives the header's natural height before any layout. The
		// footer is hidden by the same amount.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		// The negative padding hides the header above and the footer below. scrollY 0 is the rest
		// position, negative values reveal the header and positive values the footer.
		setPadding(0, -headerHeight, 0, -headerHeight);
	}

	/**
	 * 创建内部的列表，构造时调用
	 */
	public abstract ListView createListView();

	public final ListView getListView() {
		return listView;
	}

	public final void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public final void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
	}

	public final void setRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
		// This switches both directions together, while setLoadMoreEnabled changes only the
		// footer.
		loadMoreEnabled = enabled;
	}

	/**
	 * 刷新结束：收回头部或底部
	 */
	public final void onRefreshComplete() {
		// A second call while already reset does nothing.
		if (state != STATE_RESET) {
			state = STATE_RESET;
			dragging = false;
			// The time text is set on the header even when the finished action was a footer load.
			headerView.setLastUpdateText("最后更新：" + new SimpleDateFormat("HH:mm").format(new Date()));
			smoothScrollTo(0);
		}
	}

	final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	private void smoothScrollTo(int y) {
		// Stopping the running animation keeps two scrollers from fighting over the scroll
		// position.
		if (scroller != null) {
			scroller.stop();
		}
		if (getScrollY() != y) {
			scroller = new PullToRefreshScroller(this, handler, getScrollY(), y);
			handler.post(scroller);
		}
	}

	private boolean isListAtTop() {
		// An empty list counts as being at the top, so it can still be pulled to refresh.
		if (listView.getCount() == 0) {
			return true;
		}
		View first = listView.getChildAt(0);
		// The first visible row must be item 0, with its top not scrolled above the list.
		return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}

	private boolean isListAtBottom() {
		int count = listView.getCount();
		View last = listView.getChildAt(listView.getChildCount() - 1);
		// An empty list is never at the bottom. Load-more needs the last item fully inside the
		// list.
		return count > 0 && listView.getLastVisiblePosition() == count - 1 && last != null
				&& last.getBottom() <= listView.getHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, or with both directions off, every touch goes straight to the list.
		if (state == STATE_REFRESHING || (!pullRefreshEnabled && !loadMoreEnabled)) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - initialY;
			// If the slop is passed but the direction or list position doesn't fit, dragging stays
			// false and later moves are checked again.
			if (!dragging && Math.abs(dy) > touchSlop) {
				if (dy > 0 && pullRefreshEnabled && isListAtTop()) {
					mode = 1;
					dragging = true;
				} else if (dy < 0 && loadMoreEnabled && isListAtBottom()) {
					mode = 2;
					dragging = true;
				}
				if (dragging) {
					// The start point moves to where the drag was recognised, so the pull begins
					// at 0 instead of jumping by the slop.
					initialY = event.getY();
				}
			}
			break;
		default:
			dragging = false;
			break;
		}
		// Returning true takes the gesture from the list, and from then on onTouchEvent receives
		// it.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			pullTo(event.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (state == STATE_RELEASE) {
				startRefreshing();
			} else {
				state = STATE_RESET;
				smoothScrollTo(0);
			}
			break;
		}
		return true;
	}

	private void pullTo(float y) {
		PullToRefreshHeader view = mode == 1 ? headerView : footerView;
		// 拉动距离减半，头部只能向下、底部只能向上拉出
		int scroll = mode == 1 ? Math.round(Math.min(initialY - y, 0) / 2f)
				: Math.round(Math.max(initialY - y, 0) / 2f);
		// Mode 1 with initialY 100 and y 300 gives min(-200, 0)/2 = -100, which shows 100 px of
		// header. Moving back past the start clamps to 0.
		setHeaderScroll(scroll);
		// The state flips only on crossing the header height, so each show call runs once per
		// crossing. With a height of 80, a scroll of -100 shows release and -60 shows pull.
		if (state != STATE_RELEASE && Math.abs(scroll) > headerHeight) {
			state = STATE_RELEASE;
			view.showReleaseState();
		} else if (state != STATE_PULL && Math.abs(scroll) <= headerHeight) {
			state = STATE_PULL;
			view.showPullState();
		}
	}

	private void startRefreshing() {
		state = STATE_REFRESHING;
		(mode == 1 ? headerView : footerView).showLoadingState();
		// The view holds at exactly the header height, so the loading header or footer stays fully
		// shown until onRefreshComplete.
		smoothScrollTo(mode == 1 ? -headerHeight : headerHeight);
		if (refreshListener != null) {
			refreshListener.onRefresh(mode);
		}
	}
}
