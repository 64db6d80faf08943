/*
 * Constants for the push protocol's byte encoding: field sizes in bytes, the mini-head flag, the
 * charset, type and subtype values, the push response type and the charset names. All are static
 * values read elsewhere, and nothing here computes or checks them.
 */
package com.evtanix.android.common;

/**
 * 公用常量
 */
public class CommonConstants {

/**
 * 推送协议的定义
 */
public static class ProtocalDef
{
    /**
     * Sizes are bytes on the wire, not Java's: a long counts as 4 bytes here, while a Java long
     * takes 8.
     */
    public static final int SIZEOF_CHAR = 1;
    public static final int SIZEOF_UNSIGNED_CHAR = 1;
    public static final int SIZEOF_SHORT = 2;
    public static final int SIZEOF_UNSIGNED_SHORT = 2;
    public static final int SIZEOF_WORD = 2;
    public static final int SIZEOF_INT = 4;
    public static final int SIZEOF_LONG = 4;	//与uint一致
    public static final int SIZEOF_UNSIGNED_LONG = 4;
    public static final int SIZEOF_DWORD = 4;	//与uint一致
    public static final int SIZEOF_DOUBLE = 8;
    public static final int SIZEOF_BYTE = 1;
    public static final int SIZEOF_WORD_CHAR = 2;

    public static final int DATAID_REALTIME     	= -1;

    /**
     * The flag (bits 8 to 15), the charset subtype (top nibble) and the type (bits 16 to 17) use
     * separate bits, so 0xFF00 | 0x00010000 | 0x10000000 gives 0x1001FF00 with no overlap.
     */
    public static final int MINIHEAD_FLAG					= 0xFF00;
    public static final int MINIHEAD_SUBTYPE_GBK			= 0x00000000;
    public static final int MINIHEAD_SUBTYPE_UTF8			= 0x10000000;
    public static final int MINIHEAD_SUBTYPE_UNICODE		= 0x20000000;

    //小HEAD - type标识
    public static final int MINIHEAD_TYPE_COMMON			= 0x00010000;	//普通
    /**
     * Bind, auth, unbind and both tag operations share this type value, so only the subtype values
     * below tell them apart.
     */
    public static final int MINIHEAD_TYPE_BIND				= 0x00010000;	//绑定
    public static final int MINIHEAD_TYPE_AUTH				= 0x00010000;	//鉴权
    public static final int MINIHEAD_TYPE_UNBIND			= 0x00010000;	//解绑
    public static final int MINIHEAD_TYPE_HEARTBEAT		    = 0x00030000;	//心跳
    public static final int MINIHEAD_TYPE_FEEDBACK		    = 0x00020000;	//反馈
    public static final int MINIHEAD_TYPE_ADDTAG		    = 0x00010000;	//增加标签
    public static final int MINIHEAD_TYPE_DELTAG		    = 0x00010000;	//删除标签



    //小HEAD - subtype标识
    public static final int MINIHEAD_SUBTYPE_AUTH			= 0x00000000;	//鉴权
    public static final int MINIHEAD_SUBTYPE_BIND			= 0x00000001;	//绑定
    public static final int MINIHEAD_SUBTYPE_UNBIND		    = 0x00000002;	//解绑
    public static final int MINIHEAD_SUBTYPE_HEARTBEAT	    = 0x00000000;	//心跳
    public static final int MINIHEAD_SUBTYPE_FEEDBACK	    = 0x00000000;	//反馈
    public static final int MINIHEAD_SUBTYPE_ADDTAG	        = 0x00000003;	//增加标签
    public static final int MINIHEAD_SUBTYPE_DELTAG	        = 0x00000004;	//删除标签

    // 服务器响应结果的类型
    public static final int RESPONSE_TYPE_PUSH = 1;		//推送消息

    /**
     * These are not final, so any code can reassign these charset names.
     */
    public static String CHARSET_UTF8 = "utf-8";
	public static String CHARSET_GB2312 = "gb2312";
}
}
