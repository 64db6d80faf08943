package com.evtanix.android.common.net;

public class ServerManager {
	
    public final static int NET_TYPE_IP = 0x00000000;
    public final static int NET_TYPE_DNS = 0x00000001;
    
	private static final String SERVER_IP = "203.0.113.52";
	private static final int SERVER_PORT = 5222;
	
	public final static int USED_NET_TYPE = NET_TYPE_DNS;
	
	public static String getServerIp(){
		return SERVER_IP;
	}
	
	public static int getServerPort(){
		return SERVER_PORT;
	}
	
	public static int getUsedNetType(){
		return USED_NET_TYPE;
	}
}
