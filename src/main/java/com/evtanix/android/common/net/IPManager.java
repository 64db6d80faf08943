/*
 * Picks a server address for each business name, tuned to the device's mobile carrier. The
 * constructor works out the carrier from the active APN or the SIM subscriber id. It then loads a
 * bundled address table from assets into mDefaultBusinessIPMap and asks the server for a fresh
 * table. receive() parses the reply into mAllBusinessIpMap and mIpSet. Both parsers post PARSE_*
 * messages to an IpPingHandler, and startPingIpList runs an IpPingTask thread over this instance.
 * getBusinessIP answers from the bundled table until mIsAllPingFinished is true and the network
 * table has entries; after that it prefers the carrier's own address list.
 */
package com.evtanix.android.common.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;
import com.evtanix.android.util.LogConfig;
import com.evtanix.fund.storage.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IPManager implements RequestCallback {

    /**
     * Lower-case APN names that getMobileApnType compares for equality against the active
     * network's extra info, after lowercasing that value.
     */
    private static final String NET_3G = "3gnet";
    private static final String WAP_3G = "3gwap";
    private static final String UNINET = "uninet";
    private static final String UNIWAP = "uniwap";
    private static final String CMNET = "cmnet";
    private static final String CMWAP = "cmwap";

    /**
     * Unlike the names above, these two are matched only as prefixes of the preferred APN's user
     * column.
     */
    private static final String CTNET = "ctnet";
    private static final String CTAWP = "ctwap";

    private static IPManager mIPManager;

    /**
     * Content URI of the preferred APN row, queried only when the extra info matches no known name
     * and SDK_INT is at most 16.
     */
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    // apn 类型
    private static final int TYPE_MOBILE_CONN_UNKOWN = 0x0;

    /**
     * Codes returned by getMobileApnType. getSimOperatorType folds each net/wap pair into one
     * OPERATOR_TYPE, and TYPE_MOBILE_CONN_UNKOWN (0) means no match.
     */
    private static final int TYPE_MOBILE_CONN_3GNET = 0x1;
    private static final int TYPE_MOBILE_CONN_3GWAP = 0x2;
    private static final int TYPE_MOBILE_CONN_UNINET = 0x3;
    private static final int TYPE_MOBILE_CONN_UNIWAP = 0x4;
    private static final int TYPE_MOBILE_CONN_CMNET = 0x5;
    private static final int TYPE_MOBILE_CONN_CMWAP = 0x6;

    private static final int TYPE_MOBILE_CONN_CTNET = 0x7;
    private static final int TYPE_MOBILE_CONN_CTWAP = 0x8;

    /**
     * Asset file holding the bundled table, in the same result/business/operators/ips layout that
     * receive() parses.
     */
    private static final String DEFAULTIPSTATUSFILE = "default_ipstatus.txt";

    /**
     * While false, getBusinessIP ignores the network table and answers only from
     * mDefaultBusinessIPMap, without pinging.
     */
    boolean mIsAllPingFinished = false;

    /**
     * Assigned once, in the constructor; a later network change does not update it.
     */
    private OPERATOR_TYPE mOperatorType = OPERATOR_TYPE.UNKOMN; // 默认运营商类型

    HashMap mIpStatusMap = new HashMap();

    /**
     * receive() adds every IpEntry from each successful server reply to this set.
     */
    Set mIpSet = new HashSet();

    private Context mContext;

    private final static String TAG = "IPManager";

    /**
     * What values for messages posted to myHandler: the bundled-table parse result (1, 2) and the
     * server-reply parse result (3, 4).
     */
    private static final int PARSE_DEFAULT_SUCCESS = 1;
    private static final int PARSE_DEFAULT_FAIL = 2;
    private static final int PARSE_NETLINE_SUCCESS = 3;
    private static final int PARSE_NETLINE_FAIL = 4;

    /**
     * Receives the PARSE_* messages; it is built with a reference to this manager.
     */
    private Handler myHandler = new IpPingHandler(this);

    /**
     * Table from server replies, mapping business name to IpGroup. It is merged with putAll, so a
     * business in a new reply replaces its old group and other businesses stay.
     */
    private Map mAllBusinessIpMap = new HashMap();

    /**
     * Table parsed from the bundled asset; the fallback whenever the network table yields no
     * usable address.
     */
    private Map mDefaultBusinessIPMap = new HashMap();

    /**
     * The order matters: the carrier is known before any lookup, and the bundled table is loaded
     * before request(), so getBusinessIP can answer while the server reply is pending.
     */
    public IPManager(Context context) {
        this.mContext = context;

        mOperatorType = getSimOperatorType(); // 初始化运营商类型

        readAndParseIPCacheStatus(DEFAULTIPSTATUSFILE);
        request();

    }

    /**
     * Returns the business group's first available address, passing isPing through to
     * IpGroup.getFirstAvailableIp. It returns null for a null business, a null or empty map, or a
     * business absent from the map.
     */
    private String getDefaultBusinessIP(String business, Map businessIpMap, boolean isPing) {
        String ip = null;

        if (business != null && businessIpMap != null && businessIpMap.size() > 0) {
            IpGroup ipGroup = (IpGroup) businessIpMap.get(business);
            if (ipGroup != null) {
                ip = ipGroup.getFirstAvailableIp(isPing);
            }
        }
        return ip;
    }

    private static final String FILE_NAME = "ip_config";

    /**
     * Returns the address saveIPPZXX stored in the ip_config preferences under the IPPZXX business
     * key, or the empty string when nothing is stored.
     */
    private String getIPPZXX() {
        Context context = mContext;
        String key = CCB_BUSINESS.IPPZXX.getBusinessStr();
        String defaultValue = "";
        String result = defaultValue;
        if (key == null || FILE_NAME == null || FILE_NAME.equals("") || key.equals("")) {
            LogConfig.close();
        } else {
            SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            if (preferences != null) {
                result = preferences.getString(key, defaultValue);
            }
        }
        return result;
    }

    /**
     * Lazily creates one shared manager; the first caller's Context is kept and Context arguments
     * from later calls are ignored.
     */
    public static IPManager getInstance(Context context) {
        if (mIPManager == null) {
            mIPManager = new IPManager(context);
        }
        return mIPManager;
    }

    /**
     * Maps the network's extra info to a TYPE_MOBILE_CONN_* code. Example: extra info "CMNET" is
     * lowercased to "cmnet" and yields TYPE_MOBILE_CONN_CMNET (5). A null info or null extra info
     * returns 0.
     */
    @SuppressWarnings("deprecation")
    private int getMobileApnType(final NetworkInfo info) {
        int type = TYPE_MOBILE_CONN_UNKOWN;
        if (info != null) {
            String apn = info.getExtraInfo();
            if (null != apn) {
                apn = apn.toLowerCase();
                if (apn.equals(CMWAP)) {
                    type = TYPE_MOBILE_CONN_CMWAP;
                } else if (apn.equals(WAP_3G)) {
                    type = TYPE_MOBILE_CONN_3GWAP;
                } else if (apn.equals(UNIWAP)) {
                    type = TYPE_MOBILE_CONN_UNIWAP;
                } else if (apn.equals(CMNET)) {
                    type = TYPE_MOBILE_CONN_CMNET;
                } else if (apn.equals(NET_3G)) {
                    type = TYPE_MOBILE_CONN_3GNET;
                } else if (apn.equals(UNINET)) {
                    type = TYPE_MOBILE_CONN_UNINET;
                }

                // Fallback for unmatched APNs on SDK 16 and lower: read the preferred APN row and
                // test its user column by prefix. This path is the only way the CT codes are
                // produced.
                if (type == TYPE_MOBILE_CONN_UNKOWN && Build.VERSION.SDK_INT <= 16) {
                    Cursor cursor = mContext
                            .getContentResolver()
                            .query(PREFERRED_APN_URI, null, null, null, null);
                    if (null != cursor) {
                        if (cursor.moveToFirst()) {
                            int index = cursor.getColumnIndex("user");
                            if (index >= 0) {
                                String number = cursor.getString(index);
                                if (number != null && number.length() > 0) {
                                    if (number.startsWith(CTAWP)) {
                                        type = TYPE_MOBILE_CONN_CTWAP;
                                    } else if (number.startsWith(CTNET)) {
                                        type = TYPE_MOBILE_CONN_CTNET;
                                    }
                                }
                            }
                        }
                        // Closed whether or not a row was found.
                        cursor.close();
                    }
                }
            }
        }
        return type;
    }

    /**
     * Prefers the carrier implied by the active network's APN; the subscriber id is consulted only
     * when the APN gives UNKOMN.
     */
    private OPERATOR_TYPE getSimOperatorType() {

        OPERATOR_TYPE operatorType = OPERATOR_TYPE.UNKOMN;

        String simSubscriberId = getSimSubscriberId();

        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo actIf = null;

        if (cm == null) {
            actIf = null;
        } else {
            actIf = cm.getActiveNetworkInfo();
        }
        int apnType = getMobileApnType(actIf);

        // Each net/wap pair maps to the same carrier; any other code, including 0, leaves UNKOMN.
        switch (apnType) {

            case TYPE_MOBILE_CONN_CMNET:

            case TYPE_MOBILE_CONN_CMWAP:
                operatorType = OPERATOR_TYPE.YD;
                break;
            case TYPE_MOBILE_CONN_CTNET:

            case TYPE_MOBILE_CONN_CTWAP:
                operatorType = OPERATOR_TYPE.DX;
                break;
            case TYPE_MOBILE_CONN_3GNET:

            case TYPE_MOBILE_CONN_3GWAP:
                operatorType = OPERATOR_TYPE.LT;

            case TYPE_MOBILE_CONN_UNINET:

            case TYPE_MOBILE_CONN_UNIWAP:
                operatorType = OPERATOR_TYPE.LT;
                break;
            default:
            // 保持默认值
        }

        // Example: an unmatched APN with a subscriber id starting "46001" gives LT. An id with
        // none of the four prefixes, or a null id, leaves UNKOMN.
        if (OPERATOR_TYPE.UNKOMN.equals(operatorType) && simSubscriberId != null) {

            if (simSubscriberId.startsWith("46000") || simSubscriberId.startsWith("46002")) {
                operatorType = OPERATOR_TYPE.YD;
            } else if (simSubscriberId.startsWith("46001")) {
                operatorType = OPERATOR_TYPE.LT;
            } else if (simSubscriberId.startsWith("46003")) {
                operatorType = OPERATOR_TYPE.DX;
            }

        }

        return operatorType;
    }

    /**
     * Returns null when no Context is set; otherwise it returns whatever
     * TelephonyManager.getSubscriberId reports.
     */
    private String getSimSubscriberId() {
        TelephonyManager tm = null;
        String sim = null;
        if (mContext != null) {
            tm = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
            sim = tm.getSubscriberId();
        }
        return sim;
    }

    /**
     * 解析数据
     */
    private void parseBusinessIPInfo(String str) {
        // Expects "result" to be an array of {business, operators:[{operator, ips:[{ip, host,
        // port}]}]}. Each business becomes an IpGroup holding a map from operator string to its
        // IpEntry list.
        try {
            JSONObject jsStr = new JSONObject(str);
            JSONArray resultObject = jsStr.optJSONArray("result");
            if (resultObject != null && resultObject.length() > 0) {
                int resultLength = resultObject.length();

                Map tmpBusinessIpMap = new HashMap();
                Set tmpIpSet = new HashSet();

                // A repeated business name or operator string replaces the earlier one, since both
                // are HashMap keys. Missing string fields become empty strings through optString.
                for (int i = 0; i < resultLength; i++) {
                    JSONObject result = (JSONObject) resultObject.get(i);
                    String business = result.optString("business");
                    IpGroup ipGroup = new IpGroup(this, business);
                    Map ipslist = new HashMap();
                    JSONArray operators = result.optJSONArray("operators");
                    if (operators != null && operators.length() > 0) {
                        int operatorlength = operators.length();
                        for (int j = 0; j < operatorlength; j++) {
                            JSONObject operator = operators.optJSONObject(j);
                            String operatorStr = operator.optString("operator");
                            List iplist = new ArrayList();
                            JSONArray ips = operator.optJSONArray("ips");
                            if (ips != null && ips.length() > 0) {
                                int iplength = ips.length();
                                for (int k = 0; k < iplength; k++) {
                                    JSONObject newip = ips.optJSONObject(k);
                                    String ipStr = newip.optString("ip");
                                    String host = newip.optString("host");
                                    String port = newip.optString("port");
                                    IpEntry ipEntry = new IpEntry(this, ipStr, host, port);
                                    iplist.add(ipEntry);
                                    tmpIpSet.add(ipEntry);
                                }
                            }
                            ipslist.put(operatorStr, iplist);
                        }
                    }
                    ipGroup.putIpLists(ipslist);
                    tmpBusinessIpMap.put(business, ipGroup);
                }

                // Merges into mDefaultBusinessIPMap. A missing or empty result array, or a
                // JSONException, leaves the table unchanged and posts no message.
                if (tmpBusinessIpMap.size() > 0) {
                    myHandler.sendEmptyMessage(PARSE_DEFAULT_SUCCESS);
                    mDefaultBusinessIPMap.putAll(tmpBusinessIpMap);
                } else {
                    myHandler.sendEmptyMessage(PARSE_DEFAULT_FAIL);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the bundled asset text and parses it into mDefaultBusinessIPMap.
     */
    private void readAndParseIPCacheStatus(String filename) {

        // 从默认文件中读出ips
        String filecontentIps = readDefaultFile();

        parseBusinessIPInfo(filecontentIps);

    }

    private String readCacheIpInfo(String filename) {
        if (mContext != null) {
            File cacheFile = new File(mContext.getCacheDir(), filename);
            if (cacheFile.exists()) {
                InputStream inputStream = null;
                ByteArrayOutputStream baos = null;
                try {
                    inputStream = new FileInputStream(cacheFile);
                    baos = new ByteArrayOutputStream();
                    byte[] bytes = new byte[1024];
                    int count = 0;
                    while ((count = inputStream.read(bytes)) != -1) {
                        baos.write(bytes, 0, count);
                    }
                    baos.toString();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (baos != null) {
                            baos.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Reads the whole DEFAULTIPSTATUSFILE asset in 1000-byte chunks. It returns null when there is
     * no Context or the asset cannot be read.
     */
    private String readDefaultFile() {
        String readDefaultFileStr = null;
        if (mContext != null) {
            InputStream inputStream = null;
            try {
                final AssetManager asset = mContext.getAssets();
                inputStream = asset.open(DEFAULTIPSTATUSFILE);

                byte[] buffer = new byte[1000];
                int len = 0;
                StringBuilder sb = null;
                if (inputStream != null) {
                    sb = new StringBuilder();
                    while ((len = inputStream.read(buffer)) != -1) {
                        sb.append(new String(buffer, 0, len));
                    }
                }
                if (sb != null) {
                    readDefaultFileStr = sb.toString();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return readDefaultFileStr;
    }

    private void request() {
        String xx = getIPPZXX();
        String url = "";
        if (xx == null || "".equals(xx)) {
            url = mContext.getResources().getString(R.string.ip_info_url);
        } else {
            url = "http://" + xx + mContext.getResources().getString(R.string.ip_info_url_xx);
        }
        MiddleProxy.sendMessage(this, url);
    }

    /**
     * 储存默认的ip地址 : 取出业务地址为ippzxx的业务中的第一个ip
     */
    final void saveIPPZXX() {
        // Takes the first available IPPZXX address from the network table with pinging on. It
        // stores that address under the same key and FILE_NAME that getIPPZXX reads, so a later
        // request() builds its URL from it. A null or blank address is not stored.
        if (mAllBusinessIpMap != null) {
            IpGroup ipGroup = (IpGroup) mAllBusinessIpMap
                    .get(CCB_BUSINESS.IPPZXX.getBusinessStr());
            String ip = ipGroup != null ? ipGroup.getFirstAvailableIp(true) : null;
            if (ip != null && !"".equals(ip.trim())) {
                PreferenceStore.putString(mContext, CCB_BUSINESS.IPPZXX.getBusinessStr(), ip, FILE_NAME);
            }
        }
    }

    /**
     * ping所有的ip地址
     */
    final void startPingIpList() {
        // Runs IpPingTask on a new thread, so the caller returns at once.
        new Thread(new IpPingTask(this)).start();
    }

    /**
     * 返回一个业务的ip地址
     */
    public String getBusinessIP(String businessName) {
        String businessIP = null;

        // Until pinging has finished and the network table has entries, answers come only from the
        // bundled table.
        if (!mIsAllPingFinished || mAllBusinessIpMap.size() <= 0) {
            // 所有的解析任务没完成，就从旧地址取ip
            return getDefaultBusinessIP(businessName, mDefaultBusinessIPMap, false);
        }

        // With UNKOMN, the network table is asked with pinging on, falling back to the bundled
        // table on a null or empty answer. A known carrier asks its IpGroup for that carrier's
        // list by operator string, with the same fallback.
        if (mOperatorType == OPERATOR_TYPE.UNKOMN) {
            // 运营商未知时,选择一个有效性最高的ip
            businessIP = getDefaultBusinessIP(businessName, mAllBusinessIpMap, true);
            if (businessIP == null || "".equals(businessIP)) {
                businessIP = getDefaultBusinessIP(businessName, mDefaultBusinessIPMap, false);
            }

        } else {
            // 制定了运营商的ip
            IpGroup ipGroup = (IpGroup) mAllBusinessIpMap.get(businessName);
            String ip = ipGroup != null ? ipGroup.getAvailableIp(mOperatorType.getOperatorStr()) : null;
            if (ip == null || "".equals(ip)) {
                // 该运营商的ip列表中没有有效地ip，就从默认地址中取ip
                ip = getDefaultBusinessIP(businessName, mDefaultBusinessIPMap, false);
            }
            businessIP = ip;
        }
        // Null when neither table has an address for the business.
        return businessIP;
    }

    public void notifyNetworkInavailable(String business) {

    }

    @Override
    public void receive(String business, Object result) {

        // The reply body arrives as a byte array and is decoded with the platform default charset.
        String resultValue = new String((byte[]) result);
        try {
            JSONObject jsStr = new JSONObject(resultValue);
            // Only a code equal to the string "1" is parsed; any other code, or a JSONException,
            // posts PARSE_NETLINE_FAIL.
            Object code = jsStr.get("code");
            // 成功的话在进行解析
            if ("1".equals(code)) {
                JSONArray resultObject = jsStr.optJSONArray("result");
                // With code "1" but a missing or empty result array, no message is posted and both
                // tables stay unchanged.
                if (resultObject != null && resultObject.length() > 0) {
                    int resultLength = resultObject.length();
                    Map tmpBusinessIpMap = new HashMap();
                    Set tmpIpSet = new HashSet();
                    for (int i = 0; i < resultLength; i++) {
                        JSONObject result1 = (JSONObject) resultObject.get(i);
                        String business1 = result1.optString("business");
                        IpGroup ipGroup = new IpGroup(this, business1);
                        Map ipslist = new HashMap();

                        JSONArray operators = result1.optJSONArray("operators");
                        if (operators != null && operators.length() > 0) {
                            int operatorlength = operators.length();
                            for (int j = 0; j < operatorlength; j++) {
                                JSONObject operator = operators.optJSONObject(j);
                                String operatorStr = operator.optString("operator");
                                List iplist = new ArrayList();
                                JSONArray ips = operator.optJSONArray("ips");

                                if (ips != null && ips.length() > 0) {
                                    int iplength = ips.length();
                                    for (int k = 0; k < iplength; k++) {
                                        JSONObject newip = ips.optJSONObject(k);
                                        String ipStr = newip.optString("ip");
                                        String host = newip.optString("host");
                                        String port = newip.optString("port");
                                        IpEntry entry = new IpEntry(this, ipStr, host, port);
                                        iplist.add(entry);
                                        tmpIpSet.add(entry);
                                    }
                                }
                                ipslist.put(operatorStr, iplist);
                            }
                        }
                        ipGroup.putIpLists(ipslist);
                        tmpBusinessIpMap.put(business1, ipGroup);
                    }

                    // The parsed entries are stored before PARSE_NETLINE_SUCCESS is posted, so the
                    // message follows the updated mAllBusinessIpMap and mIpSet.
                    if (tmpBusinessIpMap.size() > 0) {
                        mIpSet.addAll(tmpIpSet);
                        mAllBusinessIpMap.putAll(tmpBusinessIpMap);
                        myHandler.sendEmptyMessage(PARSE_NETLINE_SUCCESS);
                    } else {
                        myHandler.sendEmptyMessage(PARSE_NETLINE_FAIL);
                    }
                }
            } else {
                myHandler.sendEmptyMessage(PARSE_NETLINE_FAIL);
            }
        } catch (JSONException e) {
            myHandler.sendEmptyMessage(PARSE_NETLINE_FAIL);
            e.printStackTrace();
        }
    }

    @Override
    public void notifyRequestTimeout(String business) {

    }

    @Override
    public void notifyRequestSuccess(String business) {

    }

    @Override
    public void notifyRequestFail(String business) {

    }

    @Override
    public void showWatingDialog() {

    }

    /**
     * Carrier categories; each constant's string equals its name and is what getBusinessIP passes
     * to IpGroup.getAvailableIp.
     */
    public enum OPERATOR_TYPE {
        // 未知的
        UNKOMN("UNKOMN"),

        // 电信
        DX("DX"),

        // 移动
        YD("YD"),

        // 联通
        LT("LT");

        /**
        * 获取运营商枚举的字符串
        * @return String
        */

        public final String getOperatorStr() {
            return operatorStr;
        }

        private String operatorStr;

        OPERATOR_TYPE(String str) {

            this.operatorStr = str;

        }
    }
}
