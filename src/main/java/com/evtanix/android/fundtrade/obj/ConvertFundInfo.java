/*
 * Mutable holder for one possible conversion from a source fund to a target fund. The source
 * fields can only be set, while the target's share type, code, name and risk level each have a
 * getter.
 */
package com.evtanix.android.fundtrade.obj;

/**
 * 可转换的目标基金，字段与服务器 listData 的键一一对应。
 */
public class ConvertFundInfo {

    private String fundCode;  //转出基金代码
    private String fundName;  //转出基金名称
    private String shareType;  //转出基金收费方式
    private String targetShareType;  //转入基金收费方式
    private String targetFundCode;  //转入基金代码
    private String targetFundName;  //转入基金名称
    private String targetRiskLevel;  //转入基金风险等级

    public final void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public final void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public final void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**
     * Returns targetShareType; the shorter getter name differs from the setter's.
     */
    public final String getTargetType() {
        return this.targetShareType;
    }

    public final void setTargetShareType(String targetShareType) {
        this.targetShareType = targetShareType;
    }

    public final String getTargetFundCode() {
        return this.targetFundCode;
    }

    public final void setTargetFundCode(String targetFundCode) {
        this.targetFundCode = targetFundCode;
    }

    /**
     * Returns targetFundName as stored by setTargetFundName.
     */
    public final String getTargetName() {
        return this.targetFundName;
    }

    public final void setTargetFundName(String targetFundName) {
        this.targetFundName = targetFundName;
    }

    /**
     * Risk level is returned as the raw text received, with no mapping to a rank.
     */
    public final String getTargetRiskLevel() {
        return this.targetRiskLevel;
    }

    public final void setTargetRiskLevel(String targetRiskLevel) {
        this.targetRiskLevel = targetRiskLevel;
    }
}
