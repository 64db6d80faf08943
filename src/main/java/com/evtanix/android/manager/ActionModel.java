/*
 * Serializable data holder for a page entry: string fields for id, code, name, path, description,
 * type, three picture paths and status, plus start and end times as longs. The string fields are
 * public and are also exposed through getters and setters. The two times are private and can be
 * reached only through their accessors.
 */
package com.evtanix.android.manager;

import java.io.Serializable;

/**
 * The Class ActionModel.
 */
public class ActionModel implements Serializable {

	/**
	 * A fixed serialVersionUID lets serialized instances be read back after compatible changes to
	 * the fields.
	 */
	private static final long serialVersionUID = 1L;

	// 页面ID
	public String id;

	// 页面编号
	public String pctCode;

	// 页面名称
	public String pctName;

	// 页面路径
	public String path;

	// 页面描述
	public String intro;

	// 页面类型
	public String pcttype;

	// 图片 1
	public String picPath1;

	// 图片 2
	public String picPath2;

	// 图片 3
	public String picPath3;

	// 活动开始时间
	private long starttime;

	// 活动结束时间
	private long endtime;

	// 状态
	public String status;

	public long getEndtime() {
		return endtime;
	}

	public String getId() {
		return id;
	}

	public String getIntro() {
		return intro;
	}

	public String getPath() {
		return path;
	}

	public String getPctCode() {
		return pctCode;
	}

	public String getPctName() {
		return pctName;
	}

	public String getPcttype() {
		return pcttype;
	}

	public String getPicPath1() {
		return picPath1;
	}

	public String getPicPath2() {
		return picPath2;
	}

	public String getPicPath3() {
		return picPath3;
	}

	public long getStarttime() {
		return starttime;
	}

	public String getStatus() {
		return status;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPctCode(String pctCode) {
		this.pctCode = pctCode;
	}

	public void setPctName(String pctName) {
		this.pctName = pctName;
	}

	public void setPcttype(String pcttype) {
		this.pcttype = pcttype;
	}

	public void setPicPath1(String picPath1) {
		this.picPath1 = picPath1;
	}

	public void setPicPath2(String picPath2) {
		this.picPath2 = picPath2;
	}

	public void setPicPath3(String picPath3) {
		this.picPath3 = picPath3;
	}

	/**
	 * setStarttime and setEndtime store values as given, with no check that the start comes before
	 * the end.
	 */
	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
