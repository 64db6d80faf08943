/*
 * Image-load callback for the home fragment's top image. A loaded drawable is set as the
 * background of the one view bound at construction, not as its image content.
 */
package com.evtanix.android.bank.fragement;

import android.graphics.drawable.Drawable;

import com.evtanix.android.manager.ImageCallback;
import com.evtanix.fund.bitmap.HexinFundImageView;

final class HomeTopImageCallback implements ImageCallback
{
	private final HexinFundImageView imageView;
	final HomeFragment fragment;

	HomeTopImageCallback(HomeFragment homeFragment, HexinFundImageView targetView)
	{
		this.fragment = homeFragment;
		this.imageView = targetView;
	}

	public final void imageLoaded(Drawable drawable)
	{
		this.imageView.setBackgroundDrawable(drawable);
	}
}
