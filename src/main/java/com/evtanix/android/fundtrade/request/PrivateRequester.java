/*
 * Each send captures the current generation and runs execute on a fresh thread. execute builds the
 * address, attaches cookies, sends the request, records returned cookies and passes the outcome to
 * deliver, which posts it to the main looper. The cookie store lives in this instance's memory,
 * while the login preferences hold the persisted copy. A non-2xx status still counts as a response
 * with null data; only a thrown exception yields onFailure.
 */
package com.evtanix.android.fundtrade.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.preference.SpHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 基金交易请求的执行者：在工作线程中发送 http 请求，在主线程回调结果。
 * pageIndex 为 0 时发 GET（参数拼在 url 后），为 1 时以表单 POST 参数。
 * 服务器下发的 cookie（会话）在各次请求之间保留；勾选保持登录时会话也存入 login 配置，
 * 重启后未注销则再次发送，注销或取消保持登录后不再使用。cacheEnabled 决定是否使用 http 缓存。
 * flush 丢弃尚未回调的请求结果。
 */
public final class PrivateRequester {

	private static final int TIME_OUT = 30000;

	private final CookieManager cookieManager = new CookieManager();

	private final Handler handler = new Handler(Looper.getMainLooper());

	// 每次 flush 加一，之前发出的请求的结果不再回调
	private volatile int generation = 0;

	/**
	 * 发送请求，结果回调的第二个参数为 query.queryKey 原样的值
	 */
	public void send(final PageQuery query, final RequestCallback listener, final Context context) {
		// Read on the caller thread at send time, so a flush issued after this call discards this
		// result.
		final int sent = generation;
		new Thread(new Runnable() {
			@Override
			public void run() {
				execute(query, listener, sent, context);
			}
		}).start();
	}

	/**
	 * 丢弃所有尚未回调的请求结果
	 */
	public void flush() {
		generation++;
	}

	private void execute(PageQuery query, RequestCallback listener, int sent, Context context) {
		final String key = query.queryKey;
		// Any pageIndex other than 1, not just 0, sends a GET.
		boolean post = query.pageIndex == 1;
		HttpURLConnection connection = null;
		try {
			String params = encodeParams(query.extras);
			String address = key;
			// Parameters are joined with '&' when the key already has a query, e.g. "p?x=1" plus
			// "a=2" gives "p?x=1&a=2", while "p" gives "p?a=2".
			if (!post && params.length() > 0) {
				address += (address.indexOf('?') < 0 ? "?" : "&") + params;
			}
			URL url = new URL(address);
			URI uri = url.toURI();
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(TIME_OUT);
			connection.setReadTimeout(TIME_OUT);
			connection.setUseCaches(query.cacheEnabled);
			// The code expects a Cookie list in the returned map, empty when nothing is stored for
			// this URI.
			Map<String, List<String>> cookies = cookieManager.get(uri, new HashMap<String, List<String>>());
			String kept = SpHelper.getString(context, "login", "session_cookie");
			// The saved cookie is used only when memory holds none for this URI, so it stands in
			// for the in-memory cookies rather than adding to them.
			if (cookies.get("Cookie").isEmpty() && kept.length() > 0 && !LoginManager.isLoggedOut(context)
					&& SpHelper.getBoolean(context, "login", "keep_live_state")) {
				connection.addRequestProperty("Cookie", kept);
			}
			for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
				for (String value : entry.getValue()) {
					connection.addRequestProperty(entry.getKey(), value);
				}
			}
			if (post) {
				byte[] body = params.getBytes("UTF-8");
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				connection.setFixedLengthStreamingMode(body.length);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = connection.getResponseCode();
			// Set-Cookie headers are stored for every response, including error statuses, before
			// the body is read.
			cookieManager.put(uri, connection.getHeaderFields());
			List<String> session = cookieManager.get(uri, new HashMap<String, List<String>>()).get("Cookie");
			// With keep-live off, the saved copy is removed after each response. With it on, all
			// current cookies overwrite it, joined by "; ", e.g. a=1 and b=2 give "a=1; b=2"; an
			// empty list leaves the saved copy unchanged.
			if (!SpHelper.getBoolean(context, "login", "keep_live_state")) {
				SpHelper.remove(context, "login", "session_cookie");
			} else if (!session.isEmpty()) {
				SpHelper.putValue(context, "session_cookie", TextUtils.join("; ", session), "login");
			}
			byte[] data = null;
			if (status >= 200 && status < 300) {
				data = readAll(connection.getInputStream());
			}
			deliver(listener, data, key, false, sent);
		} catch (Exception e) {
			e.printStackTrace();
			deliver(listener, null, key, true, sent);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void deliver(final RequestCallback listener, final byte[] data, final String key, final boolean failed, final int sent) {
		// Without a listener nothing is posted, though the request and the cookie updates have
		// still happened.
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Stale results are dropped: a request sent at 0, followed by a flush that sets 1,
				// sees 0 != 1 and returns early.
				if (sent != generation) {
					return;
				}
				if (failed) {
					listener.onFailure(key);
				} else {
					listener.onResponse(data, key);
				}
			}
		});
	}

	/**
	 * Entries follow the map's iteration order; a null map gives "", and null values encode as
	 * empty, e.g. a="1 2", b=null gives "a=1+2&b=".
	 */
	private static String encodeParams(Map params) throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		if (params == null) {
			return "";
		}
		Iterator iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			if (builder.length() > 0) {
				builder.append('&');
			}
			Object value = entry.getValue();
			builder.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
		}
		return builder.toString();
	}

	/**
	 * Reads the whole body into memory in 4 KB chunks and closes the stream even if a read throws.
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		try {
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
