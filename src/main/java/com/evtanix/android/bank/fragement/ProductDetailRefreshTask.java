/*
 * Runnable that calls LogConfig.close(), switches product detail back to its content view and
 * redraws it through refreshProductDetail.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;
import com.evtanix.android.ccb.R;
import com.evtanix.android.util.LogConfig;

final class ProductDetailRefreshTask implements Runnable
{
	final ProductDetailFragment fragment;

	ProductDetailRefreshTask(ProductDetailFragment productDetailFragment)
	{
		fragment = productDetailFragment;
	}

	public final void run()
	{
		LogConfig.close();
		// The view work is skipped once the fragment is detached, since getActivity() would then
		// return null.
		if (fragment.isAdded())
		{
			fragment.dataLoadingView.setVisibility(View.GONE);
			fragment.networkUnavailableView.setVisibility(View.GONE);
			fragment.getActivity().findViewById(R.id.data_normal_content).setVisibility(View.VISIBLE);
			fragment.refreshProductDetail();
			
		}
	}
}
