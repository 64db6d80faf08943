package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which can't be had here.
 * The SDK's engine; nothing here needs starting, so start, stop and destroy do nothing.
 */
public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
	}
}
