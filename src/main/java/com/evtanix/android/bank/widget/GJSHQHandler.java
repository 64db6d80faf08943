/*
 * Runs on the Looper of the thread that created it and syncs MyGJSHQComponent's list view with its
 * hqList field on every message; the message content is ignored. With a non-empty hqList it shows
 * the list, hides the loading view and feeds the adapter. With null or empty data it shows the
 * loading view instead.
 */
package com.evtanix.android.bank.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class GJSHQHandler extends Handler {
    
    final MyGJSHQComponent gjshqComponent;     // top-level

    GJSHQHandler(MyGJSHQComponent myGJSHQComponent) {
        super();
        this.gjshqComponent = myGJSHQComponent;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (this.gjshqComponent.hqList != null && this.gjshqComponent.hqList.size() > 0) {
            // Data exist
            this.gjshqComponent.listView.setVisibility(View.VISIBLE);
            this.gjshqComponent.loadingView.setVisibility(View.GONE);
            
            // The adapter is created and attached once; later messages only pass the current
            // hqList through setModels.
            if (this.gjshqComponent.adapter == null) {
                // Create the adapter.
                this.gjshqComponent.adapter = new GJSHQAdapter(this.gjshqComponent,
                        this.gjshqComponent.hqList);
                
                this.gjshqComponent.listView.setAdapter(this.gjshqComponent.adapter);
                this.gjshqComponent.adapter.notifyDataSetChanged();
                
            } else {
                // Set data.
                this.gjshqComponent.adapter.setModels(this.gjshqComponent.hqList);
            }
            
        } else {
            // No data exist.
            this.gjshqComponent.listView.setVisibility(View.GONE);
            this.gjshqComponent.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
