/*
 * Serializable set of public string fields with no behaviour; its fields match ManagerModel's one
 * for one, but the two types are unrelated and cannot be used in place of each other.
 */
package com.evtanix.android.manager;

import java.io.Serializable;

public class GJSModel implements Serializable {
	private static final long serialVersionUID = 1L;
	//serialVersionUID适用于Java的序列化机制。简而言之，JVM会对比传入的serialVersionUID和序列化对象的serialVersionUID
	public String pctCode;/** 产品代码 */
	public String pctName;/** 产品名称 */
	public String punty;/** 管理机构名称 */
	public String price;/** 起投金额 */
	public String weight;/** 查询权重 */
	public String label;/** 风险类型 */
	public String customlabel;/** 客户风险类型 */
	public String picPath1;/**量化数据序列化图片显示地址 */
	public String picPath2;/**自动排序序列化图片显示地址 */
	public String picPath3;/**风险等级序列化图片显示地址 */
	public String intro;/**其他参数 */
	
}
