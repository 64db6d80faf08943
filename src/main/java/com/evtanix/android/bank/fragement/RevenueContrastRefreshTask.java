package com.evtanix.android.bank.fragement;

final class RevenueContrastRefreshTask implements Runnable
{
	final RevenueContrastFragment fragment;

	RevenueContrastRefreshTask(RevenueContrastFragment revenueContrastFragment)
	{
		fragment = revenueContrastFragment;
	}

	/**
	 * Calls access$400 on the fragment each time this task runs.
	 */
	public final void run()
	{
		RevenueContrastFragment.access$400(fragment);
	}
}
