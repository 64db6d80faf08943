/*
 * Animates the pull-to-refresh header from fromY to toY over 190 ms with ease-in-out timing. It
 * re-posts itself every 16 ms until it reaches the target or stop is called.
 */
package com.evtanix.android.bank.widget;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class PullToRefreshScroller implements Runnable {

    final PullToRefreshListView listView;
    private final Interpolator interpolator;
    private final Handler handler;
    private boolean running;
    private long startTime;
    private final int fromY;
    private final int toY;
    private int currentY;

    public PullToRefreshScroller(PullToRefreshListView scrollView, Handler handler, int i, int j)
    {
        listView = scrollView;
        running = true;
        startTime = -1L;
        currentY = -1;
        this.handler = handler;
        fromY = i;
        toY = j;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop()
    {
        running = false;
        handler.removeCallbacks(this);
    }

    public final void run()
    {
        // The first run only records the start time; movement begins on the next frame.
        if(startTime == -1L)
        {
            startTime = System.currentTimeMillis();
        } else
        {
            // Elapsed time is scaled to 0..1000 over 190 ms. Example: at 95 ms this gives 500, the
            // eased fraction is 0.5, so a move from 100 to 0 sets the header to 50.
            long l = Math.max(0L, Math.min((System.currentTimeMillis() - startTime) * 1000L / 190L, 1000L));
            float f = fromY - toY;
            int i = Math.round((float)f * interpolator.getInterpolation((float)l / 1000F));
            currentY = fromY - i;
            listView.setHeaderScroll(currentY);
        }
        if(running && toY != currentY)
            handler.postDelayed(this, 16L);
    }
}
