package com.evtanix.android.bank.widget;

import java.util.ArrayList;

/**
 * Ends loading of the first page.
 *
 */
final class ProductListLoadMoreRunnable implements Runnable {
    final ProductListView listView;       // top-level
    
    ProductListLoadMoreRunnable(ProductListView productListView) {
        this.listView = productListView;
    }

    @Override
    public final void run() {
        // Acts only on page 1, ending loading and sending onLoadEnd. Unlike the news task, it
        // clears no data.
        if (this.listView.pageNumber == 1) {
            // First page.
            
            // Hide the loading dots and hide the prompt.
            HxToast.cancelCurrent();
            this.listView.onRefreshComplete();
            
            // Callback event.
            for (ProductListCallback callback : (ArrayList<ProductListCallback>) this.listView.listeners) {
                callback.onLoadEnd();
            }                
        }
    }
}
