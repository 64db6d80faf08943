/*
 * Data holder for one quote row that HexinFundDataBase keeps in its gjsHqInfos list and table; id
 * drives duplicate checks and removal under the "gjs_info" key.
 */
package com.evtanix.android.manager;

public class GJSHQModel {
	private String id;
	private String secName;
	private String foo1n;
	private String foo2n;
	private String foo3n;
	private String time;

	public String getFoo1n() {
		return foo1n;
	}

	public String getFoo2n() {
		return foo2n;
	}

	public String getFoo3n() {
		return foo3n;
	}

	public String getId() {
		return id;
	}

	public String getSecName() {
		return secName;
	}

	/**
	 * time is a string set by callers and is separate from saveTime.
	 */
	public String getTime() {
		return time;
	}

	public void setFoo1n(String foo1n) {
		this.foo1n = foo1n;
	}

	public void setFoo2n(String foo2n) {
		this.foo2n = foo2n;
	}

	public void setFoo3n(String foo3n) {
		this.foo3n = foo3n;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSecName(String secName) {
		this.secName = secName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 保存时间，用于排序
	 */
	private long saveTime;
	/**
	 * saveObjectToDb sets this to the current time in milliseconds, and it is the ordering column
	 * when the list is reloaded.
	 */
	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	@Override
	public String toString() {
		return "GJSHQModel [id=" + id + ", secName=" + secName + ", foo1n="
				+ foo1n + ", foo2n=" + foo2n + ", foo3n=" + foo3n + ", time="
				+ time + ", saveTime=" + saveTime + "]";
	}
}
