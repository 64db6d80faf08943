package com.evtanix.android.bank.fragement;

import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;

final class ProductListTimeoutTask implements Runnable
{
	final ProductListFragment fragment;

	ProductListTimeoutTask(ProductListFragment productListFragment)
	{
		fragment = productListFragment;
	}

	/**
	 * Timeout: removes any toast at once, then hides the content, shows the loading view and error
	 * notice, and stops the refresh indicator.
	 */
	public final void run()
	{
		if (fragment.isAdded())
		{
			HxToast.cancelCurrent();
			if (fragment.isDataViewsReady())
			{
				fragment.getActivity().findViewById(R.id.data_normal_content).setVisibility(8);
				fragment.getActivity().findViewById(R.id.view_data_loading).setVisibility(0);
				fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(0);
				fragment.getActivity().findViewById(R.id.network_inavailable).setVisibility(8);
				fragment.productListView.onRefreshComplete();
			}
		}
	}
}
