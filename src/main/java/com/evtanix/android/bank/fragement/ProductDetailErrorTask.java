/*
 * Runnable for the product detail load-error state. It hides the normal content, shows the loading
 * view and makes the load-error notice visible. It touches views, so it must run on the UI thread.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;
import com.evtanix.android.ccb.R;

final class ProductDetailErrorTask implements Runnable
{
	final ProductDetailFragment fragment;

	ProductDetailErrorTask(ProductDetailFragment productDetailFragment)
	{
		fragment = productDetailFragment;
	}

	public final void run()
	{
		fragment.getActivity().findViewById(R.id.data_normal_content).setVisibility(View.GONE);
		fragment.dataLoadingView.setVisibility(View.VISIBLE);
		fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(View.VISIBLE);
	}
}
