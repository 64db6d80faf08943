package com.evtanix.android.bank.widget;

/**
 * The callback of the PageList.
 *
 */
public interface NewsPageCallback {

    /**
     * Callback event, start load.
     */
    public void onLoadStart();

    /**
     * Callback event, end load.
     */
    public void onLoadEnd();

}
