/*
 * Image-load callback that sets the delivered drawable as the background of the HexinFundImageView
 * given at construction; each callback is bound to one view.
 */
package com.evtanix.android.bank.ifund.activity;

import android.graphics.drawable.Drawable;

import com.evtanix.android.manager.ImageCallback;
import com.evtanix.fund.bitmap.HexinFundImageView;

final class GJSImageLoadCallback implements ImageCallback {
	final CCBGJSDetailActivity activity;
	private final HexinFundImageView view;

	GJSImageLoadCallback(CCBGJSDetailActivity activity,
			HexinFundImageView view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void imageLoaded(Drawable drawable) {
		view.setBackgroundDrawable(drawable);
	}
}
