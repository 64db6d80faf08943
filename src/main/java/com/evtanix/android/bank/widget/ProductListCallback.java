package com.evtanix.android.bank.widget;

/**
 * The callback of the ProductList.
 *
 */
public interface ProductListCallback {
    
    /**
     * Callback event, start load.
     */
    public void onLoadStart();
    
    /**
     * Callback event, end load.
     */
    public void onLoadEnd();
}
