package com.evtanix.android.bank.widget;

/**
 * Index item click listener.
 *
 */
public interface IndexClickListener {
    
    /**
     * Receives the index of the clicked item.
     */
    public void onClick(int index);
}
