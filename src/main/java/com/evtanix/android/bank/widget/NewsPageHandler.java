/*
 * Applies a page-load result to NewsPageList on the handler's thread. A what of 1 shows the
 * failure through showRequestFailed, and codes other than 0 are ignored. For 0, it calls
 * onLoadStart on each failListeners entry and re-enables load more. It then replaces the items on
 * refresh or appends them otherwise, and pushes the list into the adapter.
 */
package com.evtanix.android.bank.widget;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class NewsPageHandler extends Handler {
    final NewsPageList pageList;        // top-level
    
    NewsPageHandler(NewsPageList newsPageList) {
        super();
        this.pageList = newsPageList;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Error.
            NewsPageList.showRequestFailed(this.pageList);
            return;
        }
        
        if (msg.what != 0) {
            // Not-ok.
            return;
        }
        
        for (NewsPageCallback callback : (ArrayList<NewsPageCallback>) this.pageList.failListeners) {
            callback.onLoadStart();
        }
        
        // Notify finished flag.
        this.pageList.setLoadMoreEnabled(true);

        // Process results.
        ArrayList items = (ArrayList) msg.obj;
        
        // Update data.
        if (items != null && items.size() > 0) {
            // Null or empty results leave the items untouched but still redraw the adapter.
            if (this.pageList.isRefresh) {
                // Fully refresh.
                this.pageList.items = items;
                
            } else {
                // Partially update.
                for (NewsItem item : (ArrayList<NewsItem>) items) {
                    this.pageList.items.add(item);
                }
            }
        }
        
        if (this.pageList.adapter != null) {
            this.pageList.adapter.setItems(this.pageList.items);
            this.pageList.adapter.notifyDataSetChanged();
        }
    }
}
