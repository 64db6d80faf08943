package com.evtanix.android.bank.widget;

import java.util.ArrayList;

/**
 * Error processing task.
 *
 */
final class ProductListErrorRunnable implements Runnable { 
    final ProductListView listView;       // top-level
    
    ProductListErrorRunnable(ProductListView productListView) {
        this.listView = productListView;
    }
    
    /**
     * Runs on any page. It removes the bubble, hides loading, shows the failure toast, then sends
     * onLoadEnd to every listener.
     */
    @Override
    public final void run() {
        // Hide the tips bubble.
        HxToast.cancelCurrent();
        
        // Hide the loading view.
        this.listView.onRefreshComplete();
        
        // Toast request failed
        HxToast.makeText(this.listView.getContext(), "请求操作，请重试!", 4000, 4).showViewImmediate();
        
        // Callback event.
        for (ProductListCallback callback : (ArrayList<ProductListCallback>) this.listView.listeners) {
            callback.onLoadEnd();
        }
    }
}
