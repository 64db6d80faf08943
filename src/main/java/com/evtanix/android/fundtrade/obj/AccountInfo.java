/*
 * Holds one customer's account profile as string fields filled through setters, and is
 * Serializable so a whole instance can be stored or passed as one object. Getters cover eight of
 * the fourteen fields. The certificate details, trade password, login time, IP and MAC address can
 * only be set, and within this class they are read back only by toString. toString masks the
 * certificate number and password and leaves the other values readable.
 */
package com.evtanix.android.fundtrade.obj;

import java.io.Serializable;

/**
 * 
 * 个人账户信息
 *
 */

public class AccountInfo implements Serializable {
	/**
	 * 客户风险级别
	 */
	private String clientRiskRate;
	/**
	 * 证件类型
	 */
	private String certificateType;
	/**
	 * 证件号
	 */
	private String certificateNo;
	/**
	 * 开户步骤
	 */
	private String openAccoSteps;
	/**
	 * 客户ID
	 */
	private String custId;
	/**
	 * 客户姓名
	 */
	private String investorName;
	/**
	 * 最后登录时间
	 */
	private String lastLogTime;
	/**
	 * 客户当前风险级别
	 */
	private String clientRiskRateText;
	/**
	 * 银行卡数量
	 */
	private String bankCardCount;
	/**
	 * 交易密码
	 */
	private String tradePassword;
	/**
	 * 登录ip
	 */
	private String ipAddress;
	/**
	 * 验证信息
	 */
	private String verifyInfo;
	/**
	 * 绑定手机号
	 */
	private String mobileNumber;
	/**
	 * 登录mac地址
	 */
	private String macAddress;

	/**
	 * bankCardCount is a String like every field here, so a caller that compares or adds card
	 * counts must parse it first; a null or non-numeric value is returned unchanged.
	 */
	public String getBankCardCount() {
		return bankCardCount;
	}

	public String getClientRiskRate() {
		return clientRiskRate;
	}

	public String getClientRiskRateText() {
		return clientRiskRateText;
	}

	public String getCustId() {
		return custId;
	}

	public String getInvestorName() {
		return investorName;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getOpenAccoSteps() {
		return openAccoSteps;
	}

	public String getVerifyInfo() {
		return verifyInfo;
	}

	public void setBankCardCount(String bankCardCount) {
		this.bankCardCount = bankCardCount;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public void setClientRiskRate(String clientRiskRate) {
		this.clientRiskRate = clientRiskRate;
	}

	public void setClientRiskRateText(String clientRiskRateText) {
		this.clientRiskRateText = clientRiskRateText;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setInvestorName(String investorName) {
		this.investorName = investorName;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setLastLogTime(String lastLogTime) {
		this.lastLogTime = lastLogTime;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setOpenAccoSteps(String openAccoSteps) {
		this.openAccoSteps = openAccoSteps;
	}

	/**
	 * The password is kept as a plain String with no getter; toString reports only whether it is
	 * set, as *** or null.
	 */
	public void setTradePassword(String tradePassword) {
		this.tradePassword = tradePassword;
	}
	
	public void setVerifyInfo(String verifyInfo) {
		this.verifyInfo = verifyInfo;
	}

	@Override
	public String toString() {
		// Builds one log line of label:value pairs joined by ||. StringBuffer appends a null
		// reference as the four letters null, so unset fields show as, for example, custId:null.
		StringBuffer sb = new StringBuffer();
		sb.append("clientRiskRate:").append(clientRiskRate).append("||");
		sb.append("certificateType:").append(certificateType).append("||");
		// A set certificate number prints as ***, even when it is an empty string, and an unset
		// one prints as null, so the output shows presence without the digits; tradePassword uses
		// the same rule below.
		sb.append("certificateNo:").append(certificateNo == null ? null : "***").append("||");
		sb.append("openAccoSteps:").append(openAccoSteps).append("||");
		sb.append("custId:").append(custId).append("||");
		sb.append("investorName:").append(investorName).append("||");
		sb.append("lastLogTime:").append(lastLogTime).append("||");
		sb.append("clientRiskRateText:").append(clientRiskRateText)
		.append("||");
		sb.append("tradePassword:").append(tradePassword == null ? null : "***").append("||");
		sb.append("ipAddress:").append(ipAddress).append("||");
		sb.append("verifyInfo:").append(verifyInfo).append("||");
		// mobileNumber and bankCardCount are not written, and the last pair gets no separator, so
		// the line ends with macAddress:<value> rather than ||.
		sb.append("macAddress:").append(macAddress);
		return sb.toString();
	}

}
