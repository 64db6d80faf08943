package com.evtanix.android.bank.fragement;

import android.view.View;
import com.evtanix.android.ccb.R;

final class ProductListShowDataTask implements Runnable
{
	final ProductListFragment fragment;

	ProductListShowDataTask(ProductListFragment productListFragment)
	{
		fragment = productListFragment;
	}

	/**
	 * Shows the content and hides the loading and no-network views, but only while the fragment is
	 * added and isDataViewsReady returns true.
	 */
	public final void run()
	{
		if ((fragment.isAdded()) && (fragment.isDataViewsReady()))
		{
			fragment.getActivity().findViewById(R.id.data_normal_content).setVisibility(View.VISIBLE);
			fragment.getActivity().findViewById(R.id.view_data_loading).setVisibility(View.GONE);
			fragment.getActivity().findViewById(R.id.network_inavailable).setVisibility(View.GONE);
		}
		
	}
}
