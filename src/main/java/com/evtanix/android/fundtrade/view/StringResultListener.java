/*
 * Callback interface that delivers one string result to its implementer.
 */
package com.evtanix.android.fundtrade.view;

public interface StringResultListener
{
	public void onResult(String resultString);
}
