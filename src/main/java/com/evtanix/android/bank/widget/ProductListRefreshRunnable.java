package com.evtanix.android.bank.widget;

import java.util.ArrayList;

/**
 * Hides the prompt bubble and the loading view, then notifies the listeners.
 *
 */
final class ProductListRefreshRunnable implements Runnable {
    final ProductListView listView;       // top-level
    
    ProductListRefreshRunnable(ProductListView productListView) {
        this.listView = productListView;
    }

    /**
     * Hides the bubble and the loading view, then sends onLoadStart to every listener.
     */
    @Override
    public final void run() {
        // Hide the prompt bubble.
        HxToast.cancelCurrent();
        
        // Hide the loading dots.
        this.listView.onRefreshComplete();
        
        // Callback event.
        for (ProductListCallback callback : (ArrayList<ProductListCallback>) this.listView.listeners) {
            callback.onLoadStart();
        }            
    }

}
