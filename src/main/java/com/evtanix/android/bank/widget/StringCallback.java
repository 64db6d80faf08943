package com.evtanix.android.bank.widget;

/**
 * The string value callback.
 *
 */
public interface StringCallback {
    
    /**
     * Receives the selected string value.
     */
    public void onSelected(String value);
}
