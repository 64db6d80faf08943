/*
 * Shows one fund's detail page inside PersonalFundActivity. It requests the fund's basic data by
 * code, parses the JSON reply into PersonalBasicData, fills the header and three figure cells, and
 * draws a trend chart for a chosen time span. Both kinds of reply arrive in receive as UTF-8
 * bytes. Text containing "name" is parsed as basic data. Any other text is read as a "|"-separated
 * series: setRouteData splits it, formDataIntoTwoSize reverses it into arrays, and for non-money
 * funds transFrom2Rate turns it into change relative to one point. UI work is passed to a Handler
 * by message code or by posted runnables, and the fund code and name are shared through fields of
 * the parent activity.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.bank.ifund.activity.WarningActivity;
import com.evtanix.android.bank.widget.ChartView;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.fundtrade.util.DateUtil;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.android.manager.PersonalBasicData;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;
import com.evtanix.android.util.LogConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every button and the check listener for both radio groups, so
 * all user interaction is dispatched by view id through onClick and onCheckedChanged.
 */
public class PersonalHomeFragment extends BaseFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * 整个单选部分
     */
    private RadioGroup radioGroup = null;
    /**
     * 淨值趨勢
     */
    private RadioButton netTrendBtn = null;
    /**
     * 最近淨值
     */
    private RadioButton newNetBtn = null;
    /**
     * 返回按钮
     */
    private ImageView mBackBtn = null;
    /**
     * 刷新按钮
     */
    private ImageView mRefreshBtn = null;
    /**
     * 基金名稱
     */
    private TextView mTitleFundNameText = null;
    /**
     * 基金代碼
     */
    private TextView mTitleFundCodeText = null;
    /**
     * 顯示最近淨值網頁
     */
    private WebView mWebView = null;
    /**
     * 漲跌箭頭
     */
    private ImageView mFundArrow = null;
    /**
     * 分別為顯示基金類別，淨值，累計淨值，漲幅
     */
    TextView mFundTypeText = null;
    /**
     * For ordinary funds refreshUI puts the net value here; for money funds it puts the rate value
     * with a % suffix.
     */
    TextView mFundNetText = null;
    /**
     * Shows totalnet for ordinary funds and the net value for money funds; gotoWarningActivity
     * forwards its displayed text.
     */
    TextView mFundTotalNetText = null;
    /**
     * Shows the rate with a % suffix for ordinary funds and is cleared to empty for money funds.
     */
    TextView mFundRateText = null;

    /**
     * Reporting date reformatted by DateUtil: bare, or the default string, for money funds;
     * wrapped in parentheses, or empty, for other funds.
     */
    private TextView mFundDateText = null;

    /**
     * 警示按钮与购买按钮
     */
    private Button warningBtn = null;
    /**
     * Its click opens the bank client through MiddleProxy.
     */
    private Button buyBtn = null;
    /**
     * 实体中三个textview的标题
     */
    private TextView mPersonalTitleText1 = null;
    private TextView mPersonalTitleText2 = null;
    private TextView mPersonalTitleText3 = null;
    /**
     * 整体趋势图
     */
    private LinearLayout lineChartLayout = null;
    /**
     * 下面按钮的單選框
     */
    private RadioGroup radioGroup2 = null;
    /**
     * Span buttons: each change of check clears the chart and requests the series for month,
     * tmonth, hyear or year.
     */
    private RadioButton monthBtn = null;
    private RadioButton tmonthBtn = null;
    private RadioButton hyearBtn = null;
    private RadioButton yearBtn = null;

    /**
     * Chart captions that refreshChartView fills from the first point of a series. Because they
     * are static, they refer to the views from the most recent onCreateView of any instance.
     */
    public static TextView mPersonalText1 = null;
    public static TextView mPersonalText2 = null;
    public static TextView mPersonalText3 = null;
    /**
     * Legend swatches: money funds get a fixed RGB colour on the first and no background on the
     * second; other funds get the chart red and chart blue resources.
     */
    public ImageView mPersonalImage1;
    public ImageView mPersonalImage2 = null;
    /**
     * Toggle for adding or removing the fund from the user's stored fund list; it stays
     * unclickable until refreshUI has data.
     */
    ImageView mOptionalImage = null;
    private ImageView mPersonalDivideLine = null;

    // 奇数为已加入自选，偶数为未加入自选
    private int optionalCount = 0;
    /**
     * 父Activity，用于存取共享的基金名称及代码
     */
    private PersonalFundActivity mActivity = null;
    /**
     * 淨值趨勢的layout
     */
    private LinearLayout mNetTrendLayout = null;
    /**
     * 基础数据类
     */
    private PersonalBasicData mPersonalBasicData = null;
    private static final String TAG = "PersonalHomeFragment";
    /**
     * 绘图区域
     */
    private ChartView chartView = null;
    /**
     * X-axis labels in the same reversed order as the value arrays; see formDataIntoTwoSize.
     */
    private String[] dates;
    /**
     * Value of the "fundtype" argument. When it is anything but "1", including absent,
     * onCreateView shows the warning button and divider.
     */
    private String fundType = null;

    /**
     * Caption values from the first segment of the latest series. mData1 is its date, and mData2
     * to mData4 hold its other columns, ordered as setRouteData assigns them for the fund type.
     */
    private String mData1 = "";
    private String mData2 = "";
    private String mData3 = "";
    private String mData4 = "";
    /**
     * The refresh button re-requests this span, so a refresh keeps the last chosen span.
     */
    private String date = "month";// 记录当前请求的日期跨度（月、半年、一年）
    /**
     * 基金實體圖的參數
     */
    private double[] husheng, fund, orignalHusheng, orignalFund, data2;
    /**
     * 儲存走勢數據
     */
    private List routeDataList;

    /**
     * receive and the notify callbacks route UI work through this handler. Message 0 follows a
     * basic-data parse and message 100 follows a parsed chart series.
     */
    private Handler handler = new PersonalHomeHandler(this);

    /**
     * 進入购买页面
     *
     * @param fundCode
     */
    private void gotoBuyActivity(String fundCode) {
        FundTradeNavigator.startBuy(getActivity(), fundCode);
    }

    /**
     * 跳转到WarningActivity
     */
    private void gotoWarningActivity() {
        // Passes the code and name shared on the parent activity, plus the net and total-net texts
        // exactly as displayed. If nothing was loaded, that is the default placeholder.
        Intent intent = new Intent(getActivity(), WarningActivity.class);
        intent.putExtra("code", mActivity.fundCode);
        intent.putExtra("name", mActivity.fundName);
        intent.putExtra("fundNetStr", mFundNetText.getText());
        intent.putExtra("fundTotalNetStr", mFundTotalNetText.getText());
        startActivity(intent);
    }

    /**
     * 根据是否已加入自选设置自选图标
     */
    private void initOptional() {
        // optionalCount's parity mirrors stored membership: 1 (odd) when the fund is in the list,
        // 0 (even) when not. onClick increments it to flip the state.
        if (isMyFund(mActivity.fundCode)) {
            optionalCount = 1;
            mOptionalImage.setBackgroundResource(R.drawable.optional_del_img);
        } else {
            optionalCount = 0;
            mOptionalImage.setBackgroundResource(R.drawable.optional_add_img);
        }
    }

    private boolean isMyFund(String code) {
        // Membership is a substring test on the string form of the stored fund list, so the result
        // depends on how those stored objects render in toString.
        return MiddleProxy.fundDataBase.getFundInfos().toString().contains(code);
    }

    /**
     * 解析json，生成PersonalBasicData并返回
     *
     * @param json
     * @return
     */
    private PersonalBasicData parseJson(String json) {
        // Returns null unless the reply parses and error.id is the integer 0. Any JSONException,
        // such as a missing required key, or a non-numeric id also leaves null after printing the
        // stack trace.
        PersonalBasicData result = null;
        try {
            JSONObject jObj = new JSONObject(json);
            JSONObject error = jObj.getJSONObject("error");
            // The id arrives as a string: "0" proceeds, another number returns null, and text such
            // as "abc" throws NumberFormatException, caught below.
            int id = Integer.valueOf(error.getString("id")).intValue();
            if (id == 0) {
                PersonalBasicData personalBasicData = new PersonalBasicData();
                JSONObject data = jObj.getJSONObject("data");
                personalBasicData.setBuy(data.getString("buy"));
                // Side effect on the parent activity: isBuyAble becomes true only when buy is
                // exactly "1". It is set before later keys are read, so it changes even if parsing
                // fails afterwards.
                mActivity.isBuyAble = data.getString("buy").equals("1");
                personalBasicData.setType(data.getString("type"));
                personalBasicData.setName(data.getString("name"));
                personalBasicData.setId(data.getString("code"));
                personalBasicData.setAdmin(data.getString("admin"));
                personalBasicData.setAdminid(data.getString("adminid"));
                personalBasicData.setDate(data.getString("date"));
                personalBasicData.setAsset(data.getString("asset"));
                // getString on a JSON array returns the array's text, so a non-empty array passes
                // this test. Each name is appended with a trailing space, e.g. ["A","B"] becomes
                // "A B ".
                if (data.getString("manager") != null && (!"".equals(data.getString("manager")))) {
                    JSONArray managerArray = data.getJSONArray("manager");
                    StringBuffer managerStr = new StringBuffer();
                    for (int i = 0; i < managerArray.length(); i++) {
                        managerStr.append(managerArray.getString(i) + " ");
                    }
                    personalBasicData.setManager(managerStr.toString());
                } else {
                    personalBasicData.setManager("");
                }
                // Branches by substring search over the whole reply text, so a word found anywhere
                // selects a branch. If any of wfsy, rmbHq or nhsy appears, those feed net, range
                // and rate; otherwise totalnet, net, rate and range are used.
                if (json.contains("wfsy") || json.contains("rmbHq") || json.contains("nhsy")) {
                    if (json.contains("wfsy")) {
                        personalBasicData.setNet(data.getString("wfsy"));
                    } else {
                        personalBasicData.setNet("");
                    }
                    if (json.contains("nhsy")) {
                        personalBasicData.setRate(data.getString("nhsy"));
                    } else {
                        personalBasicData.setRate("");
                    }
                    if (json.contains("rmbHq")) {
                        personalBasicData.setRange(data.getString("rmbHq"));
                    } else {
                        personalBasicData.setRange("");
                    }
                } else {
                    // totalnet is set only when found, so otherwise it keeps PersonalBasicData's
                    // default; refreshUI checks it for both null and empty.
                    if (json.contains("totalnet")) {
                        personalBasicData.setTotalnet(data.getString("totalnet"));
                    }
                    if (json.contains("net")) {
                        personalBasicData.setNet(data.getString("net"));
                    } else {
                        personalBasicData.setNet("");
                    }
                    if (json.contains("rate")) {
                        personalBasicData.setRate(data.getString("rate"));
                    } else {
                        personalBasicData.setRate("");
                    }
                    if (json.contains("range")) {
                        personalBasicData.setRange(data.getString("range"));
                    } else {
                        personalBasicData.setRange("");
                    }
                }
                // tradeInfo is optional. A JSONException inside it only blanks the three trade
                // fields instead of discarding the whole result.
                if (json.contains("tradeInfo")) {
                    try {
                        JSONObject info = data.getJSONObject("tradeInfo");

                        if (json.contains("sgoldfl")) {
                            personalBasicData.setSgoldfl(info.getString("sgoldfl"));
                        } else {
                            personalBasicData.setSgoldfl("");
                        }
                        if (json.contains("sgfl")) {
                            personalBasicData.setSgfl(info.getString("sgfl"));
                        } else {
                            personalBasicData.setSgfl("");
                        }
                        if (json.contains("zkl")) {
                            personalBasicData.setZkl(info.getString("zkl"));
                        } else {
                            personalBasicData.setZkl("");
                        }
                    } catch (JSONException e) {
                        personalBasicData.setSgoldfl("");
                        personalBasicData.setSgfl("");
                        personalBasicData.setZkl("");
                    }
                }
                result = personalBasicData;
            }
        } catch (JSONException e) {

            e.printStackTrace();
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * 绘制图表
     */
    final void refreshChartView() {
        // Does nothing unless attached, because getString needs the fragment's resources. Captions
        // are written only while chartView is null, so later spans keep the first chart's captions
        // until onDestroy.
        if (this.isAdded()) {
            // Money funds caption the third column (mData3) with a % sign and the second (mData4);
            // other funds caption mData2 and mData3. The third caption is the first point's date
            // formatted by DateUtil.
            if (mPersonalBasicData.getType().equals(getString(R.string.type_money_fund))) {
                if (chartView == null) {
                    mPersonalText1.setText(getString(R.string.fund_personal_chart_qnnh) + mData3 + "%");
                    mPersonalText2.setText(getString(R.string.fund_personal_chart_wfsy) + mData4);
                    mPersonalText3.setText(DateUtil.convertDate(mData1, "yyyy-MM-dd"));
                }
            } else {
                if (chartView == null) {
                    mPersonalText1.setText(getString(R.string.fund_personal_chart_hs) + mData2);
                    mPersonalText2.setText(getString(R.string.fund_personal_chart_bjj) + mData3);
                    mPersonalText3.setText(DateUtil.convertDate(mData1, "yyyy-MM-dd"));
                }
            }
            // Appends a new ChartView on each call. Span changes and refresh clear lineChartLayout
            // first, so only one chart is shown.
            lineChartLayout.addView(drawChartView(husheng, fund, orignalHusheng, orignalFund, dates, data2));
        }
    }

    /**
     * 界面内容刷新函数
     */
    final void refreshUI() {
        // Runs only while attached. A null parse result leaves the header as it was and keeps the
        // fund-list toggle disabled.
        if (this.isAdded()) {
            if (mPersonalBasicData == null) {
                LogConfig.close();
                mOptionalImage.setClickable(false);
            } else {
                // Writes the server's code and name back into the parent activity, where later
                // requests and the warning screen read them.
                mActivity.fundCode = mPersonalBasicData.getId();
                mActivity.fundName = mPersonalBasicData.getName();
                mTitleFundNameText.setText(mPersonalBasicData.getName());
                mTitleFundCodeText.setText(mPersonalBasicData.getId());
                // Sibling fragments expose static title views; each pair is updated only when both
                // of its views exist.
                if (PersonalEvalueFragment.mTitleFundCodeText != null
                        && PersonalEvalueFragment.mTitleFundNameText != null) {
                    PersonalEvalueFragment.mTitleFundCodeText.setText(mActivity.fundCode);
                    PersonalEvalueFragment.mTitleFundNameText.setText(mActivity.fundName);
                }
                if (PersonalBasicDataFragment.mTitleFundCodeText != null
                        && PersonalBasicDataFragment.mTitleFundNameText != null) {
                    PersonalBasicDataFragment.mTitleFundCodeText.setText(mActivity.fundCode);
                    PersonalBasicDataFragment.mTitleFundNameText.setText(mActivity.fundName);
                }
                if (PersonalAssetFragment.mTitleFundCodeText != null
                        && PersonalAssetFragment.mTitleFundNameText != null) {
                    PersonalAssetFragment.mTitleFundCodeText.setText(mActivity.fundCode);
                    PersonalAssetFragment.mTitleFundNameText.setText(mActivity.fundName);
                }
                if (PersonalBuyInfoFragment.mTitleFundCodeText != null
                        && PersonalBuyInfoFragment.mTitleFundNameText != null) {
                    PersonalBuyInfoFragment.mTitleFundCodeText.setText(mActivity.fundCode);
                    PersonalBuyInfoFragment.mTitleFundNameText.setText(mActivity.fundName);
                }
                // 基金类型
                String type = mPersonalBasicData.getType();
                // An empty type shows "--". The same string then picks the money-fund layout by
                // comparing it with the type_money_fund resource.
                if ("".equals(type)) {
                    mFundTypeText.setText("--");
                } else {
                    mFundTypeText.setText(type);
                }
                if (getString(R.string.type_money_fund).equals(type)) {
                    // 標題
                    mPersonalTitleText1.setText(getString(R.string.fund_personal_qrnh));
                    mPersonalTitleText2.setText(getString(R.string.fund_personal_wfsy));
                    mPersonalTitleText3.setText(getString(R.string.fund_personal_rq));
                    /*
                     * 内容
                     */
                    String nhsy = mPersonalBasicData.getRate();
                    if ("".equals(nhsy)) {
                        mFundNetText.setText(getString(R.string.default_str));
                        mFundNetText.setTextColor(Color.BLACK);
                    } else {
                        mFundNetText.setText(nhsy + "%");
                        if (nhsy.startsWith("-")) {
                            mFundNetText.setTextColor(getResources().getColor(R.color.text_green));
                        } else {
                            mFundNetText.setTextColor(getResources().getColor(R.color.text_red));
                        }
                    }
                    String wfsy = mPersonalBasicData.getNet();
                    if ("".equals(wfsy)) {
                        mFundTotalNetText.setText(getString(R.string.default_str));
                        mFundTotalNetText.setTextColor(Color.BLACK);
                    } else {
                        mFundTotalNetText.setText(wfsy);
                        if (wfsy.startsWith("-")) {
                            mFundTotalNetText.setTextColor(getResources().getColor(R.color.text_green));
                        } else {
                            mFundTotalNetText.setTextColor(getResources().getColor(R.color.text_red));
                        }
                    }
                    // Money funds have no third figure, so the rate cell is blanked.
                    mFundRateText.setText("");
                    String date = mPersonalBasicData.getDate();
                    if (date != null && !(date.equals(""))) {
                        // DateUtil reformats the reply's date between these two patterns; a null
                        // or empty date shows the default string instead.
                        date = DateUtil.convertDateWithPattern(date, "yyyy-mm-dd", "mm-dd");
                        mFundDateText.setText(date);
                    } else {
                        mFundDateText.setText(getString(R.string.default_str));
                    }
                    newNetBtn.setText(getString(R.string.fund_money_recently));
                    netTrendBtn.setText(getString(R.string.fund_money_movement));
                    mPersonalImage1.setBackgroundColor(Color.rgb(63, 157, 254));
                    mPersonalImage2.setBackgroundDrawable(null);
                } else {
                    mPersonalTitleText1.setText(getString(R.string.fund_personal_net));
                    mPersonalTitleText2.setText(getString(R.string.fund_personal_totalnet));
                    mPersonalTitleText3.setText(getString(R.string.fund_personal_rate));

                    String net = mPersonalBasicData.getNet();
                    if ("".equals(net)) {
                        mFundNetText.setText(getString(R.string.default_str));
                        mFundNetText.setTextColor(Color.BLACK);
                    } else {
                        mFundNetText.setText(net);
                        if (net.startsWith("-")) {
                            mFundNetText.setTextColor(getResources().getColor(R.color.text_green));
                        } else {
                            mFundNetText.setTextColor(getResources().getColor(R.color.text_red));
                        }
                    }
                    String totalnet = mPersonalBasicData.getTotalnet();
                    if (totalnet != null && !(totalnet.equals(""))) {
                        mFundTotalNetText.setText(totalnet);
                        if (totalnet.startsWith("-")) {
                            mFundTotalNetText.setTextColor(getResources().getColor(R.color.text_green));
                        } else {
                            mFundTotalNetText.setTextColor(getResources().getColor(R.color.text_red));
                        }
                    } else {
                        mFundTotalNetText.setText(getString(R.string.default_str));
                        mFundTotalNetText.setTextColor(Color.BLACK);
                    }
                    String rate = mPersonalBasicData.getRate();
                    if (rate != null && !(rate.equals(""))) {
                        mFundRateText.setText(rate + "%");
                        if (rate.startsWith("-")) {
                            mFundRateText.setTextColor(getResources().getColor(R.color.text_green));
                        } else {
                            mFundRateText.setTextColor(getResources().getColor(R.color.text_red));
                        }
                    } else {
                        mFundRateText.setText(getString(R.string.default_str));
                        mFundRateText.setTextColor(Color.BLACK);
                    }
                    // The arrow follows the numeric rate: zero or above gets the red up arrow,
                    // below zero the green down arrow. Unparsable text such as "" throws
                    // NumberFormatException and falls back to the up arrow.
                    try {
                        double rateDouble = Double.parseDouble(rate);
                        if (rateDouble >= 0) {
                            mFundArrow.setBackgroundResource(R.drawable.personal_red_up_arrow);
                        } else {
                            mFundArrow.setBackgroundResource(R.drawable.personal_green_down_arrow);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        mFundArrow.setBackgroundResource(R.drawable.personal_red_up_arrow);
                    }

                    String date = mPersonalBasicData.getDate();
                    if (date != null && !(date.equals(""))) {
                        date = DateUtil.convertDateWithPattern(date, "yyyy-mm-dd", "mm-dd");
                        mFundDateText.setText("(" + date + ")");
                    } else {
                        mFundDateText.setText("");
                    }
                    newNetBtn.setText(getString(R.string.fund_recently));
                    netTrendBtn.setText(getString(R.string.fund_net_movement));
                    mPersonalImage1.setBackgroundColor(getResources().getColor(R.color.chart_red_color));
                    mPersonalImage2.setBackgroundColor(getResources().getColor(R.color.chart_blue_color));
                }
                // Enables the fund-list toggle now that there is parsed data to save.
                mOptionalImage.setClickable(true);
                // Checking the month button fires onCheckedChanged if it was not already checked.
                // That clears the chart and issues the first series request after basic data
                // arrives.
                monthBtn.setChecked(true);
            }
        }
    }

    /**
     * 请求服务器
     */
    private void request() {
        // Basic-data request: the base URL resource plus a code query. The reply comes back
        // through receive and is told apart by its "name" field.
        String baseUrl = getResources().getString(R.string.personal_home_base_url);
        MiddleProxy.sendMessage(this, baseUrl + "?" + "code=" + mActivity.fundCode);
    }

    private void requestDate(String date) {
        // Series request: the JJZXJZ business URL plus the net-trend path, with the code and a
        // span of month, tmonth, hyear or year.
        String url = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.JJZXJZ, getActivity());
        String netUrl = url + this.getResources().getString(R.string.net_trend_url);
        MiddleProxy.sendMessage(this, netUrl + "?" + "code=" + mActivity.fundCode + "&date=" + date);
    }

    private void showAnimation(View view) {
        // Pivots at the view's centre for one full 360-degree turn over 1000 ms, held at its end
        // by setFillAfter. A view that is not laid out has size 0, so the pivot falls at its
        // top-left corner.
        float centerX = view.getWidth() / 2.0f;
        float centerY = view.getHeight() / 2.0f;
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, centerX, centerY);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    /**
     * 显示登录对话框
     */
    private void showLoadDialog(Context context) {
        // The dialog cannot be cancelled, so the user must choose a button. The positive listener
        // receives the context passed in, while the builder itself uses getActivity().
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.exit_dialog_title));
        builder.setMessage(getResources().getString(R.string.load_dialog_message));
        builder.setPositiveButton(getResources().getString(R.string.loading_dialog),
                new PersonCenterDialogClickListener(this, context));
        builder.setNegativeButton(R.string.exit_dialog_cancel, new DismissDialogClickListener(this));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 画完整图片
     *
     * @param husheng 沪深数据
     * @param fund    基金数据
     * @param data    原始沪深数据
     * @param nowFund 原始基金数据
     * @param dates   日期数组，用于x轴显示
     * @param data2   利率数据
     * @return 返回绘图view
     */
    public View drawChartView(double[] husheng, double[] fund, double[] data, double[] nowFund, String[] dates,
                              double[] data2) {
        // Returns null without basic data, because the chart needs the fund type. Otherwise it
        // replaces chartView with a new view fed all arrays and schedules a redraw with
        // postInvalidate.
        if (mPersonalBasicData != null) {
            chartView = new ChartView(getActivity());
            chartView.setData(husheng, fund, mPersonalBasicData.getType(), data, nowFund, dates, data2);
            chartView.postInvalidate();
            return chartView;
        } else {
            return null;
        }
    }

    /**
     * 将时间线走势所有数组一次填充
     *
     * @param timeLine 走势数据列表
     * @param husheng  沪深数据
     * @param fund     基金数组
     * @param date     日期数组
     * @param lilv     利率数组
     */
    public void formDataIntoTwoSize(List timeLine, double[] husheng, double[] fund, String[] date, double[] lilv) {
        // Fills the arrays in reverse. For a list of size 3, i=2 reads entry 0, i=1 reads entry 1
        // and i=0 reads entry 2, so the first received point lands last. Each array must be at
        // least as long as the list.
        int listSize = timeLine.size();
        for (int i = timeLine.size() - 1; i >= 0; i--) {
            Map map = (Map) timeLine.get(listSize - 1 - i);
            // A missing or empty number repeats the value just stored at i+1, which came from the
            // previous list entry. For husheng "1.0", "", "1.2" the array is [1.2, 1.0, 1.0]. Only
            // the first entry, at the last index, falls back to 0, and non-numeric text throws
            // NumberFormatException.
            if (map.get("husheng") != null && !("".equals(map.get("husheng")))) {
                husheng[i] = Double.parseDouble((String) map.get("husheng"));
            } else if (i != timeLine.size() - 1) {
                husheng[i] = husheng[i + 1];
            } else {
                husheng[i] = 0;
            }
            if (map.get("fund") != null && !("".equals(map.get("fund")))) {
                fund[i] = Double.parseDouble((String) map.get("fund"));
            } else if (i != timeLine.size() - 1) {
                fund[i] = fund[i + 1];
            } else {
                fund[i] = 0;
            }
            // Dates are not carried forward; a missing one becomes an empty label.
            if (map.get("date") != null && !("".equals(map.get("date")))) {
                date[i] = (String) map.get("date");
            } else {
                date[i] = "";
            }
            if (map.get("lilv") != null && !("".equals(map.get("lilv")))) {
                lilv[i] = Double.parseDouble((String) map.get("lilv"));
            } else if (i != timeLine.size() - 1) {
                lilv[i] = lilv[i + 1];
            } else {
                lilv[i] = 0;
            }
        }
    }

    /**
     * 获得数组最大值
     *
     * @param data
     * @return
     */
    public double getMaxData(double[] data) {
        // Linear scan keeping the largest value; an empty array throws
        // ArrayIndexOutOfBoundsException at data[0].
        double max = data[0];
        for (int i = 0; i < data.length; i++) {
            if (data[i] > max) {
                max = data[i];
            }
        }
        return max;
    }

    /**
     * 获得数组最小值
     *
     * @param data
     * @return
     */
    public double getMinData(double[] data) {
        // Same scan keeping the smallest value, with the same failure on an empty array.
        double min = data[0];
        for (int i = 0; i < data.length; i++) {
            if (data[i] < min) {
                min = data[i];
            }
        }
        return min;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.evtanix.android.bank.fragement.BaseFragment#
     * notifyNetworkInavailable (java.lang.String)
     */
    @Override
    public void notifyNetworkInavailable(String tag) {
        // Runs the base handling first, then posts a runnable to handler, so the fund-info update
        // goes through the handler's queue.
        super.notifyNetworkInavailable(tag);
        handler.post(new ClearPersonalHomeFundInfoRunnable(this));
    }

    /*
     * (non-Javadoc)
     *
     * @see com.evtanix.android.bank.fragement.BaseFragment#notifyRequestFail
     * (java.lang.String)
     */
    @Override
    public void notifyRequestFail(String tag) {
        // After the base handling, a separate runnable type is queued for request failures.
        super.notifyRequestFail(tag);
        handler.post(new ResetPersonalHomeFundInfoRunnable(this));
    }

    /*
     * (non-Javadoc)
     *
     * @see com.evtanix.android.bank.fragement.BaseFragment#notifyRequestSuccess
     * (java.lang.String)
     */
    @Override
    public void notifyRequestSuccess(String tag) {
        // Adds nothing to the base behaviour.
        super.notifyRequestSuccess(tag);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.evtanix.android.bank.fragement.BaseFragment#notifyRequestTimeout
     * (java.lang.String)
     */
    @Override
    public void notifyRequestTimeout(String tag) {
        // Timeouts queue their own runnable type after the base handling.
        super.notifyRequestTimeout(tag);
        handler.post(new DefaultPersonalHomeFundInfoRunnable(this));
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged
     * (android.widget.RadioGroup, int)
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener. Ids from the first group switch between the chart
        // panel and the web view; ids from the second pick the series span.
        switch (checkedId) {
            case R.id.net_trend_btn:
                newNetBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                netTrendBtn.setTextColor(getResources().getColor(R.color.white));
                mNetTrendLayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                break;
            case R.id.new_net_btn:
                netTrendBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                newNetBtn.setTextColor(getResources().getColor(R.color.white));
                mNetTrendLayout.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                // The near-net page is loaded again each time this tab is chosen, from the fund
                // URL resource plus the code and /nearnet.html.
                String url = getString(R.string.personal_fund_url) + mActivity.fundCode + "/nearnet.html";
                mWebView.loadUrl(url);
                break;
            case R.id.month_btn:
                monthBtn.setTextColor(getResources().getColor(R.color.white));
                tmonthBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                hyearBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                yearBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                // Clearing before the request leaves room for the new span's chart, which
                // refreshChartView appends when the reply is handled.
                if (lineChartLayout.getChildCount() > 0) {
                    lineChartLayout.removeAllViews();
                }
                // Stored in the field so the refresh button repeats the currently selected span.
                date = "month";
                requestDate("month");// 近一个月请求此数据
                break;
            case R.id.tmonth_btn:
                monthBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                tmonthBtn.setTextColor(getResources().getColor(R.color.white));
                hyearBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                yearBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                if (lineChartLayout.getChildCount() > 0) {
                    lineChartLayout.removeAllViews();
                    lineChartLayout.requestLayout();
                }
                date = "tmonth";
                requestDate("tmonth");// 近三个月请求此数据
                break;
            case R.id.hyear_btn:
                monthBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                tmonthBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                hyearBtn.setTextColor(getResources().getColor(R.color.white));
                yearBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                if (lineChartLayout.getChildCount() > 0) {
                    lineChartLayout.removeAllViews();
                }
                date = "hyear";
                requestDate("hyear");// 近半年请求此数据
                break;
            case R.id.year_btn:
                monthBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                tmonthBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                hyearBtn.setTextColor(getResources().getColor(R.color.personal_radiobutton_selected_black));
                yearBtn.setTextColor(getResources().getColor(R.color.white));
                if (lineChartLayout.getChildCount() > 0) {
                    lineChartLayout.removeAllViews();
                }
                date = "year";
                requestDate("year");// 近一年请求此数据
                break;
            default:
                break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the id of each view registered with this listener in onCreateView.
        switch (v.getId()) {
            case R.id.back_btn:
                this.getActivity().finish();
                break;
            case R.id.refresh_btn:
                // Spins the icon, reissues the basic-data request, clears the chart and
                // re-requests the stored span. The two replies reach receive independently.
                showAnimation(mRefreshBtn);
                request();
                lineChartLayout.removeAllViews();
                requestDate(date);
                break;
            case R.id.buy_btn:
                MiddleProxy.openBankClient(getActivity());
                break;
            case R.id.warning_btn:

                // Without a login, the login dialog is shown instead of the warning screen.
                if (MiddleProxy.isLoginEmpty()) {
                    showLoadDialog(getActivity());
                } else {
                    gotoWarningActivity();
                }

                break;
            case R.id.optional_image:
                // Incrementing flips the parity: 1 becomes 2 (even) and removes the fund, 0
                // becomes 1 (odd) and adds it, matching the start value set by initOptional.
                optionalCount++;
                if ((optionalCount & 1) == 0) {
                    mOptionalImage.setBackgroundResource(R.drawable.optional_add_img);
                    // Removal deletes by fund id from both fund_info and money_fund_list,
                    // whichever holds it.
                    MiddleProxy.fundDataBase.deleteObjectById("financing", FundInfo.class,
                            mPersonalBasicData.getId(), "fund_info");
                    MiddleProxy.fundDataBase.deleteObjectById("financing", MoneyFund.class,
                            mPersonalBasicData.getId(), "money_fund_list");
                    showToast(getString(R.string.fund_delete_from_myfund), false);
                } else {
                    mOptionalImage.setBackgroundResource(R.drawable.optional_del_img);
                    // 保存基本信息到数据库
                    FundInfo fundInfo = new FundInfo();
                    fundInfo.setFundName(mPersonalBasicData.getName());
                    fundInfo.setId(mPersonalBasicData.getId());
                    fundInfo.setNav(mPersonalBasicData.getNet());
                    fundInfo.setAlternationDate(mPersonalBasicData.getDate());
                    fundInfo.setRate(mPersonalBasicData.getRate());
                    // Stores fund type "1" when the type equals the literal money-fund name and
                    // "0" otherwise. The same test also decides whether a MoneyFund record is
                    // saved.
                    if (mPersonalBasicData.getType().equals("货币型")) {
                        fundInfo.setFundType("1");
                    } else {
                        fundInfo.setFundType("0");
                    }
                    // Records are keyed by fund id. A money fund also gets a MoneyFund row with
                    // its id and name.
                    MiddleProxy.fundDataBase.saveObjectToDb("financing", fundInfo, mPersonalBasicData.getId());
                    if (mPersonalBasicData.getType().equals("货币型")) {
                        MoneyFund moneyFund = new MoneyFund();
                        moneyFund.setId(mPersonalBasicData.getId());
                        moneyFund.setMc(mPersonalBasicData.getName());
                        MiddleProxy.fundDataBase.saveObjectToDb("financing", moneyFund,
                                mPersonalBasicData.getId());
                    }
                    showToast(getString(R.string.fund_add_to_myfund), false);
                }
                break;
            default:
                break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a PersonalFundActivity, or the cast throws ClassCastException. Its
        // fundCode and fundName are read by requests and written by refreshUI.
        mActivity = (PersonalFundActivity) this.getActivity();
        // 读取基金类型参数
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            fundType = bundle.getString("fundtype");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, then looks up every view before any method
        // uses them.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.personal_home_layout, container, false);
        mBackBtn = (ImageView) view.findViewById(R.id.back_btn);
        mTitleFundNameText = (TextView) view.findViewById(R.id.title_fund_name);
        mTitleFundCodeText = (TextView) view.findViewById(R.id.title_fund_code);
        mRefreshBtn = (ImageView) view.findViewById(R.id.refresh_btn);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        netTrendBtn = (RadioButton) view.findViewById(R.id.net_trend_btn);
        newNetBtn = (RadioButton) view.findViewById(R.id.new_net_btn);
        mWebView = (WebView) view.findViewById(R.id.webview);
        mNetTrendLayout = (LinearLayout) view.findViewById(R.id.net_trend_layout);
        mFundArrow = (ImageView) view.findViewById(R.id.personal_arrow);
        mFundNetText = (TextView) view.findViewById(R.id.fund_net_text);
        mFundTotalNetText = (TextView) view.findViewById(R.id.fund_total_net_text);
        mFundRateText = (TextView) view.findViewById(R.id.fund_rate_text);
        mFundDateText = (TextView) view.findViewById(R.id.fund_date_text);
        mFundTypeText = (TextView) view.findViewById(R.id.fund_type_text);
        warningBtn = (Button) view.findViewById(R.id.warning_btn);
        mPersonalTitleText1 = (TextView) view.findViewById(R.id.personal_one_title);
        mPersonalTitleText2 = (TextView) view.findViewById(R.id.personal_two_title);
        mPersonalTitleText3 = (TextView) view.findViewById(R.id.personal_three_title);
        lineChartLayout = (LinearLayout) view.findViewById(R.id.line_chart_layout);
        radioGroup2 = (RadioGroup) view.findViewById(R.id.radio_group2);
        monthBtn = (RadioButton) view.findViewById(R.id.month_btn);
        tmonthBtn = (RadioButton) view.findViewById(R.id.tmonth_btn);
        hyearBtn = (RadioButton) view.findViewById(R.id.hyear_btn);
        yearBtn = (RadioButton) view.findViewById(R.id.year_btn);
        mPersonalText1 = (TextView) view.findViewById(R.id.personal_home_text1);
        mPersonalText2 = (TextView) view.findViewById(R.id.personal_home_text2);
        mPersonalText3 = (TextView) view.findViewById(R.id.personal_home_text3);
        mPersonalImage1 = (ImageView) view.findViewById(R.id.personal_home_chart_image1);
        mPersonalImage2 = (ImageView) view.findViewById(R.id.personal_home_chart_image2);
        mOptionalImage = (ImageView) view.findViewById(R.id.optional_image);

        mPersonalDivideLine = (ImageView) view.findViewById(R.id.personal_divide_line);

        buyBtn = (Button) view.findViewById(R.id.buy_btn);
        buyBtn.setOnClickListener(this);
        // Sets the toggle icon and sends the basic-data request before listeners are registered;
        // both read mActivity.fundCode from the host.
        initOptional();
        request();
        // Shows the host's cached name and code until refreshUI replaces them with the server's
        // values.
        if (mActivity.fundCode != null && mActivity.fundName != null) {
            mTitleFundNameText.setText(mActivity.fundName);
            mTitleFundCodeText.setText(mActivity.fundCode);
        }
        mBackBtn.setOnClickListener(this);
        mRefreshBtn.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup2.setOnCheckedChangeListener(this);
        mOptionalImage.setOnClickListener(this);
        warningBtn.setOnClickListener(this);
        // Checked after radioGroup's listener is registered, so if the layout did not already
        // check it, onCheckedChanged shows the trend panel and hides the web view.
        netTrendBtn.setChecked(true);
        lineChartLayout.setBackgroundColor(Color.WHITE);
        // Stays disabled until refreshUI has parsed data that the add path can save.
        mOptionalImage.setClickable(false);
        if (!("1".equals(fundType))) {// 基金类型不为"1"时显示警示按钮及分隔线
            warningBtn.setVisibility(View.VISIBLE);
            mPersonalDivideLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the parsed data, chart arrays, routes and host reference when the fragment is
        // destroyed.
        mPersonalBasicData = null;
        mActivity = null;
        husheng = null;
        fund = null;
        dates = null;
        orignalHusheng = null;
        orignalFund = null;
        chartView = null;
        routeDataList = null;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        if (uihandler != null) {// 移除尚未执行的UI消息
            uihandler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.evtanix.android.bank.fragement.BaseFragment#receive(java.lang.String, java.lang.Object)
     */
    @Override
    public void receive(String tag, Object data) {
        super.receive(tag, data);
        // The cast expects data to be a byte array, which is decoded as UTF-8.
        byte[] fundBasicBytes = (byte[]) data;
        String json = null;
        try {
            json = new String(fundBasicBytes, "utf-8");
            if (json.contains("name")) {// 如果含有name字段，则为PersonalBasicData数据
                // A null parse result is still stored, and message 0 is still sent, so the UI path
                // also sees failed parses.
                mPersonalBasicData = parseJson(json);
                handler.sendEmptyMessage(0);
            } else {// 否则认为是近期淨值数据 如果未获取到基金数据name，则不处理这部分
                if (!json.equals("") && mPersonalBasicData != null) {
                    // Each '|' segment becomes one map. The four arrays below are sized to the
                    // segment count before formDataIntoTwoSize fills them.
                    routeDataList = setRouteData(json);
                    if (routeDataList == null || routeDataList.size() > 0) {
                        husheng = new double[routeDataList.size()];
                        fund = new double[routeDataList.size()];
                        dates = new String[routeDataList.size()];
                        data2 = new double[routeDataList.size()];
                        formDataIntoTwoSize(routeDataList, husheng, fund, dates, data2);
                        // 保存原始数据
                        orignalHusheng = husheng;
                        // This and the line above keep references to the raw arrays.
                        // transFrom2Rate returns new arrays, so reassigning husheng and fund below
                        // leaves these originals holding raw values.
                        orignalFund = fund;
                        // 如果不是货币型
                        if (!mPersonalBasicData.getType().equals("货币型")) {
                            // Non-money funds plot relative change instead of raw values; for
                            // example, raw [2.0, 2.2, 1.8] becomes [0, 0.1, -0.1]. The base is
                            // element 0, which after the reversal is the last received point.
                            if (husheng != null && husheng.length > 0) {
                                husheng = transFrom2Rate(husheng);
                            }
                            if (fund != null && fund.length > 0) {
                                fund = transFrom2Rate(fund);
                            }
                        }
                        Message msg = new Message();
                        // Code 100 tells handler that a series is ready; the reply text is
                        // attached as obj.
                        msg.what = 100;
                        msg.obj = json;
                        handler.sendMessage(msg);
                    }
                }

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /*
     * 解析以|和;分隔的走势数据，生成routeData返回
     *
     * @param json
     * @return
     */
    public List setRouteData(String json) {
        // Splits the reply on '|' into one segment per point. Each segment is then cut at up to
        // three ';' into a date and three numbers, all kept as strings.
        Map map = null;
        List list = new ArrayList();
        String[] routeDatas = json.split("\\|");
        for (int i = 0; i < routeDatas.length; i++) {
            String dataStr = routeDatas[i];
            String date = "";
            String husheng = "";
            String fund = "";
            String lilv = "";
            // 20130814;0.99395;0.99395;152.02|20130815;0.99191;0.99191;153.25
            int index = dataStr.indexOf(";");
            // A missing ';' leaves the later fields empty. "d;1.5;2.5" gives date d, husheng 1.5,
            // fund 2.5 and an empty lilv. "d;1.5" keeps only the date, because the second value is
            // taken only when another ';' follows it.
            if (index >= 0) {// 存在;号
                date = dataStr.substring(0, index);
                dataStr = dataStr.substring(index + 1);
                index = dataStr.indexOf(";");
                if (index >= 0) {// 存在;号
                    husheng = dataStr.substring(0, index);
                    dataStr = dataStr.substring(index + 1);
                    index = dataStr.indexOf(";");
                    if (index >= 0) {// 存在;号
                        fund = dataStr.substring(0, index);
                        lilv = dataStr.substring(index + 1);
                    } else {
                        fund = dataStr;
                    }
                }
            }
            map = new HashMap();
            // 货币型基金与其他基金的字段顺序不同
            if (mPersonalBasicData.getType().equals(getString(R.string.type_money_fund))) {
                // Only the first segment supplies the caption values that refreshChartView reads,
                // here with the money-fund column order.
                if (i == 0) {
                    // 右侧文案填充
                    mData1 = date;
                    mData2 = lilv;
                    mData3 = fund;
                    mData4 = husheng;
                }
                map.put("date", date);
                map.put("husheng", lilv);
                map.put("fund", fund);
                map.put("lilv", husheng);
            } else {
                if (i == 0) {
                    // 右侧文案填充
                    mData1 = date;
                    mData2 = husheng;
                    mData3 = fund;
                    mData4 = lilv;
                }
                map.put("date", date);
                map.put("husheng", husheng);
                map.put("fund", fund);
                map.put("lilv", lilv);
            }
            list.add(map);
        }
        return list;
    }

    /**
     * 将数字型走势转变为百分比型
     *
     * @param data
     * @return
     */
    public double[] transFrom2Rate(double data[]) {
        // Each value becomes its change relative to element 0, (x - x0) / x0. If element 0 is 0,
        // double arithmetic yields infinite or NaN values.
        double[] resultDatas = new double[data.length];
        for (int i = 0; i < data.length; i++) {
            resultDatas[i] = (data[i] - data[0]) / data[0];
        }
        return resultDatas;
    }

}
