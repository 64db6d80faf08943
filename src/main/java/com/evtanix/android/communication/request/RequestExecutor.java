/*
 * Runs each HTTP call on a new worker thread and sends every callback through one main-looper
 * Handler, so callbacks run on the main thread. The waiting dialog is posted before the worker
 * starts, so it runs ahead of the result callback in the same queue. The worker checks
 * connectivity, calls request, and maps the outcome to one of four states that deliver turns into
 * callbacks. A null body means GET; executePost always supplies a body, even when it is empty.
 */
package com.evtanix.android.communication.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.HttpResponseCache;
import android.os.Handler;
import android.os.Looper;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.manager.HXNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * HTTP 请求的执行者：请求在后台线程中执行，回调在主线程中依次为 showWatingDialog、
 * receive(url, byte[]) 和 notifyRequestSuccess(url)，或 notifyRequestFail、
 * notifyRequestTimeout、notifyNetworkInavailable 之一。回调中的 url 即请求时传入的字符串。
 */
public class RequestExecutor {
	/**
	 * Milliseconds; exceeding either limit raises SocketTimeoutException, which is reported as a
	 * timeout.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 20000;
	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes for the on-disk response cache.
	 */
	private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

	private static final int STATE_SUCCESS = 0;
	private static final int STATE_FAIL = 1;
	private static final int STATE_TIMEOUT = 2;
	private static final int STATE_NETWORK_INAVAILABLE = 3;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public RequestExecutor() {
	}

	/**
	 * 安装 http 缓存（缓存目录下的 http 目录）；已安装或不支持时不做任何事
	 */
	public static void installHttpCache() {
		BankFinancingApplication application = BankFinancingApplication.instance;
		if (application == null) {
			return;
		}
		try {
			// An already installed cache is kept, so repeated calls do nothing; any install
			// failure is printed and requests then run without a cache.
			if (HttpResponseCache.getInstalled() == null) {
				HttpResponseCache.install(new File(application.getCacheDir(), "http"), HTTP_CACHE_SIZE);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void executeGet(RequestCallback callback, String url) {
		execute(callback, url, null);
	}

	/**
	 * @param params HXNameValuePair 列表，以表单形式（application/x-www-form-urlencoded）发送
	 */
	public void executePost(RequestCallback callback, String url, List params) {
		// The form body is built on the caller's thread, so a list element that is not an
		// HXNameValuePair throws ClassCastException to the caller before any dialog appears.
		execute(callback, url, buildFormBody(params));
	}

	private void execute(final RequestCallback callback, final String url, final byte[] body) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.showWatingDialog();
			}
		});
		new Thread("RequestExecutor") {
			@Override
			public void run() {
				if (!isNetworkAvailable()) {
					deliver(callback, url, STATE_NETWORK_INAVAILABLE, null);
					return;
				}
				try {
					deliver(callback, url, STATE_SUCCESS, request(url, body));
				} catch (SocketTimeoutException e) {
					deliver(callback, url, STATE_TIMEOUT, null);
				} catch (IOException e) {
					e.printStackTrace();
					deliver(callback, url, STATE_FAIL, null);
				} catch (RuntimeException e) {
					e.printStackTrace();
					deliver(callback, url, STATE_FAIL, null);
				}
			}
		}.start();
	}

	private void deliver(final RequestCallback callback, final String url, final int state,
			final byte[] data) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				switch (state) {
				case STATE_SUCCESS:
					// receive gets the bytes before notifyRequestSuccess is called.
					callback.receive(url, data);
					callback.notifyRequestSuccess(url);
					break;
				case STATE_TIMEOUT:
					callback.notifyRequestTimeout(url);
					break;
				case STATE_NETWORK_INAVAILABLE:
					callback.notifyNetworkInavailable(url);
					break;
				default:
					callback.notifyRequestFail(url);
					break;
				}
			}
		});
	}

	/**
	 * 执行请求并读出返回内容；状态码不是 2xx 时抛出 IOException
	 */
	private static byte[] request(String url, byte[] body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			if (body != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				connection.setFixedLengthStreamingMode(body.length);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			}
			int code = connection.getResponseCode();
			// Any status outside 200–299, for example 404 or 500, becomes an IOException and so a
			// failure callback; the body is not read.
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " " + url);
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream result = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					result.write(buffer, 0, count);
				}
				return result.toByteArray();
			} finally {
				in.close();
			}
		} finally {
			// Runs even when the status check throws, releasing the connection.
			connection.disconnect();
		}
	}

	private static byte[] buildFormBody(List params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (int i = 0; i < params.size(); i++) {
				HXNameValuePair pair = (HXNameValuePair) params.get(i);
				// Pairs are joined with '&' in list order, e.g. (a,1),(b,x y) gives "a=1&b=x+y"; a
				// null or empty list gives a zero-length body.
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
			}
		}
		try {
			return sb.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return sb.toString().getBytes();
		}
	}

	private static String encode(String value) {
		// A null name or value becomes empty, so the pair ("k", null) encodes as "k=".
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * 没有 Application 时按网络可用处理
	 */
	private static boolean isNetworkAvailable() {
		BankFinancingApplication application = BankFinancingApplication.instance;
		// With no application instance the check cannot run, so the request is attempted anyway.
		if (application == null) {
			return true;
		}
		ConnectivityManager manager = (ConnectivityManager) application
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return true;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, or one that is not connected, leads to the network-unavailable
		// callback.
		return info != null && info.isConnected();
	}
}
