/*
 * Shows the user's saved foreign-exchange pairs in a list and refreshes their quotes from the
 * server. loadForexInfos reads saved ForexInfo entries from the "financing" store and sends
 * handler message 0, or message 3 when none are saved. It then posts a quote request for all their
 * ids with this component as the callback. receive parses the XML reply into new ForexInfo rows
 * and, if any arrived, swaps them in and sends message 0 again. onFinishInflate must run before
 * loadForexInfos because it looks up the tabs, the list and the loading view; tapping a row opens
 * a ForexDetailFragment in the tab activity's content area.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.ifund.fragment.ForexDetailFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.ForexInfo;
import com.evtanix.android.manager.HXNameValuePair;
import com.evtanix.android.runtime.CCBConstant;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 我的外汇界面
 */
public class MyForexComponent extends RelativeLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, RequestCallback {

    private TextView firstTab; // 第一个标签指示器
    private TextView secondTab; // 第二个标签指示器
    ListView listView = null; // 列表
    ForexListAdapter adapter = null;
    List forexList = null;

    /**
     * Counts consecutive taps on each tab; a tap on one tab resets the other's count, and
     * loadForexInfos resets both to 0.
     */
    private int firstTabClicks = 0, secondTabClicks = 0;
    LinearLayout loadingView; // 加载界面
    /**
     * Set true on each successful load; receive parses replies only while it is true.
     */
    private boolean shouldParse = true; // 是否应该继续解析
    private Handler handler = new ForexHandler(this);

    // ===========================================================
    // Constructors
    // ===========================================================

