/*
 * Runnable that calls LogConfig.close() and then puts product detail into its loading state. The
 * content and no-network views are hidden, the error notice is made invisible and the loading view
 * is shown.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;
import com.evtanix.android.ccb.R;
import com.evtanix.android.util.LogConfig;

final class ProductDetailLoadingTask implements Runnable
{
	final ProductDetailFragment fragment;

	ProductDetailLoadingTask(ProductDetailFragment productDetailFragment)
	{
		fragment = productDetailFragment;
	}

	public final void run()
	{
		LogConfig.close();
		fragment.getActivity().findViewById(R.id.data_normal_content).setVisibility(View.GONE);
		fragment.networkUnavailableView.setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps the notice's space in the layout.
		fragment.getActivity().findViewById(R.id.notice_load_net_data_error).setVisibility(View.INVISIBLE);
		fragment.dataLoadingView.setVisibility(View.VISIBLE);
	}
}
