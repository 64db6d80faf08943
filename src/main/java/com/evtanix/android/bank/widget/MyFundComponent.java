/*
 * Shows the user's locally saved funds in a list, either ordinary funds or the kind tagged hbx
 * depending on the switch, and refreshes their quotes from the server. reloadFunds and the switch
 * read the saved codes from MiddleProxy.fundDataBase, show them at once and request live data.
 * receive parses the JSON reply, merges back saved funds the server left out, and posts to the
 * handler to redraw. Taps on the third header column request the same codes sorted by rate, and
 * filterPending ties such a request to its reply. fundType, fundList and the click counters are
 * shared by all these paths, and the views exist only after onFinishInflate.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evtanix.android.bank.ifund.activity.FundManagerActivity;
import com.evtanix.android.bank.ifund.activity.FundSearchActivity;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.FundInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的基金模块控件.
 * 该控件中包含有列表
 *
 */
public class MyFundComponent extends RelativeLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        CompoundButton.OnCheckedChangeListener, RequestCallback {

    /**
     * 管理按钮
     */
    ImageView managerButton = null;

    /**
     * 搜索按钮
     */
    private ImageView searchButton = null;

    /**
     * 类型切换
     */
    private Switch fundSwitch = null;

    /**
     * 列表控件
     */
    ListView listView = null;

    /**
     * Adapter
     */
    MyFundAdapter adapter = null;

    /**
     * 净值涨跌幅文本控件
     */
    private TextView rateText = null;

    /**
     * 基金列表
     */
    List fundList = null;

    /**
     * 基金类型，默认为普通基金
     */
    private int fundType = 0;

    /**
     * text2 列的点击次数
     */
    private int alternationClicks = 0;
    /**
     * text3 列的点击次数
     */
    private int rateClicks = 0;

    /**
     * 正在加载数据控件
     */
    LinearLayout loadingView;

    /**
     * 是否需要刷新
     */
    private boolean refreshEnabled = true;

    /**
     * 是否有待处理的排序请求
     */
    private boolean filterPending = false;

    /**
     * Bound to the constructing thread's looper; redraws and status changes are requested by
     * posting numbered messages and a refresh task here instead of touching the views directly.
     */
    private Handler handler = new MyFundHandler(this);

    /**
     * Header of the second column (R.id.text2); its label follows fundType and its sort drawable
     * is cleared on reload and on switching type.
     */
    private TextView alternationText;

    /**
     * 我的基金控件构造方法
     *
     * @param context 上下文环境
     */
    public MyFundComponent(Context context) {
        super(context);
    }

    /**
     * 我的基金控件构造方法
     *
     * @param context 上下文环境
     * @param attrs   属性
     */
    public MyFundComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 我的基金控件构造方法
     *
     * @param context  上下文环境
     * @param attrs    属性
     * @param defStyle style
     */
    public MyFundComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * 拼接成如下格式："526201%7C324235%7C520456%7C"
     *
     * @param fundList 数据源
     * @return 拼接后的基金代码串
     */
    private static String buildIdQuery(List fundList) {
        // Every code is followed by the percent-encoded separator, the last one included, so funds
        // A and B give "A%7CB%7C" and an empty list gives an empty string.
        StringBuffer buffer = new StringBuffer();
        for (FundInfo fundInfo : (List<FundInfo>) fundList) {
            buffer.append(fundInfo.getId() + "%7C");
        }
        return buffer.toString();
    }

