/*
 * Holds one forex row's code, name, price, change and rate as strings, linked to its fragment.
 */
package com.evtanix.android.bank.ifund.fragment;

final class ForexListItem {
    final ForexListFragment fragment;
    String code;
    String name;
    String nav;
    String change;
    String rate;

    ForexListItem(ForexListFragment forexListFragment) {
        this.fragment = forexListFragment;
    }
}
