/*
 * One-method callback interface; refresh() takes no arguments and returns nothing.
 */
package com.evtanix.android.bank.fragement;

public abstract interface ProductListCallback
{
	public abstract void refresh();
}
