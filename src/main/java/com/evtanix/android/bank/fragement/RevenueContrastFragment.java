/*
 * Compares the expected return of one product with that of a money fund over the same term.
 * onCreateView fills in the product side from the ProductDetail in the arguments and computes its
 * profit at once. onResume requests the fund figures, and receive parses the JSON reply into the
 * shared RevenueContrastData and posts a RevenueContrastRefreshTask. showFundData writes the fund
 * figures to the views and recomputes the fund profit. Both profit calculations read their inputs
 * back from the displayed text, so they depend on the % and 天 suffixes written by onCreateView and
 * showFundData.
 */
package com.evtanix.android.bank.fragement;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.ProductDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益对比界面，对当前产品的收益和货币基金的收益进行对比
 */
public class RevenueContrastFragment extends BaseFragment implements View.OnClickListener {

    private Button backButton;

    private Button calculateButton;

    private Button detailButton;

    private Handler handler = new Handler();

    // 理财金额
    private EditText moneyEdit;

    private TextView productExpiryView;

    private TextView productYieldView;

    private TextView productYieldTypeView;

    private TextView productExplainView;

    private TextView productRedeemView;

    private TextView productMinInvestView;

    private TextView productProfitView;

    /**
     * Unlike the product views and fundProfitView, these fund views are package-private, so other
     * classes in this package can reach them directly.
     */
    TextView fundExpiryView;

    /* 年化收益率 */
    TextView fundYieldView;

    /* 收益类型 */
    TextView fundYieldTypeView;

    /* 收益说明 */
    TextView fundExplainView;

    /* 不需赎回 */
    TextView fundRedeemView;

    /* 起定金额 */
    TextView fundMinInvestView;

    /* 预期收益 */
    private TextView fundProfitView;

    TextView tipsView;

    /**
     * Holds the fund figures parsed in receive until showFundData copies them to the views.
     */
    RevenueContrastData yieldData;

    /**
     * 货币基金收益计算 finance_amount * annual_rate * finance_expiration * 100 / 365
     */
    final void calculateFundProfit() {
        // An amount that fails to parse counts as 0 here with no toast, unlike in
        // calculateCurrentProfit.
        int money = 0;
        String moneyStr = moneyEdit.getText().toString();

        if (moneyStr != null && moneyStr.length() > 0) {
            try {
                // Integer.parseInt rejects decimals and values beyond int range, so an input of
                // "5.5" is treated as 0.
                money = Integer.parseInt(moneyStr);
            }
            catch (Exception e) {
                money = 0;
            }
        }

        float annual_rate = 0.0f;
        String annual_rate_str = fundYieldView.getText().toString();
        if (annual_rate_str != null && annual_rate_str.length() > 0) {
            try {
                // Cuts the text at the last %, so "4.5%" becomes 4.5. Text with no % makes
                // substring(0, -1) throw, which leaves the rate at 0 and shows a toast.
                annual_rate_str = annual_rate_str.substring(0, annual_rate_str.lastIndexOf("%"));
                annual_rate = Float.parseFloat(annual_rate_str);
            }
            catch (Exception e) {
                Toast.makeText(getActivity(), "货币基金的预期收益率数据有有误", Toast.LENGTH_SHORT).show();
            }
        }

        int day = 0;
        // The term is read from the product's expiry view, so both profits use the same number of
        // days. "90天" parses to 90; a parse failure leaves 0 days without any message.
        String day_str = productExpiryView.getText().toString();
        if (day_str != null && day_str.length() > 0) {
            try {
                day = Integer.parseInt(day_str.substring(0, day_str.lastIndexOf("天")));
            }
            catch (Exception e) {
            }
        }

        // The factor 100 turns an amount given in ten-thousands (the unit of the minimum shown
        // with 万) and a percentage rate into yuan. For example, 5 × 4.5 × 90 × 100 / 365 ≈ 554.79,
        // which rounds to 555 and is shown as "555.0元" because the result is stored in a double.
        // Any zero input gives "0.0元".
        double profit = Math.round((money * annual_rate * day * 100) / 365);
        fundProfitView.setText(profit + "元");
    }

