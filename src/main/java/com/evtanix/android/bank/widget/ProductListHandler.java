/*
 * Routes load results for ProductListView. A what of 1 goes to handleError, and 0 redraws the list
 * adapter when one exists. Other codes and the message payload are ignored.
 */
package com.evtanix.android.bank.widget;

import android.os.Handler;
import android.os.Message;

final class ProductListHandler extends Handler {
    final ProductListView listView;
    
    ProductListHandler(ProductListView productListView) {
        super();
        this.listView = productListView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // error
            ProductListView.handleError(this.listView);
            
        } else if (msg.what == 0) {
            // ok
            // Refresh list
            if (this.listView.listAdapter != null) {
                this.listView.listAdapter.notifyDataSetChanged();
            }
        }
    }
}