    /**
     * 解析基金列表，如果接口返回错误，返回null
     *
     * @param str 基金列表返回的JSON文本串
     * @return 接口返回错误则返回null
     */
    private List parseFundList(String str, String url) {

        // Starts as an empty list, so a reply with an empty data array yields an empty list; only
        // a non-zero error id yields null.
        List fundList = new ArrayList();

        try {
            JSONObject jsonObj = new JSONObject(str);
            // The error id is read as a string and converted; only 0 lets the data array be used.
            int id = Integer.valueOf(jsonObj.getJSONObject("error").getString(
                    "id"));
            if (id == 0) {
                JSONArray array = jsonObj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    FundInfo fundInfo = new FundInfo();
                    fundInfo.setId(obj.getString("code"));
                    fundInfo.setFundName(obj.getString("name"));
                    fundInfo.setAlternationDate(obj.getString("date"));
                    // Replies for the hbx type carry sy and syl, either of which may be absent, in
                    // place of net and rate, which ordinary replies must contain.
                    if (url.contains("type=hbx")) {
                        if (obj.has("sy")) {
                            fundInfo.setNav(obj.getString("sy"));
                        }
                        if (obj.has("syl")) {
                            fundInfo.setRate(obj.getString("syl"));
                        }
                    } else {
                        fundInfo.setNav(obj.getString("net"));
                        fundInfo.setRate(obj.getString("rate"));
                    }
                    // The type tag comes from the request URL, not the reply, so every item of one
                    // reply gets the same tag, which receive later compares with fundType.
                    if (url.contains("type=hbx")) {
                        fundInfo.setFundType("1");
                    } else {
                        fundInfo.setFundType("0");
                    }
                    fundList.add(fundInfo);
                }
            } else {
                // Besides returning null, the error path posts message 1 here, and receive posts
                // message 1 again for the null result.
                handler.sendEmptyMessage(1);
                fundList = null;
            }
        } catch (JSONException e) {
            // On a JSONException the entries parsed before the failure are returned, so a
            // malformed reply can give a shorter list instead of null.
            e.printStackTrace();
        }
        return fundList;
    }

    /**
     * 补全从接口查询得到的基金数据，将本地保存但缺失的基金按原位置插入.
     *
     * @param fetchedFundList 从服务端查询得到的数据
     */
    private static List insertMissingFunds(List fetchedFundList, String url) {
        // Used for plain replies: walks the saved funds of the same type in stored order and puts
        // each one the server left out at its stored index, with -- as net value and rate. The
        // fetched list is changed in place and returned; null or empty input returns null.
        // Example: saved A, B, C and fetched A, C; B is missing at i = 1 and inserted there,
        // giving A, B, C.
        List fundList = null;
        if (fetchedFundList == null || fetchedFundList.size() == 0) {
            return fundList;
        }
        fundList = fetchedFundList;
        String fund_type = "0";
        if (url.contains("type=hbx")) {
            fund_type = "1";
        }
        List fundInfos = MiddleProxy.fundDataBase.getFundInfos("financing", "fundType='" + fund_type + "'");
        // A saved fund counts as present if its code appears anywhere in the string form of the
        // fetched list.
        String compared = fetchedFundList.toString();
        for (int i = 0; i < fundInfos.size(); i++) {
            String _code = ((FundInfo) fundInfos.get(i)).getId();
            String _name = ((FundInfo) fundInfos.get(i)).getFundName();
            if (!(compared.contains(_code))) {

                FundInfo addedFundInfo = new FundInfo();
                addedFundInfo.setId(_code);
                addedFundInfo.setFundName(_name);
                addedFundInfo.setNav("--");
                addedFundInfo.setRate("--");
                addedFundInfo.setFundType(fund_type);

                fundList.add(i, addedFundInfo);
            }

        }
        return fundList;
    }

    /**
     * With empty key and sort the URL contains "key=&sort=", which receive uses to tell a plain
     * refresh from a sorted one; type=hbx is added only when fundType is 1.
     */
    private void requestFundList(String code, String key, String sort) {
        String url = getResources().getString(R.string.my_fund_url);
        if (fundType == 1) {
            url += "?code=" + code + "&key=" + key + "&sort=" + sort
                    + "&type=hbx";
        } else {
            url += "?code=" + code + "&key=" + key + "&sort=" + sort;
        }

        // The reply comes back through receive with this same URL, so the URL carries the type and
        // sort state to the reply.
        MiddleProxy.sendMessage(this, url);
    }

    /**
     * 补全从接口查询得到的基金数据，将本地保存但缺失的基金追加到末尾.
     */
    private static List appendMissingFunds(List fetchedFundList, String url) {
        // Used for sorted replies: same matching as insertMissingFunds, but missing saved funds go
        // after all fetched rows so the server's order is kept. Example: fetched C, A sorted by
        // rate and saved A, B, C give C, A, B.
        List fundList = null;
        if (fetchedFundList == null || fetchedFundList.size() == 0) {
            return fundList;
        }

        fundList = fetchedFundList;
        String fund_type = "0";
        if (url.contains("type=hbx")) {
            fund_type = "1";
        }

        List fundInfos = MiddleProxy.fundDataBase.getFundInfos("financing", "fundType='" + fund_type + "'");
        String compared = fetchedFundList.toString();
        for (int i = 0; i < fundInfos.size(); i++) {
            String _code = ((FundInfo) fundInfos.get(i)).getId();
            String _name = ((FundInfo) fundInfos.get(i)).getFundName();
            if (!(compared.contains(_code))) {

                FundInfo addedFundInfo = new FundInfo();
                addedFundInfo.setId(_code);
                addedFundInfo.setFundName(_name);
                addedFundInfo.setNav("--");
                addedFundInfo.setRate("--");
                addedFundInfo.setFundType(fund_type);

                fundList.add(addedFundInfo);
            }

        }
        return fundList;

    }

    private void requestSortedFunds(String key, String sort) {
        // Does nothing when no funds are shown; otherwise re-queries the codes on screen and marks
        // the reply as one to merge.
        if (fundList != null && fundList.size() > 0) {
            filterPending = true;
            requestFundList(buildIdQuery(fundList), key, sort);
        }
    }

    /**
     * 重新加载数据
     */
    public final void reloadFunds() {

        // Clears the previous list object, then shows the saved funds of the current type before
        // any reply arrives.
        if (fundList != null) {
            fundList.clear();
        }

        List fetchedFundList = MiddleProxy.fundDataBase.getFundInfos("financing", "fundType='" + fundType + "'");
        if (fetchedFundList != null && fetchedFundList.size() > 0) {
            refreshEnabled = true;
            // A fresh load is unsorted, so both header drawables and both counters are reset; the
            // next tap on the rate column starts again at descending.
            rateText.setCompoundDrawables(null, null, null, null);
            alternationText.setCompoundDrawables(null, null, null, null);
            alternationClicks = 0;
            rateClicks = 0;
            fundList = fetchedFundList;
            // Message 0 is posted before the request so the saved list is drawn while the quotes
            // load.
            handler.sendEmptyMessage(0);
            requestFundList(buildIdQuery(fetchedFundList), "", "");
        } else {
            // With no saved funds of this type no request is sent and message 3 is posted instead.
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void notifyRequestFail(String id) {

    }

    @Override
    public void notifyRequestSuccess(String id) {

    }

    @Override
    public void notifyRequestTimeout(String id) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.my_fund_switch:
                // Clearing filterPending keeps receive from applying a sorted reply still on its
                // way, and the header drawables are cleared because the new list starts unsorted.
                filterPending = false;
                alternationText.setCompoundDrawables(null, null, null, null);
                rateText.setCompoundDrawables(null, null, null, null);
                if (isChecked) {
                    fundType = 1;
                    alternationText.setText(getResources().getString(R.string.currency_alternation));
                    rateText.setText(getResources().getString(R.string.currency_rate));
                } else {
                    fundType = 0;
                    alternationText.setText(getResources().getString(R.string.normal_alternation));
                    rateText.setText(getResources().getString(R.string.normal_rate));
                }

                if (fundList != null) {
                    fundList.clear();
                }

                // Unlike reloadFunds, an empty saved list here posts no message and leaves the
                // click counters as they were.
                List fetchedFundList = MiddleProxy.fundDataBase.getFundInfos("financing", "fundType='" + fundType + "'");
                if (fetchedFundList != null && fetchedFundList.size() > 0) {
                    refreshEnabled = true;
                    fundList = fetchedFundList;
                    handler.sendEmptyMessage(0);
                    requestFundList(buildIdQuery(fetchedFundList), "", "");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text2:
                // Tapping the second column only counts the tap and resets the rate counter; no
                // request is sent.
                alternationClicks++;
                rateClicks = 0;
                break;
            case R.id.text3:
                rateClicks++;
                alternationClicks = 0;
                // Odd counts sort descending and even counts ascending, so the first tap (count 1)
                // asks for desc and the second for asc; hbx funds sort on syl, others on rate.
                if (rateClicks % 2 == 0)//升序排序
                {
                    if (fundType == 1)
                        requestSortedFunds("syl", "asc");
                    else
                        requestSortedFunds("rate", "asc");
                } else//降序排序
                {
                    if (fundType == 1)
                        requestSortedFunds("syl", "desc");
                    else
                        requestSortedFunds("rate", "desc");
                }
                break;
            case R.id.my_fund_manager_btn://管理基金按钮
                Intent manager = new Intent(getContext(), FundManagerActivity.class);
                manager.putExtra("fundType", fundType);
                getContext().startActivity(manager);
                break;
            case R.id.my_fund_search_btn://搜索框
                Intent intent = new Intent(getContext(), FundSearchActivity.class);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are looked up and wired here; reloadFunds, the switch and the header
        // taps all use these fields, so none of them may run before inflation finishes.
        managerButton = (ImageView) this.findViewById(R.id.my_fund_manager_btn);
        searchButton = (ImageView) this.findViewById(R.id.my_fund_search_btn);
        fundSwitch = (Switch) this.findViewById(R.id.my_fund_switch);
        listView = (ListView) this.findViewById(R.id.my_fund_list_view);

        alternationText = (TextView) this.findViewById(R.id.text2);
        rateText = (TextView) this.findViewById(R.id.text3);

        managerButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        alternationText.setOnClickListener(this);
        rateText.setOnClickListener(this);

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        fundSwitch.setOnCheckedChangeListener(this);

        listView.setOnItemClickListener(this);

        loadingView = (LinearLayout) findViewById(R.id.view_data_loading);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position is used directly as an index into fundList, and the detail screen is started
        // from IFundTabActivity.mTabActivity rather than this view's context.
        FundInfo fundInfo = (FundInfo) fundList.get(position);
        Intent details = new Intent(getContext(), PersonalFundActivity.class);
        details.putExtra("code", fundInfo.getId());
        details.putExtra("name", fundInfo.getFundName());
        IFundTabActivity.mTabActivity.startActivity(details);
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position,
                                   long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void receive(String url, Object val) {

        // The refresh task is posted before the reply is read, so it runs whether or not the reply
        // is used.
        this.handler.post(new MyFundRefreshTask(this));

        byte[] bytes = (byte[]) val;
        try {
            // val must be a byte array; it is decoded as UTF-8.
            String str = new String(bytes, "utf-8");

            // When refreshEnabled is false the reply is dropped once the refresh task has been
            // posted.
            if (refreshEnabled) {
                List fetchedFundList = parseFundList(str, url);

                if (fetchedFundList == null || fetchedFundList.size() == 0) {
                    this.handler.sendEmptyMessage(1);
                } else {

                    // A reply whose type=hbx flag disagrees with fundType was requested before the
                    // switch changed and is dropped without any message.
                    boolean isFundMatched = (url.contains("type=hbx") && fundType == 1)
                            || (!url.contains("type=hbx") && fundType == 0);


                    if (!isFundMatched) {
                        // 返回数据的基金类型与当前显示的基金类型不符时不更新
                        return;
                    }

                    // A sorted reply replaces fundList only while filterPending is set; otherwise
                    // fundList keeps its contents, yet message 0 is still posted below.
                    if (!url.contains("key=&sort=")) {//排序查询
                        if (filterPending == true) {
                            fundList = appendMissingFunds(fetchedFundList, url);
                            filterPending = false;
                        }
                    } else {
                        // A plain refresh always replaces fundList, with missing saved funds put
                        // back at their stored positions.
                        fundList = insertMissingFunds(fetchedFundList, url);
                    }

                    // If the first item's type tag, set from the URL, differs from fundType, the
                    // saved list of the current type is shown instead.
                    if (fundList != null && fundList.size() > 0 && !(((FundInfo) fundList.get(0)).getFundType().equals(fundType + ""))) {

                        fundList = MiddleProxy.fundDataBase.getFundInfos("financing", "fundType='" + fundType + "'");
                    }
                    this.handler.sendEmptyMessage(0);

                }


            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showWatingDialog() {

    }


}
