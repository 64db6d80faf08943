package com.evtanix.android.bank.fragement;

final class RevenueContrastRefreshTask implements Runnable
{
	final RevenueContrastFragment fragment;

	RevenueContrastRefreshTask(RevenueContrastFragment revenueContrastFragment)
	{
		fragment = revenueContrastFragment;
	}

	/**
	 * Calls showFundData on the fragment each time this task runs.
	 */
	public final void run()
	{
		fragment.showFundData();
	}
}
