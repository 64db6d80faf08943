/*
 * Fields default to empty strings and false, so an unfilled result reads as failure with blank
 * text.
 */
package com.evtanix.android.fundtrade.obj;

/******
 * 交易网络请求结果对象
 *****/
public final class ResponseResult {
    public String code = "";  //返回码
    public String message = "";  //返回信息(错误信息)
    public boolean success = false;
    public String detail = "";
}
