/*
 * Serializable holder for one push message: text, badge count, sound setting, jump target and the
 * package and activity to open, all Strings defaulting to null. isHasDealWith records whether the
 * message has been handled; it starts false and changes only through setHasDealWith.
 */
package com.evtanix.android.manager;

import java.io.Serializable;

/**
 * 推送消息
 * 
 * 
 */
public class PushItem implements Serializable {

	/**
	 * 推送消息，消息对象
	 */
	private String sound = null;// 是否是需要有声音的提醒
	/**
	 * Kept as a String, so any count must be parsed by the caller.
	 */
	private String badge = null;// 右上角数字
	private String alert = null;// 消息内容
	private String id = null;        // 发送的信息的ID
	private String type = null;// 消息类型
	private String code = null;// 证券代码
	private String name = null;// 证券名称
	private String action = null;// 操作关键字
	private String url = null;   // 链接地址
	private String mainActivity = null;  // 手机银行主Activity名称
	private String mainPackage = null;   // 手机银行包名
	/**
	 * pustTitle, tipType and pushContent are set and read only through the plain accessors further
	 * down.
	 */
	private String pustTitle = null;
	private String tipType = null;
	private String pushContent = null;   // 平台定制的push消息
	
	// 是否处理过
	private boolean isHasDealWith = false;
	
	/**
	 * Creates an empty message; each field is then filled through its setter.
	 */
	public PushItem(){}
	
	/**
	 * Alert消息内容
	 * @return
	 */
	public String getAlert() {
		// Getters return the stored value unchanged, null for any field never set.
		return alert;
	}
	/**
	 * 未读信息条数
	 * @return
	 */
	public String getBadge() {
		return badge;
	}
	
	public String getId() {
		return id;
	}
	/**
	 * 要跳转的页面 操作条件
	 * @return
	 */
	public String getAction() {
		return action;
	}
	/**
	 * 消息类型
	 * @return
	 */
	public String getType() {
		return type;
	}
	/**
	 * 证券代码
	 * @return
	 */
	public String getCode() {
		return code;
	}
	/**
	 * 页面打开链接
	 * @return
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * 是否有声音
	 * @return
	 */
	public String getSound() {
		return sound;
	}
	
	/**
	 * 证券名称
	 * @return
	 */
	public String getName() {return name;}
	
	/**
	 * packageName
	 * @return
	 */
	public String getMainPackage() {
		return mainPackage;
	}
	
	/**
	 * 主activity名称
	 * @return
	 */
	public String getMainActivity() {
		return mainActivity;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}
	
	public void setBadge(String badge) {
		this.badge = badge;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setAction(String action) {
		this.action = action;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setSound(String sound) {
		this.sound = sound;
	}
	
	public void setName(String name) {this.name = name;}
	
	public void setMainPackage(String mainPackage) {
		this.mainPackage = mainPackage;
	}
	
	public void setMainActivity(String mainActivity) {
		this.mainActivity = mainActivity;
	}

	/**
	 * The flag is an ordinary field of a Serializable class, so a handled mark set before
	 * serialization is kept in the deserialized copy.
	 */
	public boolean isHasDealWith() {
		return isHasDealWith;
	}

	public void setHasDealWith(boolean isHasDealWith) {
		this.isHasDealWith = isHasDealWith;
	}

	public String getPustTitle() {
		return pustTitle;
	}

	public void setPustTitle(String pustTitle) {
		this.pustTitle = pustTitle;
	}

	public String getTipType() {
		return tipType;
	}

	public void setTipType(String tipType) {
		this.tipType = tipType;
	}

	public String getPushContent() {
		return pushContent;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}
	
}
