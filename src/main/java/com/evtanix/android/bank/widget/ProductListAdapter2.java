/*
 * Adapter for a CCBLCCPProductContainer's product list. It holds a fixed-product list and an
 * open-product list but shows only one at a time. Each setter refills its list and switches the
 * adapter to it, so the last setter called decides what getCount, getItem and getView read. Rows
 * bind name, expected yield, type, minimum amount, a period value and the container's periodLabel,
 * and request the picture through AsyncImageLoader.
 */
package com.evtanix.android.bank.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.AsyncImageLoader;
import com.evtanix.android.manager.CCBFixProductModel;
import com.evtanix.android.manager.CCBOpenProductModel;
import com.evtanix.fund.bitmap.HexinFundImageView;

import java.util.ArrayList;
import java.util.List;

final class ProductListAdapter2 extends BaseAdapter
{
	final CCBLCCPProductContainer container;
	/**
	 * Both lists are private and only refilled in place by the setters, never replaced.
	 */
	private List openProducts = new ArrayList();

	private List fixProducts = new ArrayList();

	// 1: 显示 fixProducts, 2: 显示 openProducts
	private int listType = 1;

	ProductListAdapter2( CCBLCCPProductContainer cCBLCCPProductContainer )
	{
		this.container = cCBLCCPProductContainer;
	}


	/**
	 * Copies the fixed products and selects list type 1; a null argument yields an empty list. No
	 * notifyDataSetChanged is sent here.
	 */
	@SuppressWarnings("unchecked")
	public final void setFixProducts( ArrayList products )
	{
		this.fixProducts.clear();

		if ( products != null )
		{
			this.fixProducts.addAll( products );
		}

		this.listType = 1;
	}

	/**
	 * Mirrors setFixProducts for open products and selects list type 2.
	 */
	@SuppressWarnings("unchecked")
	public final void setOpenProducts( ArrayList products )
	{
		this.openProducts.clear();

		if ( products != null )
		{
			this.openProducts.addAll( products );
		}

		this.listType = 2;
	}

	
	/**
	 * Any listType other than 1 reads the open list.
	 */
	public final int getCount()
	{
		return this.listType == 1 ? this.fixProducts.size() : this.openProducts.size();
	}

	
	public final Object getItem( int paramInt )
	{
		return this.listType == 1 ? this.fixProducts.get( paramInt ) : this.openProducts.get( paramInt );
	}

	
	public final long getItemId( int i )
	{
		return i;
	}

	
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		ProductViewHolder2 holder = null;

		// New rows cache their seven child views in a ProductViewHolder2 kept as the tag; recycled
		// rows read the holder back.
		if ( convertView == null )
		{
			convertView = CCBLCCPProductContainer.inflate( this.container.getContext(), R.layout.ccb_lccp_product_item,
					null );
			holder = new ProductViewHolder2();
			holder.iconView = (HexinFundImageView) convertView.findViewById( R.id.bank_icon );
			holder.nameView = ( (TextView) convertView.findViewById( R.id.item1_name ) );
			holder.yieldView = ( (TextView) convertView.findViewById( R.id.item2_value ) );
			holder.typeView = ( (TextView) convertView.findViewById( R.id.item3 ) );
			holder.lowestValueView = ( (TextView) convertView.findViewById( R.id.item4_value ) );
			holder.daysView = ( (TextView) convertView.findViewById( R.id.item5 ) );
			holder.labelView = ( (TextView) convertView.findViewById( R.id.item5_name ) );

			convertView.setTag( holder );
		}
		else
		{
			holder = (ProductViewHolder2) convertView.getTag();
		}

		String name = null;
		String amount = null;
		String type = null;
		String lowest = null;
		String days = null;
		String pic = null;

		// Both models fill the same six slots from different getters. Fixed products supply
		// investment lowest value and investment days, while open products supply first lowest
		// value and getSubdeductionype.
		if ( this.listType == 1 )
		{
			CCBFixProductModel data2 = (CCBFixProductModel) this.fixProducts.get( position );
			name = data2.getPctName();
			amount = data2.getExpannualyield();
			type = data2.getPctType();
			lowest = data2.getInvestlowestval();
			days = data2.getInvestdays();
			pic = data2.getPicPath1();
		}
		else
		{
			CCBOpenProductModel data = (CCBOpenProductModel) this.openProducts.get( position );
			name = data.getPctName();
			// Only the open product's yield is trimmed before display.
			amount = data.getExpannualyield().trim();
			type = data.getPctType();
			lowest = data.getFirstlowestval();
			days = data.getSubdeductionype();
			pic = data.getPicPath1();
		}

		holder.nameView.setText( name );
		holder.yieldView.setText( amount );
		holder.typeView.setText( type );
		holder.lowestValueView.setText( lowest );
		holder.daysView.setText( days );
		// The label comes from the container, so it is the same on every row whichever list is
		// shown.
		holder.labelView.setText( this.container.periodLabel );

		// The icon is found again rather than taken from the holder. The loader receives the pic
		// path, the container's resources and R.drawable.bank_icon_default.
		HexinFundImageView img = (HexinFundImageView) convertView.findViewById( R.id.bank_icon );
		AsyncImageLoader.loadDrawable( pic, new ProductImageCallback2( this, img ),
				this.container.getResources(), R.drawable.bank_icon_default );

		return convertView;
	}

	
	/**
	 * A null observer is ignored instead of being handed to BaseAdapter.
	 */
	public final void unregisterDataSetObserver( DataSetObserver paramDataSetObserver )
	{
		if ( paramDataSetObserver != null )
		{
			super.unregisterDataSetObserver( paramDataSetObserver );
		}
	}
}
