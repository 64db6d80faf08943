/*
 * Loads one image on its own thread. An http or https address goes through
 * AsyncImageLoader.loadImageFromUrl and anything else through loadImageFromLocal, and the stream
 * is decoded to a Drawable. On success the drawable is cached under key and sent to handler; on
 * any failure, loadResDrawable is asked to deliver the default resource instead.
 */
package com.evtanix.android.manager;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * 在后台加载一张图片（网络地址或本地路径），放入缓存后交给 handler；加载失败时使用默认资源图片
 */
final class ImageLoadThread extends Thread {
	private final String key;
	private final String url;
	private final Handler handler;
	private final Resources resource;
	private final int defaultId;

	ImageLoadThread(String name, String key, String url, Handler handler,
			Resources resource, int defaultId) {
		super(name);
		this.key = key;
		this.url = url;
		this.handler = handler;
		this.resource = resource;
		this.defaultId = defaultId;
	}

	@Override
	public void run() {
		Drawable drawable = null;
		InputStream in = null;
		try {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				in = AsyncImageLoader.loadImageFromUrl(url);
			} else {
				in = AsyncImageLoader.loadImageFromLocal(url);
			}
			if (in != null) {
				// key becomes the drawable's source name. A null result from decoding falls
				// through to the default image.
				drawable = Drawable.createFromStream(in, key);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (drawable == null) {
			AsyncImageLoader.loadResDrawable(resource, defaultId, handler);
			return;
		}
		// A SoftReference lets the cached image be reclaimed under memory pressure, and a failed
		// load leaves no cache entry.
		AsyncImageLoader.imageCache.put(key, new SoftReference(drawable));
		// Sent as what 0 with the drawable as obj, after caching, so the handler can already find
		// it in imageCache.
		handler.sendMessage(handler.obtainMessage(0, drawable));
	}
}
