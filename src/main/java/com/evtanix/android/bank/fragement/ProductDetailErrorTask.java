package com.evtanix.android.bank.fragement;

import com.evtanix.android.ccb.R;

final class ProductDetailErrorTask implements Runnable
{
	final ProductDetailFragment fragment;

	ProductDetailErrorTask(ProductDetailFragment productDetailFragment)
	{
		fragment = productDetailFragment;
	}

	/**
	 * The error state keeps the loading view visible and shows the error notice with it; the
	 * no-network view is left unchanged.
	 */
	public final void run()
	{
		fragment.getActivity().findViewById(R.id.data_normal_content).setVisibility(8);
		fragment.dataLoadingView.setVisibility(0);
		fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(0);
	}
}
