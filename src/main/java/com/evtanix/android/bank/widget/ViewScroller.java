/*
 * screenWidth, set by the caller, is the page width for measuring, layout and paging. Nothing here
 * takes it from the view's own size. currentPage holds the page being moved to or rested on.
 * Programmatic moves run an android Scroller, stepped by message 2 on ScrollHandler, with
 * scrollStep reposting the message every 16 ms until the Scroller finishes. Finger drags scroll
 * directly and, on release, call scrollToPage.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 首页横向翻页的广告栏。
 * Lays its children side by side, each one screen width wide. scrollToPage animates to a page in
 * steps posted to ScrollHandler; a horizontal swipe moves the pages with the finger and, on
 * release, settles on the nearest page and reports it through TabSelectListener.onSelect.
 */
public class ViewScroller extends ViewGroup {

    private final Scroller scroller;
    private final ScrollHandler handler = new ScrollHandler(this, (byte) 0);
    private final int touchSlop;
    private TabSelectListener tabSelectListener;
    private int screenWidth;
    private int currentPage = 0;
    private float downX;
    private float lastX;
    private boolean dragging = false;

    public ViewScroller(Context context) {
        super(context);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void setScreenWidth(int width) {
        screenWidth = width;
    }

    public final void setTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * 滚动到指定页
     */
    public final void scrollToPage(int page) {
        currentPage = page;
        // With a width of 480, page 2 and scrollX 300, dx is 660, covered over 500 ms.
        int dx = page * screenWidth - getScrollX();
        scroller.startScroll(getScrollX(), 0, dx, 0, 500);
        // Removing any pending message 2 first keeps just one step chain running.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

    final void scrollStep() {
        // computeScrollOffset returns false once the animation ends, which stops the chain.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            handler.sendEmptyMessageDelayed(2, 16);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is forced to exactly one page width and this view's measured height.
        int childWidth = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans i*w to (i+1)*w, so with w = 480, child 2 sits at 960..1440.
            child.layout(i * screenWidth, 0, (i + 1) * screenWidth, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            lastX = downX;
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // Only horizontal distance is checked, so vertical movement never intercepts.
            if (Math.abs(event.getX() - downX) > touchSlop) {
                dragging = true;
                lastX = event.getX();
                // Any running animation is stopped so that the finger takes control.
                scroller.forceFinished(true);
                handler.removeMessages(2);
            }
            break;
        default:
            dragging = false;
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            lastX = downX;
            break;
        case MotionEvent.ACTION_MOVE:
            int x = getScrollX() + (int) (lastX - event.getX());
            lastX = event.getX();
            // The scroll is clamped to the first and last page, so with 3 pages of 480 it stays
            // within 0..960.
            x = Math.max(0, Math.min(x, (getChildCount() - 1) * screenWidth));
            scrollTo(x, 0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // 滑过四分之一屏宽即翻到相邻页
            int page = currentPage;
            // With a width of 480, the threshold is 120 (integer division). Moving 150 to the left
            // advances a page, and the ends are clamped.
            float moved = downX - event.getX();
            if (moved > screenWidth / 4 && page < getChildCount() - 1) {
                page++;
            } else if (moved < -screenWidth / 4 && page > 0) {
                page--;
            }
            dragging = false;
            // Even when the page is unchanged, this snaps back to the page boundary.
            scrollToPage(page);
            if (tabSelectListener != null) {
                // onSelect fires on every release, including when the page did not change.
                tabSelectListener.onSelect(page);
            }
            break;
        }
        return true;
    }
}
