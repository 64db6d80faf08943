/*
 * ProductListCallback whose refresh() only hides the product list fragment's drop-downs; it loads
 * no data.
 */
package com.evtanix.android.bank.fragement;

final class ProductListRefreshCallback implements ProductListCallback
{
	final ProductListFragment fragment;

	ProductListRefreshCallback(ProductListFragment productListFragment)
	{
		fragment = productListFragment;
	}

	@Override
	public final void refresh()
	{
		fragment.hideDropDowns();
	}
}
