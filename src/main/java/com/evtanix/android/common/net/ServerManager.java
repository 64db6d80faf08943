/*
 * Holds the push server's connection settings: a host and port read through getters, and a net
 * type fixed at NET_TYPE_DNS.
 */
package com.evtanix.android.common.net;

public class ServerManager {
	
    public final static int NET_TYPE_IP = 0x00000000;
    public final static int NET_TYPE_DNS = 0x00000001;
    
	private static final String SERVER_IP = "203.0.113.52";
	private static final int SERVER_PORT = 5222;
	
	public final static int USED_NET_TYPE = NET_TYPE_DNS;
	
	/* 系统属性push.server.ip、push.server.port可将推送服务器指向别处（如本机），未设置时用上面的地址 */
	public static String getServerIp(){
		return System.getProperty("push.server.ip", SERVER_IP);
	}
	
	public static int getServerPort(){
		// Integer.getInteger also falls back to SERVER_PORT when the property is set but is not a
		// valid integer.
		return Integer.getInteger("push.server.port", SERVER_PORT);
	}
	
	public static int getUsedNetType(){
		return USED_NET_TYPE;
	}
}