    /**
     * Uses the same formula as calculateFundProfit, applied to the product's own rate. Here every
     * parse failure shows a toast, and the arithmetic is in double, so Math.round returns a long
     * before it widens to double.
     */
    private void calculateCurrentProfit() {
        int money = 0;
        String moneyStr = moneyEdit.getText().toString();

        if (moneyStr != null && moneyStr.length() > 0) {
            try {
                money = Integer.parseInt(moneyStr);
            }
            catch (Exception e) {
                money = 0;
                Toast.makeText(getActivity(), "理财金额数据有误", Toast.LENGTH_SHORT).show();
            }
        }

        double annual_rate = 0.0f;
        String annual_rate_str = productYieldView.getText().toString();

        if (annual_rate_str != null && annual_rate_str.length() > 0) {
            try {
                annual_rate_str = annual_rate_str.substring(0, annual_rate_str.lastIndexOf("%"));
                annual_rate = Double.parseDouble(annual_rate_str);
            }
            catch (Exception e) {
                Toast.makeText(getActivity(), "本产品的预期收益率数据有有误", Toast.LENGTH_SHORT).show();
            }
        }

        int day = 0;
        String day_str = productExpiryView.getText().toString();
        if (day_str != null && day_str.length() > 0) {
            try {
                day = Integer.parseInt(day_str.substring(0, day_str.lastIndexOf("天")));
            }
            catch (Exception e) {
                Toast.makeText(getActivity(), "本产品的理财期限数据非全数字", Toast.LENGTH_SHORT).show();
            }
        }

        double profit = Math.round((money * annual_rate * day * 100) / 365);
        productProfitView.setText(profit + "元");
    }