    public MyForexComponent(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyForexComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyForexComponent(Context context) {
        super(context);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    /**
     * 加载外汇信息
     */
    public final void loadForexInfos() {
        // 先清空原有列表
        if (forexList != null) {
            // The old list is emptied in place before the reference is replaced by the saved list
            // below.
            forexList.clear();
        }
        // 加载本地保存的自选外汇列表
        List list = MiddleProxy.fundDataBase
                .getForexInfos("financing");
        // A null or empty saved list skips the network request and sends message 3 instead.
        if (list != null && list.size() > 0) {
            shouldParse = true;
            // Clears both tab drawables and zeroes both tap counts, so each load starts from a
            // clean tab state.
            secondTab.setCompoundDrawables(null, null, null, null);
            firstTab.setCompoundDrawables(null, null, null, null);
            firstTabClicks = 0;
            secondTabClicks = 0;
            // 更新展示
            forexList = list;
            // The saved rows are signalled before the request goes out, so they do not wait for
            // the quotes.
            handler.sendEmptyMessage(0);

            // 根据自选的外汇去更新涨幅情况
            StringBuffer sb = new StringBuffer();
            Iterator itor = list.iterator();
            while (itor.hasNext()) {
                ForexInfo forexInfo = (ForexInfo) itor.next();
                sb.append(forexInfo.getId() + ",");
            }
            // 去掉末尾的逗号
            sb.delete(sb.length() - 1, sb.length());
            String forexCodes = sb.toString();

            // 更新外汇列表信息
            String strUrl = MiddleProxy.buildBusinessUrl(
                    CCBConstant.CCB_BUSINESS.WHHQ, getContext())
                    + getResources().getString(R.string.forex_url);
            // Post parameters ask for quotes on every saved code, sorted by NEW in direction A.
            List forexPostList = new ArrayList();
            forexPostList.add(new HXNameValuePair("method", "quote"));
            forexPostList.add(new HXNameValuePair("code", forexCodes));
            forexPostList.add(new HXNameValuePair("SortBy", "NEW"));
            forexPostList.add(new HXNameValuePair("SortDir", "A"));
            forexPostList.add(new HXNameValuePair("datetime", "0(0-0)"));
            // Fields 55, 199112 and 264648 match the Item ids that receive stores through
            // setForexName, setForexZF and setForexZD.
            forexPostList.add(new HXNameValuePair("datatype",
                    "NEW,55,199112,264648"));
            // 发起带列表的post请求
            MiddleProxy.sendMessageWithList(this, strUrl, forexPostList);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Failure, success and timeout notices are ignored; only receive acts on a reply.
     */
    @Override
    public void notifyRequestFail(String message) {
    }

    @Override
    public void notifyRequestSuccess(String message) {
    }

    @Override
    public void notifyRequestTimeout(String message) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // text3 is the second tab: each tap increments its count and resets the first tab's count;
        // nothing else changes here.
        case R.id.text3:
            secondTabClicks++;
            firstTabClicks = 0;
            break;
        case R.id.text2:
            firstTabClicks++;
            secondTabClicks = 0;
            break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 初始化列表及其适配器
        listView = (ListView) findViewById(R.id.my_fund_list_view);
        // 设置标签监听器
        firstTab = (TextView) findViewById(R.id.text2);
        secondTab = (TextView) findViewById(R.id.text3);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        // 列表监听器
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
        // 加载提示框
        loadingView = (LinearLayout) findViewById(R.id.view_data_loading);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // position indexes forexList directly, so forexList must match the adapter's row order.
        ForexInfo forex = (ForexInfo) forexList
                .get(position);

        // Uses the tab activity's static instance; the detail fragment replaces the content
        // container and joins the back stack as ForexListFragment, so Back returns to the list.
        FragmentManager fragmentManager = IFundTabActivity.mTabActivity
                .getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        ForexDetailFragment detailFragment = new ForexDetailFragment();
        // 设置参数
        Bundle bundle = new Bundle();
        bundle.putSerializable("forexCode", forex.getId());
        bundle.putSerializable("forexName", forex.getForexName());
        bundle.putString("type", "forex");
        detailFragment.setArguments(bundle);
        // 跳转详情界面
        fragmentTransaction.replace(R.id.content, detailFragment);
        fragmentTransaction.addToBackStack("ForexListFragment");
        fragmentTransaction
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view,
            int position, long id) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    // http返回消息
    @Override
    public void receive(String type, Object data) {
        // The refresh task is posted on every reply, before and regardless of parsing.
        handler.post(new ForexRefreshTask(this));
        byte[] dataByte = (byte[]) data;
        // 应该继续解析
        if (shouldParse) {
            List newForexList = new ArrayList();

            ByteArrayInputStream bais = new ByteArrayInputStream(dataByte); // 字节流
            XmlPullParser parser = Xml.newPullParser(); // 实例化pull解析器
            try {
                // The reply bytes are decoded as GB2312.
                parser.setInput(bais, "GB2312");
                int eventCode = parser.getEventType();// 获取当前节点类型，开始标签、结束标签、文字节点
                ForexInfo info = null;
                String itemId = "";
                boolean inData = false;
                while (eventCode != XmlPullParser.END_DOCUMENT) {
                    String nodeName = parser.getName();// 获取节点名称
                    switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // Tags before DataResult are ignored; once it appears, inData stays true
                        // for the rest of the document.
                        if ("DataResult".equals(nodeName)) {
                            inData = true;
                        }
                        if (inData) {
                            if ("Record".equals(nodeName)) {
                                info = new ForexInfo();
                            }else if("Item".equals(nodeName)){//获取id
                                // The Item's Id attribute selects which field the next Value
                                // fills, and it stays set until the next Item.
                                itemId = parser.getAttributeValue("", "Id");
                            }else if("Value".equals(nodeName)){//获取具体内容
                                // Item 5 sets the id, 55 the name and 10 the price, and unknown
                                // ids are dropped, so Item Id "55" followed by Value "X" names the
                                // pair X.
                                String value = parser.nextText();
                                if("5".equals(itemId)){
                                    info.setId(value);
                                }else if("55".equals(itemId)){
                                    info.setForexName(value);
                                }else if("10".equals(itemId)){
                                    info.setForexPrice(value);
                                }else if("199112".equals(itemId)){
                                    info.setForexZF(value);
                                }else if("264648".equals(itemId)){
                                    info.setForexZD(value);
                                }
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if ("Record".equals(nodeName)) {
                            // Each closed Record is appended, so rows keep the reply's order.
                            newForexList.add(info);
                        }
                        break;

                    }
                    eventCode = parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An empty or failed parse leaves the current list, such as the saved rows, unchanged.
            if (newForexList.size() > 0) {
                forexList = newForexList;
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void showWatingDialog() {
    }
}
