/*
 * An image-load callback that sets the loaded drawable as the background of the product row icon
 * view it was created with.
 */
package com.evtanix.android.bank.widget;

import android.graphics.drawable.Drawable;

import com.evtanix.android.manager.ImageCallback;
import com.evtanix.fund.bitmap.HexinFundImageView;

final class ProductImageCallback implements ImageCallback {
	final ProductListAdapter adapter;
	private final HexinFundImageView icon;

	ProductImageCallback(ProductListAdapter productAdapter, HexinFundImageView imageview) {
		adapter = productAdapter;
		icon = imageview;
	}

	public final void imageLoaded(Drawable drawable) {
		icon.setBackgroundDrawable(drawable);
	}
}
