/*
 * Holds one global stock row's code, name, price, change and rate, all as strings, with a link to
 * its fragment.
 */
package com.evtanix.android.bank.ifund.fragment;

final class GlobalStockListItem {
    final GlobalStockListFragment fragment;
    String code;
    String name;
    String nav;
    String change;
    String rate;

    GlobalStockListItem(GlobalStockListFragment globalStockListFragment) {
        this.fragment = globalStockListFragment;
    }
}
