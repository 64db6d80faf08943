/*
 * Image-load callback that sets a loaded drawable as the background of the icon view captured at
 * bind time. ProductListAdapter2 creates one for each getView call.
 */
package com.evtanix.android.bank.widget;

import android.graphics.drawable.Drawable;

import com.evtanix.android.manager.ImageCallback;
import com.evtanix.fund.bitmap.HexinFundImageView;

final class ProductImageCallback2 implements ImageCallback
{
	final ProductListAdapter2 adapter;

	private final HexinFundImageView imageView;

	ProductImageCallback2( ProductListAdapter2 paramProductListAdapter, HexinFundImageView img )
	{
		this.adapter = paramProductListAdapter;
		this.imageView = img;
	}

	public final void imageLoaded( Drawable drawable )
	{
		this.imageView.setBackgroundDrawable( drawable );
	}
}