    /**
     * 显示货币基金数据，并重新计算货币基金的收益
     */
    void showFundData() {
        // Null fields, as before any reply has been parsed, leave the matching view text
        // untouched.
        if (yieldData.period != null) {
            fundExpiryView.setText(yieldData.period);
        }
        if (yieldData.yieldRate != null) {
            // The % is appended because calculateFundProfit cuts the rate at the last %.
            fundYieldView.setText(yieldData.yieldRate + "%");
        }
        if (yieldData.yieldType != null) {
            fundYieldTypeView.setText(yieldData.yieldType);
        }
        if (yieldData.explain != null) {
            fundExplainView.setText(yieldData.explain);
        }
        if (yieldData.redeem != null) {
            fundRedeemView.setText(yieldData.redeem);
        }
        if (yieldData.minInvest != null) {
            fundMinInvestView.setText(yieldData.minInvest);
        }
        if (yieldData.notice != null) {
            // The tips line is formatted from a string resource with two arguments, notice and
            // then date; date is used only when notice is present.
            tipsView.setText(String.format(getString(R.string.fix_monetary_fund_compare), yieldData.notice,
                    yieldData.date));
        }
        // The fund profit is recomputed from the amount currently typed in, so a new reply updates
        // it without the calculate button being pressed.
        calculateFundProfit();
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        /* 如果当前有输入法界面，则隐藏该输入法 */
        if (imm != null && getActivity() != null) {
            /* 获取当前focus的view */
            View current = getActivity().getCurrentFocus();
            // Nothing is hidden when no view has focus or the input method is not active;
            // otherwise the keyboard is closed using the focused view's window token.
            if (current != null && imm.isActive()) {
                /* 如果有输入法界面，就强制隐藏 */
                imm.hideSoftInputFromWindow(current.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity when this is the last back-stack entry, and otherwise returns
        // to the previous fragment.
        if (v == backButton) {
            if (getFragmentManager().getBackStackEntryCount() <= 1) {
                getActivity().finish();
            }
            else {
                getFragmentManager().popBackStack();
            }
        }
        else if (v == calculateButton) {
            /* 点击计算 */
            if (moneyEdit.getText().toString() == null
                    || moneyEdit.getText().toString().length() == 0) {
                // An empty amount sets both results to "--" instead of computing zero profits.
                Toast.makeText(getActivity(), getString(R.string.caculate_tips), Toast.LENGTH_SHORT)
                        .show();

                productProfitView.setText("--");
                fundProfitView.setText("--");
                return;
            }

            // The keyboard is hidden first. Then the product profit and the fund profit are each
            // recomputed from the current amount.
            hideSoftInput();

            calculateCurrentProfit();
            calculateFundProfit();
        }
        else if (v == detailButton) {
            /* 货币基金列表 */
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            MoneyFundListFragment fragment = MoneyFundListFragment.newInstance();
            // Replaces this screen in R.id.content and records the change under "MoneyFundList".
            // Going back rebuilds this fragment's view and reruns onResume, which requests the
            // fund data again.
            ft.replace(R.id.content, fragment);
            ft.addToBackStack("MoneyFundList");
            ft.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProductDetail detail;

        View view = inflater.inflate(R.layout.page_yield_calculate, container, false);

        backButton = (Button) view.findViewById(R.id.backToDetail);

        calculateButton = (Button) view.findViewById(R.id.calculate);
        calculateButton.setOnClickListener(this);

        detailButton = (Button) view.findViewById(R.id.gotodetail);
        detailButton.setOnClickListener(this);

        productExpiryView = (TextView) view.findViewById(R.id.curr_product_tzqx);
        productProfitView = (TextView) view.findViewById(R.id.curr_product_sy);
        productYieldView = (TextView) view.findViewById(R.id.curr_product_nhsyl);
        productYieldTypeView = (TextView) view.findViewById(R.id.curr_product_sylx);
        productExplainView = (TextView) view.findViewById(R.id.curr_product_sysm);
        productRedeemView = (TextView) view.findViewById(R.id.curr_product_bxsd);
        productMinInvestView = (TextView) view.findViewById(R.id.curr_product_qdje);

        fundExpiryView = (TextView) view.findViewById(R.id.fund_product_tzqx);
        fundProfitView = (TextView) view.findViewById(R.id.fund_product_sy);
        fundYieldView = (TextView) view.findViewById(R.id.fund_product_nhsyl);
        fundYieldTypeView = (TextView) view.findViewById(R.id.fund_product_sylx);
        fundExplainView = (TextView) view.findViewById(R.id.fund_product_sysm);
        fundRedeemView = (TextView) view.findViewById(R.id.fund_product_bxsd);
        fundMinInvestView = (TextView) view.findViewById(R.id.fund_product_qdje);

        tipsView = (TextView) view.findViewById(R.id.tips);
        moneyEdit = (EditText) view.findViewById(R.id.financing_money);
        // onClick has no branch for moneyEdit, so clicks on it match no comparison and do nothing.
        moneyEdit.setOnClickListener(this);

        // A new data object is made each time the view is created, so fund figures from an earlier
        // view are not reused.
        yieldData = new RevenueContrastData(this);

        // The arguments must carry a Serializable ProductDetail under "productDetail". If it is
        // null, the product fields keep their layout text and no product profit is computed.
        detail = (ProductDetail) getArguments().getSerializable("productDetail");

        if (detail != null) {
            // 当前产品
            // 投资期限
            if (detail.financing_expiration != null) {
                // The 天 suffix is what both profit methods strip to get the term in days.
                productExpiryView.setText(detail.financing_expiration + "天");
            }

            // 预期收益
            if (detail.expect_yearly_yield_rate != null) {
                productYieldView.setText(detail.expect_yearly_yield_rate + "%");
            }

            // 收益类型
            if (detail.yield_type != null) {
                // Keeps only the text before 收益型, so 保本收益型 is shown as 保本.
                if (detail.yield_type.indexOf("收益型") >= 0) {
                    String temp = detail.yield_type.substring(0, detail.yield_type.indexOf("收益型"));
                    productYieldTypeView.setText(temp);
                }
                else {
                    productYieldTypeView.setText(detail.yield_type);
                }
            }

            // 收益说明
            if (detail.financing_expiration != null) {
                // The explain and redeem labels are fixed strings, and each is shown only when an
                // expiry value is present.
                productExplainView.setText("预期收益");
            }

            // 赎回说明
            if (detail.financing_expiration != null) {
                productRedeemView.setText("到期赎回");
            }

            if (detail.lowest_invest_money != null) {
                // A minimum of "-" or "0" shows 0万 and sets the amount to 0. Any other value fills
                // in both the minimum and the default amount, so "5" shows 5万 and an amount of 5.
                if (!"-".equals(detail.lowest_invest_money)
                        && !"0".equals(detail.lowest_invest_money)) {
                    // 起定金额
                    productMinInvestView.setText(detail.lowest_invest_money + "万");
                    // 理财金额默认为起定金额
                    moneyEdit.setText(detail.lowest_invest_money);
                }
                else {
                    productMinInvestView.setText("0万");
                    moneyEdit.setText("0");
                }
            }

            // 计算当前产品的预期收益
            calculateCurrentProfit();
        }

        // 返回
        backButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard so it does not stay open after this fragment leaves the foreground.
        this.hideSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests the fund comparison data from the URL in R.string.url_compare_pro on every
        // resume, including after returning from the fund list.
        MiddleProxy.sendMessage(this, getResources().getString(R.string.url_compare_pro));
    }

    @Override
    public void receive(String tag, Object data) {
        super.receive(tag, data);
        // 成功返回
        if (data instanceof byte[]) {
            byte[] recdata = (byte[]) data;
            // The bytes are decoded with the platform's default charset.
            String result = new String(recdata);

            try {
                JSONObject obj = new JSONObject(result);
                // All fields are read from the top-level "data" object. getString throws
                // JSONException for any missing key, so one absent field aborts the update, and
                // fields assigned before it stay changed in yieldData.
                obj = obj.getJSONObject("data");

                // 投资期限
                yieldData.period = obj.getString("tzqx");
                // 年化收益率
                yieldData.yieldRate = obj.getString("nhsy");
                // 收益类型
                yieldData.yieldType = obj.getString("sylx");
                // 收益说明
                yieldData.explain = obj.getString("sysm");
                // 不需赎回
                yieldData.redeem = obj.getString("bxsd");
                // 起定金额
                yieldData.minInvest = obj.getString("qdje");
                // 说明
                yieldData.notice = obj.getString("sm");

                // 日期
                yieldData.date = obj.getString("date");
                // 更新产品显示
                uihandler.post(new RevenueContrastRefreshTask(this));
            }
            catch (JSONException e) {
                e.printStackTrace();
                // A parse failure is reported as a failed request, and the fund views are not
                // updated.
                notifyRequestFail(null);
            }
        }
    }
}
