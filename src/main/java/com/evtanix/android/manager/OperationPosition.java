/*
 * Holds display items keyed by their "code", loaded first from a cached JSON file and then from a
 * server reply. readLocal parses the cache, which sets version, then sends the request with this
 * object as callback; receive passes the reply to parserServer. A reply with a non-empty "ver"
 * different from version is merged into the map, and the whole map is written back to the same
 * file in the ver/result shape parseLocalJson reads. getOperateItemByKey answers lookups from that
 * shared map.
 */
package com.evtanix.android.manager;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 操作位对象
 * 
 * 
 */
public class OperationPosition implements RequestCallback {

    public static final String HOME_PAGE_BANNER0 = "1";
    public static final String HOME_PAGE_BANNER1 = "2";
    public static final String HOME_PAGE_BANNER2 = "3";
    public static final String NEWS_PAGE_OPERATE = "04";
    public static final String ACTION_HTML = "html";
    public static final String ACTION_NEWS = "news";
    public static final String ACTION_FUND = "fund";
    public static final String OPERATE_POSITION = "operate_position.txt";
    /**
     * Starts as "0.0.0", takes a non-empty "ver" from the cache, then each accepted server
     * version; parserServer skips replies equal to it.
     */
    private String version = "0.0.0";
    private BankFinancingApplication context;
    /**
     * 操作位map
     */
    private HashMap mOperatePositionMap = null;

    /**
     * The map is created once here and never replaced, so lookups return null until data is
     * parsed.
     */
    public OperationPosition(BankFinancingApplication context) {
        this.context = context;
        mOperatePositionMap = new HashMap();
    }

    public void readOperatePosition() {
        new LocalReadThread(this, "OperationPosition").start();
    }

    /**
     * 本地读取
     * */
    public void readLocal() {
        // The cache is parsed before the request goes out, so version already holds its "ver" when
        // the reply arrives.
        InputStream jsonSteam = null;
        try {
            jsonSteam = com.evtanix.fund.storage.LocalStreamLoader.openFile(context, OperationPosition.OPERATE_POSITION);
            // With no stream, parsing is skipped but the server request is still sent.
            if (jsonSteam != null) {

                ByteArrayOutputStream jsonDataByte = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = jsonSteam.read(buffer)) != -1) {
                    jsonDataByte.write(buffer, 0, len);
                }
                // Decoded with the platform default charset.
                String jsonData = new String(jsonDataByte.toByteArray());

                parseLocalJson(jsonData);
            }

