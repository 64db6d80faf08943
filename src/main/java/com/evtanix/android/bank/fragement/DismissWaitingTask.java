/*
 * TimerTask that closes the city fragment's waiting dialog when it fires, on the Timer's own
 * thread.
 */
package com.evtanix.android.bank.fragement;

import java.util.TimerTask;

final class DismissWaitingTask extends TimerTask
{
	final CityFragment fragment;

	DismissWaitingTask(CityFragment cityFragment)
	{
		fragment = cityFragment;
	}

	public final void run()
	{
		fragment.dismissWatingDialog();
	}
}
