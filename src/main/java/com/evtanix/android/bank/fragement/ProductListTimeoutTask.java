/*
 * Runnable for a timed-out product list load, giving the same view states as the failure task.
 * While the fragment is added, it cancels any HxToast. Once isDataViewsReady holds, it hides the
 * content and no-network views, shows the loading view with its error notice and completes
 * productListView's refresh.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;

final class ProductListTimeoutTask implements Runnable
{
	final ProductListFragment fragment;

	ProductListTimeoutTask(ProductListFragment productListFragment)
	{
		fragment = productListFragment;
	}

	public final void run()
	{
		if (fragment.isAdded())
		{
			HxToast.cancelCurrent();
			if (fragment.isDataViewsReady())
			{
				fragment.getActivity().findViewById(R.id.data_normal_content).setVisibility(View.GONE);
				fragment.getActivity().findViewById(R.id.view_data_loading).setVisibility(View.VISIBLE);
				fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(View.VISIBLE);
				fragment.getActivity().findViewById(R.id.network_inavailable).setVisibility(View.GONE);
				fragment.productListView.onRefreshComplete();
			}
		}
	}
}
