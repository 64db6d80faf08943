/*
 * Shows a detail screen for one quoted instrument picked by the arguments forexCode, forexName and
 * type. It shows the latest price and change fields, a trend chart over a selectable range, a
 * watch-list toggle and a refresh button. Requests go out through MiddleProxy: as JSON endpoints
 * when type is "percious", otherwise as parameter lists to one of two business URLs. Answers come
 * back through receive, which picks a parser by protocol string or by response text. The parsers
 * write the shared fields price, zhangdie, zhangfu, fund, orignalFund and dates, then send
 * numbered messages to handler, while refreshUI and refreshChartView read those same fields to
 * fill the views.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.widget.ChartView;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.fundtrade.util.DateUtil;
import com.evtanix.android.manager.ForexInfo;
import com.evtanix.android.manager.GJSHQModel;
import com.evtanix.android.manager.HXNameValuePair;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;
import com.evtanix.android.util.StringUtils;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 外汇行情Fragment
 *
 */
public class ForexDetailFragment extends BaseFragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    
    /*页面控件定义*/
    private ImageView mBackBtn = null;
    private ImageView mRefreshBtn = null;
    private ImageView mDivileLine = null;
    private TextView mTitleFundNameText = null;
    private TextView mTitleFundCodeText = null;
    TextView mFundNetText = null;
    TextView mFundTotalNetText = null;
    TextView mFundRateText = null;
    private LinearLayout lineChartLayout = null;
    private LinearLayout presonalHomeLayout = null;
    private RadioGroup radioGroup2 = null;
    private RadioButton monthBtn = null;
    private RadioButton tmonthBtn = null;
    private RadioButton hyearBtn = null;
    private RadioButton yearBtn = null;
    private TextView mOptionalText = null;
    private Button mBuyBtn ;
    /**
     * Static, so these two labels refer to the views of the most recently created layout across
     * every instance; onCreateView assigns them and refreshChartView writes them.
     */
    public static TextView mPersonalText2 ;
    public static TextView mPersonalText3 = null;     //时间
    public  ImageView mPersonalImage1 ;
    public ImageView mPersonalImage2 = null;
    private ImageView mForexBackGround ;//外汇背景
    /**
     * TODAY is zero, so requestDate's date > TODAY test separates the intraday request from the
     * ranged ones; the other three values are written as numbers into the ranged request text.
     */
    private static final int TODAY = 0;//即时数据
    private static final int MONTH = 30;//最近1个月
    private static final int HALF_YEAR = 180;//最近半年
    private static final int YEAR = 365;//最近1年
    ImageView mOptionalImage = null;
    private int optionalCount = 0;//自选标记,奇数表示选中,偶数表示未选中
    private ChartView chartView = null;//走势图对象

    /**
     * Holds the last parsed trend map, whose "date" and "price" keys point to parallel lists;
     * receive replaces it with each new trend answer and onDestroy clears it. Locals of the same
     * name in the parsers and parseRouteDataList shadow it.
     */
    Map routeDataList = new HashMap();// 保存走势数据的集合
    /**
     * After parseRouteDataList, fund holds each point's change relative to the first point, while
     * orignalFund keeps the raw prices and dates the matching axis labels.
     */
    private double[] fund;//转化后的百分比数据
    private double[] orignalFund;//转化前的原始数据
    private String[] dates;//横坐标日期数据
    private String mData1 = "";
    private String mData3 = "";
    private String price ="";// 最新价
    private String zhangdie ="";//涨跌额
    private String zhangfu="";//涨跌幅
    private String type = "forex";
    private int date = 0;//走势图时间区间
    private String forexCode = "";//代码
    private String forexName= "";//名称
    /**
     * Filled with fixed codes in onCreate; initForexBackGround looks forexCode up here, and any
     * code not in the map hides the background image.
     */
    private Map code2Drawable = new HashMap();//外汇背景与其对应的drawable
    
    /**
     * Parse results reach the views only through messages to this handler: 0 after the quote
     * fields are set, 1 when a JSON answer is missing, has a code other than 1 or fails to parse,
     * and 100 once the chart arrays are ready.
     */
    private Handler handler = new ForexDetailHandler(this) ;
    
    
    /**
     * 初始化外汇图表的背景
     */
    private void initForexBackGround(){
        if(forexCode!=null && code2Drawable.get(forexCode)!=null){
            mForexBackGround.setImageResource((Integer) code2Drawable.get(forexCode));
        }
        else{
            mForexBackGround.setVisibility(View.GONE);
        }
    }
    
    /**
     * 初始化自选按钮
     */
    private void initOptional() {

        // Sets optionalCount to 1 when stored and 0 otherwise, so the first click in onClick
        // yields an even count (remove) or an odd count (add) that matches the image shown.
        if (isMyForex(forexCode)) {// 已经加入自选
            optionalCount = 1;
            mOptionalImage.setBackgroundResource(R.drawable.optional_del_img); 
        } 
        else {// 未加入自选
            optionalCount = 0;
            mOptionalImage.setBackgroundResource(R.drawable.optional_add_img);
        }
    }
    
    /**
     * 判断本贵金属是否是自选
     * @param id 贵金属id
     * @return true为已经加入自选,false表示未加入自选
     */
    private boolean isMyForex(String id) {
        String infos = "";
        // For "percious" both stored lists are checked, the metal list first and then the forex
        // list. A hit is any occurrence of id inside the string form of a stored list.
        if ("percious".equals(type)) {
            infos = MiddleProxy.fundDataBase.getGjsHqInfos().toString();
            if (infos.contains(id)) {
                return true;
            }
        }
        infos = MiddleProxy.fundDataBase.getForexInfos().toString();
        if (infos.contains(id)) {
            return true;
        }
        return false;
    }
    
    /**
     * 解析实时行情数据
     * @param body 行情数据
     */
    private void parseCommJsonData(JSONObject body) {
        // 解析最新价,涨跌额,涨跌幅数据
        if (body != null && (1 == body.optInt("code"))) {
            // Only a body whose code is 1 and whose result array is non-empty counts. The first
            // element's three f00xn_trade501 fields fill price, zhangdie and zhangfu, then message
            // 0 is sent and the method returns; every other shape ends in message 1.
            JSONArray rawData = body.optJSONArray("result");
            if (rawData != null && rawData.length() > 0) {
                JSONObject obj = rawData.optJSONObject(0);
                price = obj.optString("f001n_trade501");
                zhangdie = obj.optString("f002n_trade501");
                zhangfu = obj.optString("f003n_trade501");
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
                return;
            }
        }
        handler.sendEmptyMessage(1);
    }
    
    /**
     * 解析涨跌幅和最新价数据
     * @param byteArray 行情数据
     */
    private void parseCommonData(byte[] byteArray) {
        // Decodes the bytes as GB2312 first, the same charset receive uses to test the text. In
        // one pass, after a DataResult start tag, each Item's Id attribute is remembered. The text
        // of the following Value tag goes to price for Id "10", to zhangdie for "264648" and to
        // zhangfu for "199112"; other Ids are ignored.
        try {
            XmlPullParserFactory xmlPullFactory = XmlPullParserFactory.newInstance();
            xmlPullFactory.setNamespaceAware(true);// 设置是否支持命名空间
            XmlPullParser xmlPullParser = xmlPullFactory.newPullParser();

            String strXml = new String(byteArray, "GB2312");

            xmlPullParser.setInput(new StringReader(strXml));
            int eventType;
            eventType = xmlPullParser.getEventType();

            boolean isDataResult = false;
            String id = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {

                String tagName = xmlPullParser.getName();
                switch (eventType) {

                    case XmlPullParser.START_TAG:// 开始元素事件
                        if ("DataResult".equals(tagName)) {
                            isDataResult = true;
                        }
                        // isDataResult is not reset inside this loop, so once the first DataResult
                        // start tag is seen, every later start tag is examined.
                        if (isDataResult) {
                            if ("Item".equals(tagName)) {
                                id = xmlPullParser.getAttributeValue("", "Id");
                            } else if ("Value".equals(tagName)) {
                                // nextText advances the parser to the Value end tag, so the next()
                                // at the bottom of the loop continues after that element.
                                String temp = xmlPullParser.nextText();
                                if ("10".equals(id)) {
                                    price = temp;
                                } else if ("264648".equals(id)) {
                                    zhangdie = temp;
                                } else if ("199112".equals(id)) {
                                    zhangfu = temp;
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }

                eventType = xmlPullParser.next();
            }
            
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // Message 0 goes out even after a parse exception, so the views then show whatever values
        // the three fields held when parsing stopped.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }
    
    /**
     * 解析贵金属分时走势数据
     * @param body 贵金属走势数据
     * @return 返回时间及对应的数值
     */
    private Map parseFenshiJsonData(JSONObject body) {
        // Returns null when the body is missing or its code is not 1, and returns an empty map
        // when no usable result objects exist. parseRouteDataList tests for both cases. Non-object
        // entries are skipped for both lists at once, keeping time and price at equal length.
        Map routeDataList = null;
        if (body != null && (1 == body.optInt("code"))) {
            ArrayList data = new ArrayList();
            ArrayList dataTime = new ArrayList();
            routeDataList = new HashMap();
            JSONArray jSONArray = body.optJSONArray("result");
            if (jSONArray != null && jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject obj = jSONArray.optJSONObject(i);
                    if (obj != null) {
                        dataTime.add(obj.optString("time_trade501"));
                        data.add(obj.optString("f001n_trade501"));
                    }
                }
            }
            // Both keys are stored only together, so a consumer either finds both parallel lists
            // or neither.
            if (dataTime.size() > 0 && data.size() > 0) {
                routeDataList.put("date", dataTime);
                routeDataList.put("price", data);
            }
        }
        return routeDataList;
    }

    /**
     * 解析贵金属K线走势数据
     * @param body 贵金属走势数据
     * @return 返回时间及对应的数值
     */
    private Map parseKlineJsonData(JSONObject body) {
        // Same contract as parseFenshiJsonData (null for a bad body, an empty map for no data),
        // but it reads the daily fields date_trade500 and f005n_trade500.
        Map routeDataList = null;
        if (body != null && (1 == body.optInt("code"))) {
            ArrayList data = new ArrayList();
            ArrayList dataTime = new ArrayList();
            routeDataList = new HashMap();
            JSONArray jSONArray = body.optJSONArray("result");
            if (jSONArray != null && jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject obj = jSONArray.optJSONObject(i);
                    if (obj != null) {
                        // date_trade500 is read as a millisecond count, and DateFormat.format
                        // accepts that Number directly, writing yyyyMMdd in the device's default
                        // time zone; for example, 0 becomes 19700101 in a UTC zone.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                        long lcc = Long.parseLong(obj
                                .optString("date_trade500"));
                        String dateStr = formatter.format(lcc);
                        dataTime.add(dateStr);
                        data.add(obj.optString("f005n_trade500"));
                    }
                }
            }
            if (dataTime.size() > 0 && data.size() > 0) {
                routeDataList.put("date", dataTime);
                routeDataList.put("price", data);
            }
        }
        return routeDataList;
    }
    
    /**
     * 显示走势图
     */
    final void refreshChartView(){
        // isAdded guards getString and the view writes, because an answer can arrive after the
        // fragment has left its activity.
        if(isAdded())
        {
            // The labels are written only while chartView is null, that is, before the first
            // chart; drawChartView assigns chartView, so later redraws leave the labels as they
            // are.
            if (chartView == null)
            {
                mPersonalText2.setText(getString(R.string.forex_personal_chart_bjj)+ mData3);
                // A mData1 longer than 8 characters is converted from the yymmddhhmm pattern;
                // shorter values go through convertDate with yyyy-MM-dd.
                if(mData1 != null && mData1.length() > 8){
                    mPersonalText3.setText(DateUtil.convertDateWithPattern(mData1, "yymmddhhmm","yy-mm-dd HH:mm")); 
                }
                else{
                    mPersonalText3.setText(DateUtil.convertDate(mData1, "yyyy-MM-dd")); 
                }
            }
            // Adds a new chart on every call rather than replacing the old one.
            lineChartLayout.addView(drawChartView(null,fund,null,orignalFund,dates,null));
        }
        
    }
    
    /**
     * 生成走势图
     * @param price1 暂时无用
     * @param transData 从基准值转化后的百分比数据
     * @param orignalCloseData 原始收盘价(暂时无用)
     * @param orignalNetData 原始价格数据
     * @param dates 日期数组
     * @param shSumAmount 传给ChartView的附加数据
     * @return 返回ChartView对象
     */
    public View drawChartView(double[] price1, double[] transData,
            double[] orignalCloseData,
            double[] orignalNetData,
            String[] dates,double[] shSumAmount) {
        // Creates a fresh ChartView each call and keeps it in chartView. Only transData,
        // orignalNetData, dates and shSumAmount reach setData. postInvalidate requests a redraw
        // that is safe to call from any thread.
        chartView = new ChartView(getActivity());
        chartView.switchToSimpleMode();
        chartView.setData(null, transData, null, null, orignalNetData,dates,shSumAmount);
        chartView.postInvalidate();
        return chartView;
    }
    
    final void refreshUI() {
        // The three quote strings are shown exactly as parsed, with no number formatting.
        mFundNetText.setText(price);
        mFundTotalNetText.setText(zhangdie);
        mFundRateText.setText(zhangfu);
        // Checking the month button fires onCheckedChanged, which loads the intraday chart. It is
        // checked only while no range is selected, so later refreshUI calls keep the selected range.
        if (radioGroup2.getCheckedRadioButtonId() == -1)
            monthBtn.setChecked(true);  
    }
    
    /**
     * 获取最新价等数据
     */
    private void request() {
        // For "percious" the code is URL-encoded into the resource URL template and sent as a
        // plain request; receive handles JSON answers whose protocol contains queryMetalList.
        if ("percious".equals(type)) {
           String url = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.GJSHQ, getActivity())
                   + getResources()
                   .getString(R.string.gjs_hq_list_url);
           MiddleProxy.sendMessage(this,
                   String.format(url, StringUtils.urlEncode(forexCode)));
        }
        else {
            String url = "";
            // "global" selects the QQGS business URL and every other type, null included, selects
            // the forex URL; requestDate makes the same choice.
            if("global".equals(type)) {
                url = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.QQGS, getActivity())
                        + getResources().getString(R.string.global_url);
            } else {
                url = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.WHHQ, getActivity())
                        + getResources().getString(R.string.forex_url);
            }
            
            List params = new ArrayList();
            params.add(new HXNameValuePair("method", "quote"));
            params.add(new HXNameValuePair("code", forexCode));
            params.add(new HXNameValuePair("datetime", "0(0-0)"));
            // Listing 199112 here matters: requestDate's parameter lists leave it out, and receive
            // sends any non-JSON answer containing "199112" to parseCommonData instead of the
            // trend parser.
            params.add(new HXNameValuePair("datatype", "NEW,199112,264648"));
            MiddleProxy.sendMessageWithList(this, url, params);
        }
    }
    
    /**
     * 获取走势图数据
     * @param date 行情时间段
     */
    private void requestDate(int date) {
        // For "percious", TODAY uses the detail URL filled with the encoded code, and every other
        // range uses the kline URL filled with the code and the range number as its second
        // argument.
        if ("percious".equals(type)) {
            String url = null;
            try {
                url = URLEncoder.encode(forexCode, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String businessUrl;
            if (date == TODAY) {
                businessUrl = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.GJSHQ, getActivity())
                        + String.format(getResources().getString(R.string.gjs_hq_detail_url), StringUtils.urlEncode(forexCode));
            }
            else {
                businessUrl = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.GJSHQ, getActivity())
                        + String.format(getResources().getString(R.string.gjs_hq_kline_url), StringUtils.urlEncode(forexCode), date);
            }
            MiddleProxy.sendMessage(this, businessUrl);
        }
        else {
            String url = "";
            if("global".equals(type)) {
                url = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.QQGS, getActivity())
                        + getResources().getString(R.string.global_url);
            } else {
                url = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.WHHQ, getActivity())
                        + getResources().getString(R.string.forex_url);
            }
            List params = new ArrayList();
            params.add(new HXNameValuePair("method", "quote"));
            params.add(new HXNameValuePair("code", forexCode));
            // A range above TODAY sends e.g. date 180 as datetime "16384(-180-0)" with datatype
            // CLOSE; TODAY sends "8192" with datatype NEW.
            if(date > TODAY){
                params.add(new HXNameValuePair("datetime", "16384" + "(-" + date + "-0)"));
                params.add(new HXNameValuePair("datatype", "CLOSE"));
            }
            else{
                params.add(new HXNameValuePair("datetime","8192"));
                params.add(new HXNameValuePair("datatype","NEW"));
            }
            MiddleProxy.sendMessageWithList(this, url, params);
        }
    }
    
    /**
     * 解析走势数据
     * @param byteArray 走势数据的Xml数组
     * @return 返回Key为"price"与"date"的Map
     */
    private Map parseXMLData(byte[] byteArray) {
        // Returns an empty map, never null, when nothing usable was found. Dates come from Values
        // under Item Id "1", prices from Ids "10" and "11", and each Record start tag inside the
        // data is counted.
        Map stockMap = new HashMap();
        XmlPullParserFactory xmlPullFactory;
        XmlPullParser xmlPullParser;
        int eventType;
        int trueLineCount = 0;
        ArrayList historyPriceList = null;
        ArrayList historyDateList = null;
        try {
            xmlPullFactory = XmlPullParserFactory.newInstance();
            xmlPullFactory.setNamespaceAware(true);// 设置是否支持命名空间
            xmlPullParser = xmlPullFactory.newPullParser();
            String strTemp = new String(byteArray, "GB2312");

            xmlPullParser.setInput(new StringReader(strTemp));
            eventType = xmlPullParser.getEventType();

            boolean isDataResult = false;
            String id = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {

                String nodeName = xmlPullParser.getName();
                switch (eventType) {

                    case XmlPullParser.START_DOCUMENT:
                        // START_DOCUMENT is the first event getEventType returns, so the lists
                        // exist before any Value is read. If the parser cannot be set up, they
                        // stay null and the check below leaves the map empty.
                        historyPriceList = new ArrayList();
                        historyDateList = new ArrayList();
                        break;
                        
                    case XmlPullParser.START_TAG:// 开始元素事件
                        if ("DataResult".equals(nodeName)) {
                            isDataResult = true;
                        }
                        if (isDataResult) {
                            if ("Item".equals(nodeName)) {
                                id = xmlPullParser.getAttributeValue("", "Id");
                            } else if ("Value".equals(nodeName)) {
                                String temp1 = xmlPullParser.nextText();
                                if("1".equals(id))
                                    historyDateList.add(temp1);
                                else if("10".equals(id) || "11".equals(id))
                                    historyPriceList.add(temp1);
                            }
                            if ("Record".equals(nodeName))
                                trueLineCount++;
                        }
                        break;

                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The map is filled only when at least one Record was seen; an empty map makes
        // parseRouteDataList do nothing.
        if (historyDateList != null && trueLineCount > 0) {
            stockMap.put("date", historyDateList);
            stockMap.put("price", historyPriceList);
        }

        return stockMap;
    }
    
    
    /**
     * 转换成差分百分比数据
     * @param netDatas 走势的原始数据
     * @return 返回差分百分比数组
     */
    public double[] transFrom2Rate(double[] netDatas) {
        // Each point becomes its change relative to the first point, as a fraction: [2.0, 2.1,
        // 1.9] gives [0.0, 0.05, -0.05] up to rounding. A new array is returned and the input is
        // left untouched, which parseRouteDataList relies on to keep orignalFund raw.
        double[] transData = new double[netDatas.length];
        for(int i = 0;i < netDatas.length;i++)
        {
            transData[i] = (netDatas[i] - netDatas[0])/(netDatas[0]);
        }
        return transData;
    }
    
    /**
     * 将折线走势图的数据由Map形式转换成数组形式
     * @param routeDataList 走势图的数据集合
     * @param data 存放数据点位
     * @param dataTime 存放数据日期
     */
    public void formDataIntoTwoSize(Map routeDataList, double[] data,String[] dataTime) {
        // Precondition: data must be at least as long as the price list and dataTime at least as
        // long as the date list, and non-blank prices must be numeric text for Double.parseDouble.
        ArrayList dateList = (ArrayList) routeDataList.get("date");
        ArrayList priceList = (ArrayList) routeDataList.get("price");
        for (int i = 0; i < priceList.size(); i++) {
            // A blank price copies the next non-blank value: ["1.2", "", "1.3"] gives [1.2, 1.3,
            // 1.3]. Trailing blanks have no later value, so ["1.2", ""] gives [1.2, 0.0] from the
            // array's default.
            if (priceList.get(i) == null || "".equals(priceList.get(i))) {
                // 空值取其后第一个有效值
                for (int j = i + 1; j < priceList.size(); j++) {
                    if (priceList.get(j) != null && !"".equals(priceList.get(j))) {
                        data[i] = Double.parseDouble((String) priceList.get(j));
                        break;
                    }
                }
            } else {
                data[i] = Double.parseDouble((String) priceList.get(i));
            }
        }

        // Null or blank dates become "", so dataTime holds no nulls for the chart's axis.
        for (int i = 0; i < dateList.size(); i++) {
            if (dateList.get(i) == null || "".equals(dateList.get(i))) {
                dataTime[i] = "";
            } else {
                dataTime[i] = (String) dateList.get(i);
            }
        }
    }
    
    /**
     * 获取走势图数据中的最大值
     * @param data 走势图数据
     * @return 返回最大值
     */
    public double getMaxData(double[] data) {
        // Expects a non-empty array, since data[0] seeds the search; [3, 7, 5] gives 7.
        double d = data[0];
        for (int i = 0; i < data.length; i++) {
            if (data[i] > d)
                d = data[i];
        }
        return d;
    }
    
    /**
     * 获取走势图数据中的最小值
     * @param data 走势图数据
     * @return 返回最小值
     */
    public double getMinData(double[] data) {
        // Expects a non-empty array, since data[0] seeds the search; [3, 7, 5] gives 3.
        double d = data[0];
        for (int i = 0; i < data.length; i++) {
            if (data[i] < d)
                d = data[i];
        }
        return d;
    }
    
    /**
     * 显示动画效果
     * @param pi 需要加载动画效果的控件
     */
    private void showAnimation(View pi)
    {
        // Rotates about the view's centre, e.g. (24, 24) for a 48×48 view, once through 360° in
        // one second. setFillAfter keeps the end state after the animation finishes.
        float x = pi.getWidth()/2.0f;
        float y = pi.getHeight()/2.0f;
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, x, y);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        pi.startAnimation(rotateAnimation);
    }

    @Override
    public void notifyNetworkInavailable(String s) {
        super.notifyNetworkInavailable(s);
        // After the base class handles each callback, a runnable is posted to handler: a reset
        // runnable for no network, a clear runnable for a failed request and a default runnable
        // for a timeout. A success adds nothing beyond the base class.
        handler.post(new ForexDetailResetRunnable(this));
    }

    @Override
    public void notifyRequestFail(String s) {
        super.notifyRequestFail(s);
        handler.post(new ForexDetailClearRunnable(this));
    }

    @Override
    public void notifyRequestSuccess(String s) {
        super.notifyRequestSuccess(s);
    }

    @Override
    public void notifyRequestTimeout(String s) {
        super.notifyRequestTimeout(s);
        handler.post(new ForexDetailDefaultRunnable(this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each range button turns itself white and the other three black, empties the chart area,
        // stores the range in date so refresh can repeat it, and requests trend data. The month
        // button selects TODAY, which is the intraday request.
        switch (checkedId) {
        
            case R.id.month_btn:
                monthBtn.setTextColor(getResources().getColor(R.color.white));
                tmonthBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
                hyearBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
                yearBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
               
                // Emptying first is needed because refreshChartView appends a chart; without it,
                // each range change would stack another chart below the old one.
                if (lineChartLayout.getChildCount() > 0)
                    lineChartLayout.removeAllViews();
                
                date = TODAY;
                requestDate(date);
                break;
                
            case R.id.tmonth_btn:
                monthBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
                tmonthBtn.setTextColor(getResources().getColor(R.color.white));
                hyearBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
                yearBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
                
                if (lineChartLayout.getChildCount() > 0)
                    lineChartLayout.removeAllViews();
                
                date = MONTH;
                requestDate(date);
                break;
                
            case R.id.hyear_btn:
                monthBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
                tmonthBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
                hyearBtn.setTextColor(getResources().getColor(R.color.white));
                yearBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
                
                if (lineChartLayout.getChildCount() > 0)
                    lineChartLayout.removeAllViews();
                
                date = HALF_YEAR;
                requestDate(date);
                break;
                
            case R.id.year_btn:
                monthBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
                tmonthBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
                hyearBtn.setTextColor(getResources().getColor(
                        R.color.personal_radiobutton_selected_black));
                yearBtn.setTextColor(getResources().getColor(R.color.white));
                
                if (lineChartLayout.getChildCount() > 0)
                    lineChartLayout.removeAllViews();
                
                date = YEAR;
                requestDate(date);
                break;
                
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                getFragmentManager().popBackStack();
                break;
            case R.id.optional_image:
                // optionalCount starts at 1 when stored and 0 otherwise, so this increment makes 2
                // (even: remove) or 1 (odd: add), and every later click alternates.
                ++optionalCount;
                if (optionalCount % 2 == 0) {// 删除自选
                    mOptionalImage.setBackgroundResource(R.drawable.optional_add_img);
                    if ("percious".equals(type)) {
                        // Entries are deleted by forexCode from the "financing" store, in table
                        // gjs_info for "percious" and forex_info for all other types.
                        MiddleProxy.fundDataBase.deleteObjectById("financing", GJSHQModel.class, forexCode, "gjs_info");
                        showToast(getString(R.string.gjs_delete_from_myfund), false);
                    } else {
                        MiddleProxy.fundDataBase.deleteObjectById("financing", ForexInfo.class, forexCode, "forex_info");
                        showToast(getString(R.string.forex_delete_from_myfund), false);
                    }
                } else {// 添加自选
                    mOptionalImage.setBackgroundResource(R.drawable.optional_del_img);
                    if ("percious".equals(type)) {
                        // The saved entry copies the quote fields as they are at click time;
                        // before the first quote arrives they are still empty strings.
                        GJSHQModel data = new GJSHQModel();
                        data.setId(forexCode);
                        data.setSecName(forexName);
                        data.setFoo1n(price);
                        data.setFoo2n(zhangdie);
                        // Stored as the fraction the quote gives, as the list's box stores it.
                        data.setFoo3n(zhangfu);
                        MiddleProxy.fundDataBase.saveObjectToDb("financing", data, forexCode); 
                        showToast(getString(R.string.gjs_add_to_myfund), false);
                    }
                    else {
                        ForexInfo data = new ForexInfo();
                        data.setId(forexCode);
                        data.setForexName(forexName);
                        data.setForexPrice(price);
                        data.setForexZD(zhangdie);
                        data.setForexZF(zhangfu);
                        MiddleProxy.fundDataBase.saveObjectToDb("financing", data, forexCode); 
                        showToast(getString(R.string.forex_add_to_myfund), false);
                    }

                }
                break;
            case R.id.refresh_btn:
                // Refresh restarts both flows: a new quote request, then a cleared chart area and
                // a trend request for the range held in date.
                showAnimation(mRefreshBtn);
                request();
                if (lineChartLayout.getChildCount() > 0)
                    lineChartLayout.removeAllViews();
                requestDate(date);
                break;
            case R.id.buy_btn:
                MiddleProxy.openBankClient(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments to be set; a null bundle throws here. A missing type key replaces the
        // "forex" default with null, which every equals test treats as no match, so the forex URLs
        // are used and the divider is hidden.
        forexCode = bundle.getString("forexCode");
        forexName = bundle.getString("forexName");
        type = bundle.getString("type");
        // Eleven codes map to background drawables; any other code hides the background.
        code2Drawable.put("AUDUSD",R.drawable.audusd);
        code2Drawable.put("EURUSD", R.drawable.eurusd);
        code2Drawable.put("GBPUSD", R.drawable.gbpusd);
        code2Drawable.put("USDCAD", R.drawable.usdcad);
        code2Drawable.put("USDCHF", R.drawable.usdchf);
        code2Drawable.put("USDCNY", R.drawable.usdcny);
        code2Drawable.put("USDSGD", R.drawable.usdhgd);
        code2Drawable.put("USDIND", R.drawable.usdind);
        code2Drawable.put("USDJPY", R.drawable.usdjpy);
        code2Drawable.put("USDHKD", R.drawable.usdkhd);
        code2Drawable.put("XAUUSD", R.drawable.xauusd);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.forex_detail_layout, container,false);
        mOptionalText = (TextView) view.findViewById(R.id.optional_name);
        mDivileLine = (ImageView) view.findViewById(R.id.personal_divide_line);
        mBackBtn = (ImageView) view.findViewById(R.id.back_btn);
        mTitleFundNameText = (TextView) view.findViewById(R.id.title_fund_name);
        mTitleFundCodeText = (TextView) view.findViewById(R.id.title_fund_code);
        mRefreshBtn = (ImageView) view.findViewById(R.id.refresh_btn);
        mFundNetText = (TextView) view.findViewById(R.id.fund_net_text);
        mFundTotalNetText = (TextView) view.findViewById(R.id.fund_total_net_text);
        mFundRateText = (TextView) view.findViewById(R.id.fund_rate_text);
        lineChartLayout = (LinearLayout) view.findViewById(R.id.line_chart_layout);
        radioGroup2 = (RadioGroup) view.findViewById(R.id.radio_group2);
        monthBtn = (RadioButton) view.findViewById(R.id.month_btn);
        tmonthBtn= (RadioButton) view.findViewById(R.id.tmonth_btn);
        hyearBtn= (RadioButton) view.findViewById(R.id.hyear_btn);
        yearBtn= (RadioButton) view.findViewById(R.id.year_btn);
        mPersonalText2=(TextView)view.findViewById(R.id.personal_home_text2);
        mPersonalText3=(TextView)view.findViewById(R.id.personal_home_text3);
        mPersonalImage1=(ImageView)view.findViewById(R.id.personal_home_chart_image1);
        mPersonalImage2=(ImageView)view.findViewById(R.id.personal_home_chart_image2);
        mOptionalImage = (ImageView)view.findViewById(R.id.optional_image);
        mForexBackGround=(ImageView)view.findViewById(R.id.forex_bankground);
        presonalHomeLayout=(LinearLayout)view.findViewById(R.id.personal_home_layout);
        mBuyBtn =(Button)view.findViewById(R.id.buy_btn);
        mBuyBtn.setOnClickListener(this);
        // The buy button is made visible only for "forex"; every other type hides the divider
        // line.
        if("forex".equals(type)) {
            mBuyBtn.setVisibility(View.VISIBLE);
        } else {
            mDivileLine.setVisibility(View.GONE);
        }
        // "global" hides the watch-list toggle and shows a fixed market-type label.
        if("global".equals(type)) {
            mOptionalImage.setVisibility(View.GONE);
            mOptionalText.setText("类    型：股票市场");
        }
        // initOptional and initForexBackGround must run after the findViewById calls above.
        // request() sends only the quote; no trend request is made from this method.
        initOptional();
        initForexBackGround();
        request();
        mTitleFundNameText.setText(forexName);
        mTitleFundCodeText.setText(StringUtils.stripCodePrefix(forexCode));
        mBackBtn.setOnClickListener(this);
        mRefreshBtn.setOnClickListener(this);
        // Attached only here, so a check made before this line would not reach onCheckedChanged.
        radioGroup2.setOnCheckedChangeListener(this);
        mOptionalImage.setOnClickListener(this);
        lineChartLayout.setBackgroundColor(Color.WHITE);
        mOptionalImage.setClickable(true);
        return view;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(uihandler != null)
        {
            uihandler = null;
        }
        // Releases the parsed data and the drawable map when the fragment is destroyed.
        if(routeDataList != null)
            routeDataList.clear();
        fund = null;
        dates= null;
        orignalFund= null;
        code2Drawable.clear();
        // The drawing-cache bitmap is recycled only when one exists and is not already recycled.
        if(presonalHomeLayout.getDrawingCache() != null && !presonalHomeLayout.getDrawingCache().isRecycled())
            presonalHomeLayout.getDrawingCache().recycle();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onStop() {
        if(uihandler != null)
        {
            // Passing null removes every pending message and callback on uihandler before the stop
            // proceeds.
            uihandler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }

    @Override
    public void receive(String protocol, Object content) {
        
        // The protocol string chooses the parser. The three queryMetal protocols are JSON decoded
        // with the platform default charset; anything else is decoded as GB2312 and split by the
        // "199112" test. A JSONException from any JSON branch sends message 1.
        try {
            if (protocol.contains("queryMetalList")) 
            {
                parseCommJsonData(new JSONObject(new String((byte[]) content)));
            } 
            else if (protocol.contains("queryMetalRealTimeQuota")) 
            {
                routeDataList = parseFenshiJsonData(new JSONObject(new String((byte[]) content)));
                parseRouteDataList(routeDataList);
            } 
            else if (protocol.contains("queryMetalForKQuota")) 
            {
                routeDataList = parseKlineJsonData(new JSONObject(new String((byte[]) content)));
                parseRouteDataList(routeDataList);
            } 
            else 
            {
                // Decoded only for the marker test; both XML parsers receive the raw bytes and
                // decode them again.
                String data = new String((byte[]) content, "GB2312");
                if(data.contains("199112")) {
                    parseCommonData((byte[]) content);
                } else {
                    routeDataList = parseXMLData((byte[]) content);
                    try {
                        // Only the XML path wraps parseRouteDataList in a catch-all, so an
                        // exception while building chart arrays is printed there instead of
                        // propagating.
                        parseRouteDataList(routeDataList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(1);
            e.printStackTrace();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 以列表形式展示走势图数据
     * @param routeDataList 走势数据的集合
     */
    private void parseRouteDataList(Map routeDataList){

        // A null map from the JSON parsers, or an empty map from parseXMLData, fails this test and
        // returns without sending a message.
        if (routeDataList != null && routeDataList.get("price") != null && routeDataList.get("date") != null) {

            // The arrays are sized from their own lists, and formDataIntoTwoSize fills each array
            // from its own list, so a date list and a price list of different lengths stay within
            // bounds.
            fund = new double[((ArrayList) routeDataList.get("price")).size()];

            dates = new String[((ArrayList) routeDataList.get("date")).size()];

            formDataIntoTwoSize(routeDataList, fund, dates);

            // orignalFund keeps the raw array and transFrom2Rate returns a new one: raw [4.0, 5.0]
            // leaves orignalFund at [4.0, 5.0] and fund at [0.0, 0.25].
            orignalFund = fund;

            if(fund!=null && fund.length > 0)
                fund = transFrom2Rate(fund);
            Message msg = new Message();
            // Message 100 is sent only after fund, orignalFund and dates have all been replaced.
            msg.what = 100;
            handler.sendMessage(msg);
        }
    }
}
