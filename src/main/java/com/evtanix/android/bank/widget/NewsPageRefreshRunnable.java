package com.evtanix.android.bank.widget;

/**
 * Hides the prompt bubble and the loading view.
 *
 */
final class NewsPageRefreshRunnable implements Runnable {
    final NewsPageList pageList;        // top-level
    
    NewsPageRefreshRunnable(NewsPageList newsPageList) {
        this.pageList = newsPageList;
    }

    @Override
    public final void run() {
        // Hide the prompt bubble.
        HxToast.cancelCurrent();

        // Removes the bubble first, then hides the loading view. No listener is notified.
        this.pageList.onRefreshComplete();

    }
}
