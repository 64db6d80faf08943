package com.evtanix.android.fundtrade.fragment;

/**
 * search item
 */
public final class BuyItem {
    /** name of item */
    public String name;
    /** code of item */
    public String code;
    /** kind of item */
    public String kind;
    
    /** parent fragment */
    final BuyFragment fragment;
    
    /**
     * construct
     * 
     * @param fragment fragment
     */
    public BuyItem(BuyFragment fragment) {
        // Only the owning fragment is set here; name, code and kind are filled in by the caller.
        this.fragment = fragment;
    }
}
