/*
 * ImageView that tracks the one bitmap it decoded itself, so loadDrawable can recycle the previous
 * bitmap before loading the next and callers can free it early through releaseBitmap.
 */
package com.evtanix.fund.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可以加载并释放自己解码的资源位图的 ImageView
 */
public class HexinFundImageView extends ImageView {

	/** 由 loadDrawable 解码的位图 */
	private Bitmap bitmap;

	public HexinFundImageView(Context context) {
		super(context);
	}

	public HexinFundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HexinFundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 解码资源图片并显示，之前加载的位图被释放
	 */
	public void loadDrawable(int resId) {
		releaseBitmap();
		bitmap = BitmapLoader.loadBitmap(getContext(), resId);
		if (bitmap != null) {
			setImageBitmap(bitmap);
		} else {
			// When decoding yields null, for example for an XML drawable, the view loads the
			// resource itself and no bitmap is tracked for recycling.
			setImageResource(resId);
		}
	}

	/**
	 * 释放 loadDrawable 加载的位图
	 */
	public void releaseBitmap() {
		if (bitmap != null) {
			// Detaches the bitmap from the view before recycling it, so the view never draws a
			// recycled bitmap.
			setImageDrawable(null);
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmap = null;
		}
	}
}
