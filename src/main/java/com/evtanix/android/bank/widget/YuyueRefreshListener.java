/*
 * Callbacks announcing that a YuyuePageList refresh started, completed or failed.
 */
package com.evtanix.android.bank.widget;

public abstract interface YuyueRefreshListener
{
	public abstract void onRefreshStart();

	public abstract void onRefreshComplete();

	public abstract void onRefreshFailed();
}
