package com.evtanix.android.fundtrade.obj;

import java.util.Map;

/**
 * 成交查询条件实体类
 */
public final class PageQuery {
	
	/**
	 * 查询条件，默认为空
	 */
	public String queryKey = null;
	
	/**
	 * 每一页记录条数，默认为100
	 */
	public int pageSize = 100;
	
	/**
	 * 扩展字段，默认为空
	 */
	public Map extras = null;
	
	/**
	 * 结果集合号，默认为0
	 */
	public int pageIndex = 0;
	
	/**
	 * 查询是否读取缓存，默认开启缓存，true为开启缓存，false为关闭缓存
	 */
	public boolean cacheEnabled = true;
	
	/**
	 * 是否附带设备标识（key1/key2），默认不附带
	 */
	public boolean needDeviceKeys = false;

}
