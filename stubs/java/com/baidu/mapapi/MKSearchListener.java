package com.baidu.mapapi;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which can't be had here.
 * Gets MKSearch's results on the main thread; error is 0, or MKSearch.ERROR_RESULT_NOT_FOUND
 * when nothing matched (the result is then empty).
 */
public interface MKSearchListener {

	void onGetPoiResult(MKPoiResult result, int type, int error);
}
