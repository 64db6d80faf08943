package com.evtanix.android.manager;

/**
 * 操作位（首页广告位等）
 */
public class OperateItem {
	/** 操作位编号 */
	public String code;
	/** 点击动作：html、news、fund */
	public String action;
	/** 图片地址 */
	public String pic;
	/** 链接 */
	public String link;
	public String title;
	/** 该操作位原始的json串，用于本地保存 */
	public String jsonStr;
}
