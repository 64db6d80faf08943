/*
 * Three callbacks marking the start, completion and failure of a refresh.
 */
package com.evtanix.android.bank.widget;

public abstract interface ManageRefreshListener
{
	public abstract void onRefreshStart();

	public abstract void onRefreshComplete();

	public abstract void onRefreshFailed();
}
