/*
 * Runnable that switches the product detail screen to its no-network state. It hides the normal
 * content found through the activity and shows the fragment's networkUnavailableView.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;
import com.evtanix.android.ccb.R;

final class ProductDetailEmptyTask implements Runnable
{
	final ProductDetailFragment fragment;

	ProductDetailEmptyTask(ProductDetailFragment productDetailFragment)
	{
		fragment = productDetailFragment;
	}

	public final void run()
	{
		fragment.getActivity().findViewById(R.id.data_normal_content).setVisibility(View.GONE);
		fragment.networkUnavailableView.setVisibility(View.VISIBLE);
	}
}
