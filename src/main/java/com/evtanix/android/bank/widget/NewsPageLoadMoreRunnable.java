package com.evtanix.android.bank.widget;

import java.util.ArrayList;

/**
 * Clears the data of the first page and ends loading.
 *
 */
final class NewsPageLoadMoreRunnable implements Runnable {
    final NewsPageList pageList;        // top-level
    
    NewsPageLoadMoreRunnable(NewsPageList newsPageList) {
        this.pageList = newsPageList;
    }

    @Override
    public final void run() {
        // Acts only on page 1, where it clears the data, ends loading and sends onLoadEnd. On any
        // other page it does nothing, so loaded data stays.
        if (this.pageList.currentPage == 1) {
            // First page.
            NewsPageList.resetTotalPages(this.pageList);

            // Hide the loading dots and hide the prompt.
            HxToast.cancelCurrent();
            this.pageList.onRefreshComplete();
            
            // Callback event.
            for (NewsPageCallback callback : (ArrayList<NewsPageCallback>) this.pageList.failListeners) {
                callback.onLoadEnd();
            }
            
        }  // currentPage == 1
    }
}
