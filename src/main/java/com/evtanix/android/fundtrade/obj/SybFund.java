package com.evtanix.android.fundtrade.obj;

/**
 * 货币基金列表实体类
 */
public final class SybFund {
	
	/**
	 * 基金编码代码
	 */
	private String fundCode;
	
	/**
	 * 基金简称
	 */
	private String fundName;
	
	/**
	 * 基金净值日期
	 */
	private String fundDate;
	
	/**
	 * 最小投资金额
	 */
	private String minBidsAmountByIndi;
	
	/**
	 * 基金经理
	 */
	private String fundManager;
	
	/**
	 * 基金收益
	 */
	private String fundIncome;
	
	/**
	 * 收益率
	 */
	private String yield;
	
	/**
	 * 用于列表上显示“基金名称与收益率”
	 */
	private String fundNameAndYield;
	
	/**
	 * 登记机构	
	 */
	private String registrar;
	
	/**
	 * 支持的TA份额类别
	 */
	private String supportShareType;
	
	/**
	 * 代销TA
	 */
	private String taCode;
	
	/**
	 * 合同编号
	 */
	private String transActionAccountId;

	/**
	 * @return the fundCode
	 */
	public String getFundCode() {
		return fundCode;
	}

	/**
	 * @param fundCode
	 *            the fundCode to set
	 */
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	/**
	 * @return the fundName
	 */
	public String getFundName() {
		return fundName;
	}

	/**
	 * @param fundName
	 *            the fundName to set
	 */
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	/**
	 * @return the minBidsAmountByIndi
	 */
	public String getMinBidsAmountByIndi() {
		return minBidsAmountByIndi;
	}

	/**
	 * @param fundDate
	 *            the fundDate to set
	 */
	public void setFundDate(String fundDate) {
		this.fundDate = fundDate;
	}

	/**
	 * @return the yield
	 */
	public String getYield() {
		// The yield is kept as text, so any percent sign or scale is shown exactly as supplied.
		return yield;
	}

	/**
	 * @param minBidsAmountByIndi
	 *            the minBidsAmountByIndi to set
	 */
	public void setMinBidsAmountByIndi(String minBidsAmountByIndi) {
		this.minBidsAmountByIndi = minBidsAmountByIndi;
	}

	/**
	 * @return the fundNameAndYield
	 */
	public String getFundNameAndYield() {
		// fundNameAndYield is stored on its own rather than built from fundName and yield.
		// Changing either of those leaves it untouched, so set it again whenever they change.
		return fundNameAndYield;
	}

	/**
	 * @param fundManager
	 *            the fundManager to set
	 */
	public void setFundManager(String fundManager) {
		this.fundManager = fundManager;
	}

	/**
	 * @param fundIncome
	 *            the fundIncome to set
	 */
	public void setFundIncome(String fundIncome) {
		this.fundIncome = fundIncome;
	}

	/**
	 * @param yield
	 *            the yield to set
	 */
	public void setYield(String yield) {
		this.yield = yield;
	}

	/**
	 * @param fundNameAndYield
	 *            the fundNameAndYield to set
	 */
	public void setFundNameAndYield(String fundNameAndYield) {
		this.fundNameAndYield = fundNameAndYield;
	}

	@Override
	public String toString() {
		// Every field is printed, including those this class offers no setter for. Unset values
		// appear as "null".
		return "SybFund [fundCode=" + fundCode + ", fundName=" + fundName + ", fundDate=" + fundDate + ", minBidsAmountByIndi=" + minBidsAmountByIndi
				+ ", fundManager=" + fundManager + ", fundIncome=" + fundIncome + ", yield=" + yield + ", fundNameAndYield=" + fundNameAndYield
				+ ", registrar=" + registrar + ", supportShareType=" + supportShareType + ", taCode=" + taCode + ", transActionAccountId=" + transActionAccountId + "]";
	}

}
