package com.evtanix.android.bank.widget;

/**
 * Tab select listener
 *
 */
public interface TabSelectListener {
    
    /**
     * Called when the new index is selected.
     * 
     * @param index the new selected index.
     */
    public void onSelect(int index);

}
