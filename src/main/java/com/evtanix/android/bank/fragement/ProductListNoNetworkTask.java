/*
 * Runnable for the no-network state of the product list. While the fragment is added, it cancels
 * any HxToast. When isDataViewsReady holds, it hides the content and loading views, shows the
 * no-network view and completes productListView's refresh.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;

final class ProductListNoNetworkTask implements Runnable
{
	final ProductListFragment fragment;

	ProductListNoNetworkTask(ProductListFragment productListFragment)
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
				fragment.getActivity().findViewById(R.id.network_inavailable).setVisibility(View.VISIBLE);
				fragment.getActivity().findViewById(R.id.view_data_loading).setVisibility(View.GONE);
				fragment.productListView.onRefreshComplete();
			}
		}
	}
}
