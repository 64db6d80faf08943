/*
 * Runnable whose run() cancels the HxToast currently shown; it keeps the fragment it was created
 * for.
 */
package com.evtanix.android.bank.fragement;

import com.evtanix.android.bank.widget.HxToast;

final class DismissLoadingTask implements Runnable
{
	final BaseFragment fragment;

	DismissLoadingTask(BaseFragment baseFragment)
	{
		fragment = baseFragment;
		return;
	}

	public final void run()
	{
		HxToast.cancelCurrent();
		return ;
	}
}
