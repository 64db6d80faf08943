package com.evtanix.android.bank.widget;

/**
 * A callback interface with the single method onRefresh, which takes an int index.
 */
public interface RefreshListener {

	public abstract void onRefresh(int index);
}
