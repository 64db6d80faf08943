/*
 * Callback that AsyncImageLoader.loadDrawable takes to receive the loaded drawable.
 */
package com.evtanix.android.manager;

import android.graphics.drawable.Drawable;

/**
 * 图片加载完成后的回调接口
 */
public interface ImageCallback {
	public void imageLoaded(Drawable imageDrawable);
}