            // 向服务器请求最新的数据
            // 通过middle调用方法
            String resulURL = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW, context);
            // This sits inside the same try as the read, so an IOException while reading the cache
            // skips this request.
            MiddleProxy.sendMessage(this, resulURL + context.getString(R.string.get_fristpage_ad_url));

        } catch (com.integralblue.httpresponsecache.compat.java.a.a_2 e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (jsonSteam != null) {
                try {
                    jsonSteam.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析服务器数据，
     * 
     * @param server
     *            从服务器返回的json数据
     */
    public void parserServer(String server) {
        try {
            // optString gives an empty string for a missing "ver", so such a reply changes
            // nothing; malformed JSON is printed and ignored.
            JSONObject jsonObject = new JSONObject(server);
            String newVersion = jsonObject.optString("ver");

            if (newVersion != null && !"".equals(newVersion)) {
                // Only equality is tested: with version "1.2.0", a reply of "1.1.0" is still
                // merged, while "1.2.0" returns here.
                if (newVersion.equals(version)) {// 版本相同，不更新
                    return;
                }
                parseCommon(jsonObject.optJSONArray("result"));
                // Set before saving so the written file carries the new "ver".
                version = newVersion;
                saveNewJson();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * 解析本地广告json
     * 
     * @param json
     *            本地广告数据
     * 
     */
    public void parseLocalJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String localVersion = jsonObject.optString("ver");

            // Unlike parserServer, items are merged even when the cache has no "ver", and version
            // is then left unchanged.
            if (localVersion != null && !"".equals(localVersion)) {
                version = localVersion;
            }
            parseCommon(jsonObject.optJSONArray("result"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * 解析json
     * 
     * @param json
     *            数据
     */
    public void parseJson(String json, boolean needSave) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String newVersion = jsonObject.optString("ver");

            if (newVersion == null || "".equals(newVersion)) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * 保存json文件
     * 
     */
    private void saveNewJson() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonAry = new JSONArray();
        try {
            jsonObject.put("ver", version);
            // The array is added before it is filled; org.json keeps the reference, so the entries
            // put below appear in the written text.
            jsonObject.put("result", jsonAry);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }

        // Iteration follows HashMap order, so the saved array need not follow the order the server
        // sent.
        for (Map.Entry map : (Set<Map.Entry>) mOperatePositionMap.entrySet()) {
            OperateItem operateItem = (OperateItem) map.getValue();
            JSONObject tmpJson = null;
            try {
                // Items are saved from their original JSON text, so fields beyond the five copied
                // into OperateItem survive.
                tmpJson = new JSONObject(operateItem.jsonStr);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (tmpJson != null) {
                jsonAry.put(tmpJson);
            }
        }
        com.evtanix.fund.storage.LocalStreamLoader.writeFile(context, OperationPosition.OPERATE_POSITION, jsonObject.toString().getBytes());

    }

    /**
     * 
     * 解析公用方法
     * 
     */
    public void parseCommon(JSONArray jsonAry) {
        // optJSONArray gives null when "result" is missing or not an array; nothing is added then.
        if (jsonAry != null) {
            for (int i = 0; i < jsonAry.length(); i++) {
                try {
                    // A non-object element throws here; the catch below skips only that element
                    // and the loop goes on.
                    JSONObject jsonObject = jsonAry.getJSONObject(i);

                    String code = jsonObject.optString("code");
                    String pic = jsonObject.optString("pic");
                    String action = jsonObject.optString("action");
                    String link = jsonObject.optString("link");
                    String title = jsonObject.optString("title");
                    // An element with code "3" but an empty pic is dropped, as is any element
                    // without a code.
                    if (code == null || "".equals(code)) {
                        continue;
                    }

                    if (pic == null || "".equals(pic)) {
                        continue;
                    }
                    OperateItem operateItem = new OperateItem();
                    operateItem.code = code;
                    operateItem.action = action;
                    operateItem.pic = pic;
                    operateItem.link = link;
                    operateItem.title = title;
                    operateItem.jsonStr = jsonObject.toString();
                    // The map is never cleared: codes absent from a newer reply keep their older
                    // items, and for a repeated code the last element wins, so pics "a" then "b"
                    // under code "1" leave "b".
                    mOperatePositionMap.put(code, operateItem);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 按key获取操作位
    public OperateItem getOperateItemByKey(String key) {
        // Empty codes are never stored, so a null or empty key, like any unknown key, gives null.
        if (mOperatePositionMap != null) {
            OperateItem operateItem = (OperateItem) mOperatePositionMap.get(key);
            return operateItem;
        }
        return null;
    }

    private boolean isBigVer(String ver) {
        if (ver == null || "".equals(ver)) {
            return false;
        }
        if (version == null || "".equals(version)) {
        }

        String[] verItem = ver.split("\\.");
        if (verItem.length != 3) {
            return false;
        }

        String[] oldItem = version.split("\\.");
        if (oldItem.length != 3) {
            return true;
        }

        try {
            int verOne = Integer.parseInt(verItem[0]);
            int verTwo = Integer.parseInt(verItem[1]);
            int verThree = Integer.parseInt(verItem[2]);

            try {
                int oldOne = Integer.parseInt(oldItem[0]);
                if (verOne > oldOne) {
                    return true;
                }
                int oldTwo = Integer.parseInt(oldItem[1]);
                if (verTwo > oldTwo) {
                    return true;
                }
                int oldThree = Integer.parseInt(oldItem[2]);
                if (verThree > oldThree) {
                    return true;
                }
            } catch (NumberFormatException e) {
                return true;
            }

        } catch (NumberFormatException e) {
            return false;
        }

        return false;
    }

    /**
     * 网络访问未成功提示框
     */
    public void notifyNetworkInavailable(String url) {
    }

    /**
     * 通知网络访问错误或异常
     */
    @Override
    public void notifyRequestFail(String code) {
    }

    /**
     * 访问成功后调用该方法
     */
    @Override
    public void notifyRequestSuccess(String url) {
    }

    /**
     * 通知请求超时
     */
    @Override
    public void notifyRequestTimeout(String url) {
    }

    /**
     * 传送数据
     */
    @Override
    public void receive(String url, final Object data) {
        // Only byte[] data is handled, decoded with the default charset; the other callbacks have
        // empty bodies, so a failed request leaves the cached items in place.
        if (data instanceof byte[]) {
            String jsonStream = new String((byte[]) data);
            parserServer(jsonStream);
        }
    }

    @Override
    public void showWatingDialog() {

    }

}
