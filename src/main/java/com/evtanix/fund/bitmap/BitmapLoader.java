/*
 * Decodes drawable resources into bitmaps and scales them; the Context overload only resolves the
 * Resources and calls the Resources overload.
 */
package com.evtanix.fund.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 位图加载
 */
public final class BitmapLoader {

	private BitmapLoader() {
	}

	/**
	 * 解码资源图片
	 * 
	 * @return 资源不是位图时返回 null
	 */
	public static Bitmap loadBitmap(Resources resources, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Asks for 2 bytes per pixel instead of 4 with no alpha channel, though the decoder may
		// still choose another config.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(resources, resId, options);
	}

	public static Bitmap loadBitmap(Context context, int resId) {
		return loadBitmap(context.getResources(), resId);
	}

	/**
	 * 把位图缩放到给定的高和宽；位图为 null 或尺寸无效时原样返回
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int height, int width) {
		if (bitmap == null || height <= 0 || width <= 0) {
			return bitmap;
		}
		// The parameters run height then width, while createScaledBitmap takes width then height,
		// so they are swapped here; filtering is on.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
