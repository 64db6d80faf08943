/*
 * Runs the first step of a fund conversion. On view creation it requests the customer's fund list
 * from the convert init endpoint, and requestTargetFunds later asks which funds a chosen holding
 * may convert into. Both replies arrive in onResponse, and the requestType field, set just before
 * each send, decides which parser reads the body. Parsed lists are kept in fields, and UI updates
 * are posted to the handler as runnables. The next-step click checks the typed amount against the
 * selected holding's minimum and maximum. If it fits, the click passes that holding, with the
 * amount, to ConvertSecondFragment.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.ConvertFundInfo;
import com.evtanix.android.fundtrade.obj.FundBean;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 基金转换
 * 
 */
public class ConvertFragment extends BaseFragment implements View.OnClickListener,
        RequestCallback
{

    Spinner sourceSpinner = null;
    ArrayAdapter sourceAdapter = null;
    Spinner targetSpinner = null;
    ArrayAdapter targetAdapter = null;
    TextView balanceText = null;
    TextView summaryText = null;
    EditText amountInput = null;
    Button resetButton = null;
    Button tabButton = null;
    Button nextButton = null;
    LinearLayout contentLayout = null;
    /**
     * Holdings parsed from the init reply. Null until that reply arrives or after a failed parse,
     * and while null the next-step click returns at once. Indexed by selectedIndex.
     */
    List fundBeans = null;
    /**
     * Labels built from each bean's getTotalAsset, in the same order as fundBeans, so a position
     * in one list matches the same position in the other.
     */
    List fundNames = null;
    /**
     * ConvertFundInfo records from the target query; null after a server error or parse failure.
     */
    List targetFundBeans = null;
    /**
     * Display labels for the targets. After a target reply this is an empty list rather than null
     * when parsing failed, and toggleAgreement only changes the buttons while it holds at least
     * one entry.
     */
    List targetFundNames = null;
    FundBean fundBean;
    /**
     * Position in fundBeans of the holding used by the next-step click; the default 0 picks the
     * first holding.
     */
    int selectedIndex = 0;
    /**
     * Count of agreement taps. Odd means checked and even means unchecked, so resetToggleState
     * setting it to 0 counts as unchecked.
     */
    int toggleState = 0;
    /**
     * Chooses the parser in onResponse: 0 for the init holdings reply, any other value for the
     * target list. Each request sets it before sending, because the reply carries no marker of
     * which request it answers.
     */
    int requestType = 0;

    /**
     * Collects getTotalAsset of each bean, which parseFundBeans fills from the JSON field
     * fundSelectText, giving labels in list order. The list must not be null; onResponse only
     * calls this with a non-empty list.
     */
    private static List extractFundNames(List fundBeans)
    {
        List fundNames = new ArrayList();
        Iterator fundNameIterator = fundBeans.iterator();
        while (fundNameIterator.hasNext())
        {
            FundBean bean = (FundBean) fundNameIterator.next();
            String fundName = bean.getTotalAsset();
            fundNames.add(fundName);
        }
        return fundNames;
    }

    /**
     * Builds one label per ConvertFundInfo: target name, a space, then target type. A null name
     * shows as the text null through String.valueOf. A null list, as parseTargetFunds returns on
     * error, gives an empty list, so later size checks need no null test.
     */
    private static List formatTargetNames(List fundBeans)
    {
        List targetNames = new ArrayList();
        if (fundBeans == null)
        {
            return targetNames;
        }
        Iterator targetNameIterator = fundBeans.iterator();
        while (targetNameIterator.hasNext())
        {
            ConvertFundInfo bean = (ConvertFundInfo) targetNameIterator.next();
            String targetName = bean.getTargetName();
            String targetType = bean.getTargetType();
            String displayName = String.valueOf(targetName) + " "
                    + targetType;
            targetNames.add(displayName);
        }
        return targetNames;
    }

    // 查询所选基金可转入的目标基金列表
    static void requestTargetFunds(ConvertFragment fragment, FundBean bean)
    {
        // Set before sending so that onResponse reads the reply as a target list and not as
        // holdings.
        fragment.requestType = 1;
        fragment.showWaitingToast();
        PageQuery query = new PageQuery();
        query.queryKey = String.valueOf(fragment.getString(FundTradeStringIds.fundTradeUrl))
                + "/mydwr/dwr_queryFundConvertAllListAjax.action";
        query.pageIndex = 0;
        HashMap paramMap = new HashMap();
        // getNav holds the JSON fundCode and getFundType holds shareType, as parseFundBeans stored
        // them, so these are the selected holding's own code and share type.
        paramMap.put("fundCode", bean.getNav());
        paramMap.put("shareType", bean.getFundType());
        query.extras = paramMap;
        LoginManager.sendRequestWithTimeout(query, fragment, fragment.getActivity(), true);
    }

    /**
     * Turns the init reply into FundBean objects. A code other than 0000 shows the server message,
     * or the generic error tip when the message is empty or the word null in any case, and returns
     * null. Bad JSON or any missing key throws, is caught, and also returns null, so one
     * incomplete entry discards the whole list. An empty listData gives an empty list.
     */
    private List parseFundBeans(String data)
    {
        List beans = new ArrayList();
        try
        {
            JSONObject rootObj = new JSONObject(data);
            String msg = rootObj.getString("message");
            String code = rootObj.getString("code");
            if (!code.equals("0000"))
            {
                if (msg != null && !"".equals(msg)
                        && !"null".equals(msg.toLowerCase(Locale.getDefault())))
                {
                    showToast(msg);
                }
                else
                {
                    msg = getString(FundTradeStringIds.responseErrorTip);
                    showToast(msg);
                }
                return null;
            }
            else
            {
                JSONArray rootArray = rootObj.getJSONArray("listData");
                int arraySize = rootArray.length();
                for (int i = 0; i < arraySize; i++)
                {
                    JSONObject beanObj = rootArray.getJSONObject(i);
                    FundBean fundBean = new FundBean();
                    // Server fields go into setters with different names, and later code reads
                    // them back through those setters: fundCode via getNav, shareType via
                    // getFundType, transActionAccountId via getNetValue, minInterconvertVol via
                    // getRank as the minimum, maxRedemptionVol via getMaxPurchase as the maximum,
                    // and fundSelectText via getTotalAsset as the label. Changing a pairing here
                    // changes what those readers get.
                    fundBean.setFundCode(beanObj.getString("bankName"));
                    fundBean.setNetValue(beanObj.getString("transActionAccountId"));
                    fundBean.setDayIncrease(beanObj.getString("fundValue"));
                    fundBean.setNav(beanObj.getString("fundCode"));
                    fundBean.setAccumulatedNav(beanObj.getString("fundStatus"));
                    fundBean.setRiskLevel(beanObj.getString("fundName"));
                    fundBean.setFundType(beanObj.getString("shareType"));
                    fundBean.setCompanyName(beanObj.getString("defDividendMethod"));
                    fundBean.setStartDate(beanObj.getString("fundRiskLevel"));
                    fundBean.setEndDate(beanObj.getString("nav"));
                    fundBean.setMaxPurchase(beanObj.getString("maxRedemptionVol"));
                    fundBean.setRank(beanObj.getString("minInterconvertVol"));
                    fundBean.setMinPurchase(beanObj.getString("navText"));
                    fundBean.setYieldRate(beanObj.getString("totalFrozenVol"));
                    fundBean.setFundName(beanObj.getString("bankAccountSummary"));
                    fundBean.setMonthlyYield(beanObj.getString("totalVol"));
                    fundBean.setThreeMonthYield(beanObj.getString("totalVolText"));
                    fundBean.setWeeklyYield(beanObj.getString("totalFrozenVolText"));
                    fundBean.setCustodian(beanObj.getString("tradeFrozenVol"));
                    fundBean.setTotalAsset(beanObj.getString("fundSelectText"));
                    fundBean.setFeeRate(beanObj.getString("maxRedemptionVolText"));
                    fundBean.setProfit(beanObj.getString("minRedemptionVolText"));
                    fundBean.setManager(beanObj.getString("minInterconvertVolText"));
                    fundBean.setYearlyYield(beanObj.getString("totalUsableVolText"));
                    beans.add(fundBean);
                }
            }
            return beans;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Handles code and message exactly like parseFundBeans, but builds ConvertFundInfo records for
     * the target list. Returns null on a server error or on any parse failure.
     */
    private List parseTargetFunds(String data)
    {
        List targetBeans = new ArrayList();
        try
        {
            JSONObject rootObj = new JSONObject(data);
            String msg = rootObj.getString("message");
            String code = rootObj.getString("code");
            if (!code.equals("0000"))
            {
                if (msg != null && !"".equals(msg)
                        && !"null".equals(msg.toLowerCase(Locale.getDefault())))
                {
                    showToast(msg);
                }
                else
                {
                    msg = getString(FundTradeStringIds.responseErrorTip);
                    showToast(msg);
                }
                return null;
            }
            else
            {
                JSONArray rootArray = rootObj.getJSONArray("listData");
                int arraySize = rootArray.length();
                for (int i = 0; i < arraySize; i++)
                {
                    JSONObject beanObj = rootArray.getJSONObject(i);
                    ConvertFundInfo fundBean = new ConvertFundInfo();
                    fundBean.setFundCode(beanObj.getString("fundCode"));
                    fundBean.setFundName(beanObj.getString("fundName"));
                    fundBean.setShareType(beanObj.getString("shareType"));
                    fundBean.setTargetShareType(beanObj.getString("shareTypeOfTargetFund"));
                    fundBean.setTargetFundCode(beanObj.getString("fundCodeOfTargetFund"));
                    fundBean.setTargetFundName(beanObj.getString("fundNameOfTargetFund"));
                    fundBean.setTargetRiskLevel(beanObj.getString("riskLevelOfTargetFund"));
                    targetBeans.add(fundBean);
                }
            }
            return targetBeans;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the tap count to even, the unchecked state, without changing any button background.
     */
    static void resetToggleState(ConvertFragment fragment)
    {
        fragment.toggleState = 0;
    }

    // 切换勾选状态，并据此启用或禁用下一步按钮
    static void toggleAgreement(ConvertFragment fragment)
    {
        // The count rises even when there are no targets, so its parity can change with nothing
        // visible happening.
        fragment.toggleState++;
        if (fragment.targetFundNames != null && fragment.targetFundNames.size() > 0)
        {
            // Example: the first tap makes the count 1, which is odd, so the tab shows pressed and
            // next becomes clickable. A second tap makes it 2, and next is disabled again.
            if (fragment.toggleState % 2 != 0)
            {
                fragment.tabButton.setBackgroundResource(DrawableIds.ftSelectBtnPressed);
                fragment.nextButton.setBackgroundResource(DrawableIds.ftRedButtonSelector);
                fragment.nextButton.setClickable(true);
            }
            else
            {
                fragment.tabButton.setBackgroundResource(DrawableIds.ftSelectBtn);
                fragment.nextButton.setBackgroundResource(DrawableIds.ftRedButtonUnclickable);
                fragment.nextButton.setClickable(false);
            }
        }
    }

    /**
     * Handles both replies. A null body shows the generic error tip, but only while the fragment
     * is attached. After decoding, a detached fragment returns early so getString and dialogs
     * never run without an activity.
     */
    @Override
    public final void onResponse(byte[] data, String info)
    {
        dismissWaitingToast();
        if (data == null)
        {
            if (isAdded())
            {
                String msg = getString(FundTradeStringIds.responseErrorTip);
                showToast(msg);
            }
            return;
        }
        if (data != null)
        {
            try
            {
                // 将data转换成字符串
                String result = new String(data, "utf-8");
                if (!isAdded())
                {
                    return;
                }
                if (requestType == 0)
                {
                    // For holdings, a null result (server error or parse failure) and an empty
                    // list both end in the no-funds alert. A server error therefore shows its
                    // toast first and then that alert.
                    fundBeans = parseFundBeans(result);
                    if (fundBeans != null && fundBeans.size() > 0)
                    {
                        fundNames = extractFundNames(fundBeans);
                        handler.post(new ConvertFundSpinnerRunnable(this));
                    }
                    else
                    {
                        String title = getString(FundTradeStringIds.fundValueNoneError);
                        String cancel = getString(FundTradeStringIds.confirm);
                        showAlertDialog(getActivity(), title, cancel,
                                new ConvertDialogCallback(this));
                    }
                }
                else
                {
                    // Target results are posted even when parsing gave null, since
                    // formatTargetNames then yields an empty label list.
                    targetFundBeans = parseTargetFunds(result);
                    targetFundNames = formatTargetNames(targetFundBeans);
                    handler.post(new ConvertTargetSpinnerRunnable(this));
                }
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * On network failure, clears the waiting toast. If still attached, it shows the request error
     * tip and posts ConvertDisableRunnable.
     */
    @Override
    public final void onFailure(String error)
    {
        dismissWaitingToast();
        if (isAdded())
        {
            String msg = getString(FundTradeStringIds.requestErrorTip);
            showToast(msg);
            handler.post(new ConvertDisableRunnable(this));
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == ResourceIds.leftBtn)
        {
            getFragmentManager().popBackStack();
        }
        else if (id == ResourceIds.rightBtn)
        {
            // Opens TipFragment in the content container under back-stack name convertTip, so
            // pressing back returns to this page.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment fragment = new TipFragment();
            transaction.replace(ResourceIds.content, fragment);
            transaction.addToBackStack("convertTip");
            transaction.commit();
        }
        else if (id == ResourceIds.nextStep)
        {
            if (fundBeans == null)
            {
                return;
            }
            // Relies on selectedIndex lying within fundBeans.
            FundBean selectedFund = (FundBean) fundBeans.get(selectedIndex);
            // The minimum comes from getRank(). For "100", the prompt is the
            // convertAtLeast text, then 100, then the part text.
            String registerPhone = selectedFund.getRank();
            String atLeastText = String
                    .valueOf(getString(FundTradeStringIds.convertAtLeast))
                    + registerPhone
                    + getString(FundTradeStringIds.part);
            String input = amountInput.getText().toString();
            // An empty field asks for an amount, and no parsing is tried.
            if ("".equals(input))
            {
                String title = getString(FundTradeStringIds.convertInput);
                String cancel = getString(FundTradeStringIds.confirm);
                showAlertDialog(getActivity(), title, cancel, null);
            }
            else
            {
                try
                {
                    // Bounds are inclusive. With minimum 100 and maximum 5000, an input of 50
                    // shows the at-least prompt, 6000 shows the exceed prompt, and 100 or 5000 go
                    // ahead.
                    double parsedValue = Double.parseDouble(input);
                    // An empty or non-numeric minimum from the server also ends in the
                    // convertInputRight dialog below.
                    double atLeastAmount = Double.parseDouble(registerPhone);
                    // The maximum comes from getMaxPurchase, which holds maxRedemptionVol. A
                    // non-numeric value here also ends in the convertInputRight dialog.
                    double maxAmount = Double.parseDouble(selectedFund.getMaxPurchase());
                    String exceedsText = getString(FundTradeStringIds.convertExceed);
                    if (parsedValue < atLeastAmount)
                    {
                        showAlertDialog(getActivity(), atLeastText,
                                getString(FundTradeStringIds.confirm), null);
                    }
                    else if (parsedValue > maxAmount)
                    {
                        showAlertDialog(getActivity(), exceedsText,
                                getString(FundTradeStringIds.confirm), null);
                    }
                    else
                    {
                        // The entered text, not the parsed number, is stored through
                        // setUpdateTime. ConvertSecondFragment shows this value and sends it as
                        // money.
                        selectedFund.setUpdateTime(amountInput.getText().toString());
                        FragmentManager secondFm = getActivity()
                                .getSupportFragmentManager();
                        FragmentTransaction transaction = secondFm
                                .beginTransaction();
                        Fragment fragment = new ConvertSecondFragment();
                        Bundle bundle = new Bundle();
                        // Stored under key FundBean, which ConvertSecondFragment.onCreate reads
                        // back. The back-stack name convertSecond lets back return to this page.
                        bundle.putParcelable("FundBean", selectedFund);
                        fragment.setArguments(bundle);
                        transaction.replace(ResourceIds.content, fragment);
                        transaction.addToBackStack("convertSecond");
                        transaction.commit();
                    }
                }
                catch (NumberFormatException e)
                {
                    String title = getString(FundTradeStringIds.convertInputRight);
                    String cancel = getString(FundTradeStringIds.confirm);
                    showAlertDialog(getActivity(), title, cancel, null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Sets LoginManager state 2. When the host is not a FundTradeActivity, it also calls
        // FundTradeNavigator.setTabVisible.
        LoginManager.setState(2);
        Activity activity = getActivity();
        if (!(activity instanceof FundTradeActivity))
        {
            FundTradeNavigator.setTabVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Binds the views, then starts the init request with requestType 0; the reply is handled
        // in onResponse.
        View view = inflater.inflate(LayoutIds.ftConvertLayout, container,
                false);
        ImageView leftBtn = (ImageView) view.findViewById(ResourceIds.leftBtn);
        ImageView rightBtn = (ImageView) view
                .findViewById(ResourceIds.rightBtn);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        rootView = (RelativeLayout) view.findViewById(ResourceIds.centerLay);
        sourceSpinner = (Spinner) view
                .findViewById(ResourceIds.outFundnameSpinner);
        targetSpinner = (Spinner) view
                .findViewById(ResourceIds.inFundnameSpinner);
        balanceText = (TextView) view
                .findViewById(ResourceIds.totalUsableVolTextAlt);
        summaryText = (TextView) view
                .findViewById(ResourceIds.shareTypeTextAlt);
        amountInput = (EditText) view.findViewById(ResourceIds.convertEdit);
        resetButton = (Button) view.findViewById(ResourceIds.convertAllBtn);
        tabButton = (Button) view.findViewById(ResourceIds.selectBtn);
        nextButton = (Button) view.findViewById(ResourceIds.nextStep);
        contentLayout = (LinearLayout) view
                .findViewById(ResourceIds.riskTipLayout);
        requestType = 0;
        showWaitingToast();
        PageQuery query = new PageQuery();
        // The customer id forms the path; for example, id 42 gives /rs/trade/convert/42/init after
        // the base URL.
        String urlSuffix = "/rs/trade/convert/" + FundTradeActivity.currentCustId
                + "/init";
        String requestUrl = String.valueOf(getString(FundTradeStringIds.fundTradeUrl))
                + urlSuffix;
        query.queryKey = requestUrl;
        query.pageIndex = 0;
        LoginManager.sendRequestWithTimeout(query, this, getActivity(), true);
        // Only the back, tip and next buttons get this fragment as listener in this method.
        nextButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
