/*
 * Serializable record of one newly issued fund held in public fields; two getters return shortened
 * text for display while the fields keep the full values.
 */
package com.evtanix.android.manager;

import java.io.Serializable;

public class NewJJModel implements Serializable {
    private static final long serialVersionUID = 1L;
    // 基金名称
    public String fundName;
    // 基金代码
    public String fundCode;
    public String fundCompany;
    // 基金类型
    public String fundType;
    // 认购开始日-结束日
    public String issueDate;
    // 简介
    public String intro;
    // 购买价格
    public String issuePrice;

    // 基金图片
    public String picPath1;
    public String picPath2;
    public String picPath3;

    public String getIssueDate() {
        String id = this.issueDate;
        // Values of eleven or more characters keep their first nine plus an ellipsis, so a
        // 12-character value becomes 9 characters and the ellipsis; null or ten characters pass
        // through unchanged.
        if (this.issueDate != null && this.issueDate.length() > 10) {
            id = this.issueDate.substring(0, 9) + "\u2026";
        }
        return id;
    }

    public void setJJFundCompany(String fundCompany) {
        this.fundCompany = fundCompany;
    }

    public String getJJFundCompany() {
        String name = this.fundCompany;
        // Values over five characters keep four plus an ellipsis, so "ABCDEF" becomes "ABCD" and
        // the ellipsis; null passes through.
        if (this.fundCompany != null && this.fundCompany.length() > 5) {
            name = this.fundCompany.substring(0, 4) + "\u2026";
        }
        return name;
    }
}
