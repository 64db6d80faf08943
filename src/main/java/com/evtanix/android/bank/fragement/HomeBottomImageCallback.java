/*
 * Image-load callback for the home fragment's bottom image. Each loaded drawable becomes the
 * background of the single view passed in at construction, replacing any earlier one.
 */
package com.evtanix.android.bank.fragement;

import android.graphics.drawable.Drawable;

import com.evtanix.android.manager.ImageCallback;
import com.evtanix.fund.bitmap.HexinFundImageView;

final class HomeBottomImageCallback implements ImageCallback
{
	private final HexinFundImageView imageView;

	final HomeFragment fragment;

	HomeBottomImageCallback(HomeFragment homeFragment, HexinFundImageView targetView)
	{
		this.fragment = homeFragment;
		this.imageView = targetView;
	}

	public final void imageLoaded(Drawable drawable)
	{
		this.imageView.setBackgroundDrawable(drawable);
	}
}
