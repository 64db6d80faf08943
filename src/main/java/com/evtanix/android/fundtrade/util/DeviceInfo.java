/*
 * Collects device identifiers and the local address, caching each in a static field for the life
 * of the process. getDeviceIds tries the subscriber id, then the Wi-Fi MAC, then the device id,
 * and finally a random number. It pairs the first non-empty one with its PasswordEncryptor.encrypt
 * form.
 */
package com.evtanix.android.fundtrade.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 获取用户硬件相关信息的类
 */
public final class DeviceInfo {

    /**
     * 明文状态的imei
     */
    private static String imei = null;

    /**
     * 明文状态的imsi
     */
    private static String imsi = null;

    /**
     * wifi的mac地址
     */
    private static String macAddress = null;

    /**
     * 本机ip地址
     */
    private static String ipAddress = null;

    // 设备标识及其加密值
    private static String[] deviceIds = null;

    /**
     * 获取本机ip地址
     * @return ip地址
     */
    public static String getIpAddress() {
        // Takes the first non-loopback IPv4 address in interface enumeration order and caches it.
        // If none is found or a SocketException occurs, the cached value is returned, which is
        // null on first use.
        if (ipAddress == null || "".equals(ipAddress)) {
            try {
                for (Enumeration<NetworkInterface> en =
                             NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface nif = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr =
                                 nif.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            ipAddress = inetAddress.getHostAddress().toString();
                            return ipAddress;
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }
        return ipAddress;
    }

    /**
     * 获取wifi硬件的mac地址
     * @param context 上下文
     * @return wifi硬件的mac地址
     */
    public static String getMacAddress(Context context) {
        // Only a non-empty MAC short-circuits later calls, so null or empty results are fetched
        // again each time. A missing Wi-Fi service or connection info returns null without
        // touching the cache.
        if (macAddress != null && !"".equals(macAddress)) {
            return macAddress;
        }
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return null;
        }
        WifiInfo info = wifi.getConnectionInfo();
        if (info == null) {
            return null;
        }
        macAddress = info.getMacAddress();
        return macAddress;
    }

    /**
     * 获取设备标识
     * @param context 上下文
     * @return 设备标识及其加密值
     */
    public static String[] getDeviceIds(Context context) {
        // The first result is cached, and the same array instance goes to every later caller, so
        // writing into it changes what all callers see.
        if (deviceIds != null) {
            return deviceIds;
        }
        deviceIds = new String[2];
        // 获取imsi
        if (imsi == null || "".equals(imsi)) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = manager.getSubscriberId();
        }
        if (imsi != null && !"".equals(imsi)) {
            deviceIds[0] = imsi;
            deviceIds[1] = PasswordEncryptor.encrypt(imsi);
            return deviceIds;
        }
        // 获取mac
        String mac = getMacAddress(context);
        if (mac != null && !"".equals(mac)) {
            deviceIds[0] = mac;
            deviceIds[1] = PasswordEncryptor.encrypt(mac);
            return deviceIds;
        }
        // 获取imei
        if (imei == null || "".equals(imei)) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = manager.getDeviceId();
        }
        if (imei != null && !"".equals(imei)) {
            deviceIds[0] = imei;
            deviceIds[1] = PasswordEncryptor.encrypt(imei);
            return deviceIds;
        }
        // 随机数建立设备id
        String did = String.valueOf(UUID.randomUUID().getLeastSignificantBits());
        deviceIds[0] = did;
        deviceIds[1] = PasswordEncryptor.encrypt(did);
        return deviceIds;
    }

}
