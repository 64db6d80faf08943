package com.evtanix.android.bank.widget;

import java.util.ArrayList;

/**
 * Error processing task.
 *
 */
final class NewsPageErrorRunnable implements Runnable {
    final NewsPageList pageList;        // top-level
    
    NewsPageErrorRunnable(NewsPageList newsPageList) {
        this.pageList = newsPageList;
    }

    @Override
    public final void run() {
        // Hide the tips bubble.
        HxToast.cancelCurrent();

        // Hide the loading view.
        this.pageList.onRefreshComplete();

        // Toast request failed
        HxToast.makeText(this.pageList.getContext(), "请求操作，请重试!", 4000, 4).showViewImmediate();
        
        // Callback event.
        for (NewsPageCallback callback : (ArrayList<NewsPageCallback>) this.pageList.failListeners) {
            // Listeners get onLoadEnd on failure as well, after the toast. The loaded data is left
            // as it is.
            callback.onLoadEnd();
        }
    }
}
