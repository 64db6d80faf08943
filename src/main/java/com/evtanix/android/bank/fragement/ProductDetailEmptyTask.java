package com.evtanix.android.bank.fragement;

import com.evtanix.android.ccb.R;

final class ProductDetailEmptyTask implements Runnable
{
	final ProductDetailFragment fragment;

	ProductDetailEmptyTask(ProductDetailFragment productDetailFragment)
	{
		fragment = productDetailFragment;
	}

	/**
	 * Hides the content and shows the no-network view; other views keep their current visibility.
	 */
	public final void run()
	{
		fragment.getActivity().findViewById(R.id.data_normal_content).setVisibility(8);
		fragment.networkUnavailableView.setVisibility(0);
	}
}
