/*
 * Serializable holder for one record that ties user, manager and product fields together, with
 * each value, times and status included, stored as a string behind a plain getter and setter. No
 * method parses, checks or converts anything, so format rules and null handling fall to whoever
 * fills or reads the object.
 */
package com.evtanix.android.manager;

import java.io.Serializable;

public class MyYuyueDataModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	//serialVersionUID适用于Java的序列化机制。简而言之，JVM会对比传入的serialVersionUID和序列化对象的serialVersionUID
	private String customType;/**客户类型*/
    private String id;/**序号ID*/
    private String managerGuid;/**理财经理号*/
    private String orderTime;/**预约时间*/
    private String pctCode;/**产品代码*/
    private String pctName;/**产品名称*/
    private String pctType;/**产品种类*/
    private String remark;/**理财经理给客户的备注*/
    private String siteCode;/**理财经理所属机构号*/
    private String status;/**预约的状态*/
    private String userGuid;/**用户ID*/
    private String userName;/**用户名称*/
    private String userPhone;/**手机号码*/
    

	public String getCustomType() {
		return customType;
	}


	public void setCustomType(String customType) {
		this.customType = customType;
	}


	/**
	 * id is a string like the rest of the fields; nothing here ensures it is unique or non-null.
	 */
	public String getId() {
		return id;
	}

	
	public void setId(String id) {
		this.id = id;
	}

	
	public String getManagerGuid() {
		return managerGuid;
	}

	
	public void setManagerGuid(String managerGuid) {
		this.managerGuid = managerGuid;
	}

	
	/**
	 * orderTime is kept as text, so comparing or sorting by it depends on a string format this
	 * class does not enforce.
	 */
	public String getOrderTime() {
		return orderTime;
	}

	
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	
	public String getPctCode() {
		return pctCode;
	}

	
	public void setPctCode(String pctCode) {
		this.pctCode = pctCode;
	}

	
	public String getPctName() {
		return pctName;
	}

	
	public void setPctName(String pctName) {
		this.pctName = pctName;
	}

	
	public String getPctType() {
		return pctType;
	}

	
	public void setPctType(String pctType) {
		this.pctType = pctType;
	}

	
	public String getRemark() {
		return remark;
	}

	
	public void setRemark(String remark) {
		this.remark = remark;
	}

	
	public String getSiteCode() {
		return siteCode;
	}

	
	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	
	/**
	 * status is an unrestricted string; no set of allowed values is defined here.
	 */
	public String getStatus() {
		return status;
	}

	
	public void setStatus(String status) {
		this.status = status;
	}

	
	public String getUserGuid() {
		return userGuid;
	}

	
	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}

	
	public String getUserName() {
		return userName;
	}

	
	public void setUserName(String userName) {
		this.userName = userName;
	}

	
	public String getUserPhone() {
		return userPhone;
	}

	
	/**
	 * The value is stored as given, with no format check.
	 */
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

}
