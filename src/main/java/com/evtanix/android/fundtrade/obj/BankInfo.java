/*
 * Holds one bank's code, name, prefix, capital method, class name and ableQuick value as strings.
 * The class and every method are final, so it cannot be subclassed or overridden. bankCode has a
 * setter but no getter, so within this class it is read back only through toString.
 */
package com.evtanix.android.fundtrade.obj;

public final class BankInfo {

	private String bankCode; //银行代码
	private String className;
	private String bankName; //银行名称
	private String bankPre;
	private String capitalMethod; //资金方式
	private String ableQuick;
	public final String getBankName() {
		return bankName;
	}
	public final void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public final String getCapitalMethod() {
		return capitalMethod;
	}
	public final void setCapitalMethod(String capitalMethod) {
		this.capitalMethod = capitalMethod;
	}
	public final String getClassName() {
		return className;
	}
	public final void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public final String getBankPre() {
		return bankPre;
	}
	public final void setClassName(String className) {
		this.className = className;
	}
	public final String getAbleQuick() {
		return ableQuick;
	}
	public final void setBankPre(String bankPre) {
		this.bankPre = bankPre;
	}
	public final void setAbleQuick(String ableQuick) {
		this.ableQuick = ableQuick;
	}
	@Override
	public final String toString() {
		// Prints every field in declaration order; unset fields appear as the text null, e.g.
		// bankPre=null.
		return "BankInfo [bankCode=" + bankCode + ", className=" + className
				+ ", bankName=" + bankName + ", bankPre=" + bankPre
				+ ", capitalMethod=" + capitalMethod + ", ableQuick="
				+ ableQuick + "]";
	}

	
}
