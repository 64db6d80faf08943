/*
 * Runnable that delivers a fetched product list to the fragment. It ends the refresh and stores
 * the list. If the fragment is visible, it draws the list at once and shows the no-data state for
 * a null or empty list. Otherwise it flags the fragment to refresh later.
 */
package com.evtanix.android.bank.fragement;

import java.util.ArrayList;

final class ProductListUpdateTask implements Runnable
{
	private final ArrayList products;
	final ProductListFragment fragment;

	ProductListUpdateTask(ProductListFragment productListFragment, ArrayList productList)
	{
		fragment = productListFragment;
		products = productList;
	}

	public final void run()
	{
		if (fragment.isAdded())
		{
			fragment.productListView.onRefreshComplete();
			fragment.productList = products;
			if (fragment.isVisible())
			{
				
				fragment.showProductList();
				if ((fragment.productList == null) || (fragment.productList.size() <= 0))
				{
					fragment.hideOptionViewsAndShowNoData();
				}
			}
			else
			{
				
				fragment.setNeedRefresh();
			}
		}
	}
}
