/*
 * Item click handler for the saved list that routes by the item's financing type. "Bank" items
 * replace the content container with a ProductDetailFragment. "Fund" items start
 * ShortManageMoneyActivity. Both receive the item as a Serializable under the key
 * "ProductListItem". A null type or any other value does nothing.
 */
package com.evtanix.android.bank.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.bank.ShortManageMoneyActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.ProductListItem;

final class SavedListItemClickListener implements AdapterView.OnItemClickListener
{
	final SavedListFragment fragment;

	SavedListItemClickListener(SavedListFragment savedListFragment)
	{
		fragment = savedListFragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ProductListItem productItem = (ProductListItem) parent.getItemAtPosition(position);
		String financingType = productItem.getFinancing_type();
		if (financingType != null)
		{
			// equals is case-sensitive, so a type such as "bank" matches neither branch.
			if (financingType.equals("Bank"))
			{
				FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
				ProductDetailFragment productDetailFragment = new ProductDetailFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("ProductListItem", productItem);
				productDetailFragment.setArguments(bundle);
				// The back stack entry lets Back return to the saved list instead of leaving the
				// activity.
				transaction.addToBackStack("ProductDetail");
				transaction.replace(R.id.content, productDetailFragment);
				transaction.commit();
			}
			else if (financingType.equals("Fund"))
			{
				Intent intent = new Intent(fragment.getActivity(), ShortManageMoneyActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("ProductListItem", productItem);
				intent.putExtras(bundle);
				fragment.startActivity(intent);
			}

		}
	}
}
