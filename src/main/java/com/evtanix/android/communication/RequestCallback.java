package com.evtanix.android.communication;

/**
 * 网络请求的回调接口，由 RequestExecutor 在主线程中调用
 */
public interface RequestCallback {
	/**
	 * @param url 请求时传入的url
	 * @param data 返回内容（byte[]）
	 */
	public void receive(String url, Object data);

	public void notifyRequestSuccess(String url);

	public void notifyRequestFail(String url);

	public void notifyRequestTimeout(String url);

	/**
	 * 网络不可用
	 */
	public default void notifyNetworkInavailable(String url) {
	}

	public void showWatingDialog();
}
