/*
 * Loads drawables and delivers them through a Handler that wraps the caller's ImageCallback.
 * Results are kept in the static imageCache as SoftReferences, keyed by a hash of the URL or by
 * the resource id as text, so the garbage collector may clear them and a cleared entry is loaded
 * again. Empty URLs fall back to the default resource; other cache misses start an ImageLoadThread
 * with the key, URL, handler and default id.
 */
package com.evtanix.android.manager;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.evtanix.android.util.UrlHashUtil;
import com.evtanix.fund.storage.LocalStreamLoader;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {
	static Map imageCache = new HashMap();

	public static void loadDrawable(String imageUrl,
			final ImageCallback imageCallback, Resources resource, int defaultId) {
		Handler handler = new ImageLoadHandler(imageCallback);

		if (imageUrl == null || "".equals(imageUrl)) {
			loadResDrawable(resource, defaultId, handler);
			return;
		}
		
		String key = UrlHashUtil.hashUrl(imageUrl);
		// 如果缓存过就直接获取
		if (imageCache.containsKey(key)) {
			SoftReference softReference = (SoftReference) imageCache.get(key);
			// A cleared reference falls through to a fresh load on a new thread.
			if (softReference.get() != null) {
				handler.sendMessage(handler.obtainMessage(0, softReference
						.get()));
				return;
			}
		}

		ImageLoadThread imageloadThread = new ImageLoadThread(
				"AsyncImageLoader", key, imageUrl, handler,
				resource, defaultId);
		imageloadThread.start();
	}

	static void loadResDrawable(Resources resource, int defaultId,
			Handler handler) {
		Drawable drawable = null;
		// 资源图片以字符串形式的资源ID作为缓存键
		if (imageCache.containsKey(defaultId + "")) {
			// A resource id such as 42 is cached under the key "42".
			SoftReference softReference = (SoftReference) imageCache
					.get(defaultId + "");
			if (softReference.get() != null) {
				drawable = (Drawable) softReference.get();
			}
		}
		if (drawable == null) {
			// With no Resources or a zero id, nothing is loaded and a message carrying null is
			// still sent.
			if (resource != null && defaultId != 0) {
				drawable = resource.getDrawable(defaultId);
				imageCache.put(defaultId + "", new SoftReference(drawable));
			}
		}
		handler.sendMessage(handler.obtainMessage(0, drawable));
		return;
	}

	protected static InputStream loadImageFromLocal(String url) {
		try {
			return LocalStreamLoader.load(url);
		} catch (Exception e) {
			// Any failure is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	protected static InputStream loadImageFromUrl(String url) {
		URL m;
		InputStream i = null;

		try {
			m = new URL(url);
			i = (InputStream) m.openStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null when the URL is malformed or cannot be opened.
		return i;
	}
}
