/*
 * Image-load callback for the home fragment's background image. Whenever a drawable arrives, it
 * becomes the background of the view given at construction. Each instance serves exactly one
 * target view.
 */
package com.evtanix.android.bank.fragement;

import android.graphics.drawable.Drawable;

import com.evtanix.android.manager.ImageCallback;
import com.evtanix.fund.bitmap.HexinFundImageView;

final class HomeBackgroundImageCallback implements ImageCallback
{
	private final HexinFundImageView imageView;

	final HomeFragment fragment;

	HomeBackgroundImageCallback(HomeFragment homeFragment, HexinFundImageView targetView)
	{
		this.fragment = homeFragment;
		this.imageView = targetView;
	}

	public final void imageLoaded(Drawable drawable)
	{
		this.imageView.setBackgroundDrawable(drawable);
	}
}
