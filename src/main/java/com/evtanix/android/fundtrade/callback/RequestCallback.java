package com.evtanix.android.fundtrade.callback;

/**
 * 请求结果回调，由 LoginManager / PrivateRequester 在主线程调用。
 */
public interface RequestCallback {

	/**
	 * 请求完成
	 * @param data 返回内容，没有可用内容时为 null
	 * @param url 请求时给出的 url
	 */
	void onResponse(byte[] data, String url);

	/**
	 * 请求失败（网络错误）
	 * @param url 请求时给出的 url
	 */
	void onFailure(String url);
}
