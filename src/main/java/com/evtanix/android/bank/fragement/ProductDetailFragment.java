/*
 * Shows the detail page of one financial product and lets the user act on it. onCreate takes the
 * product id and bank code from the serialized list item in the arguments. onResume requests the
 * detail by putting the id into a URL template, and receive parses the JSON reply into the shared
 * ProductDetail, then posts a task that calls refreshProductDetail. Failures and timeouts go
 * through notifyRequestFail, which posts a network-unavailable task or an error task depending on
 * connectivity. onStart marks the product as collected when the local "financing" store holds it,
 * and onClick dispatches each tapped view to dialing, navigation, collecting or retrying.
 */
package com.evtanix.android.bank.fragement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.android.bank.BFinancingMapActivity;
import com.evtanix.android.bank.BankActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.ProductDetail;
import com.evtanix.android.manager.ProductListItem;
import com.evtanix.android.fundtrade.util.AssetUtil;
import com.evtanix.android.util.LogConfig;
import com.evtanix.android.util.StringUtils;
import com.evtanix.fund.bitmap.HexinFundImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every interactive view it inflates; onClick tells them apart by
 * comparing references, or by id for the attention button.
 */
public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {
    protected View dataLoadingView; // 数据loading

    protected View networkUnavailableView; // 网络不可用

    private Button backButton;// 返回按钮

    private HexinFundImageView attentionView = null;// 收藏按钮

    /**
     * List entry passed in the arguments; it is also the object saved to the local store when the
     * product is collected, so collecting needs it non-null with a non-empty id.
     */
    private ProductListItem listItem = null;

    /**
     * Copied from the list item's id in onCreate; while it is null or empty the attention button
     * only shows an error toast.
     */
    private String productId = null;

    /**
     * Set when onStart finds a stored record or after a save, cleared after a delete; it decides
     * whether an attention click deletes or saves.
     */
    private boolean collected = false;

    /**
     * Static, so every instance shares the map rebuilt by the latest onCreate; it is looked up by
     * bank code to fill the bank name extra for the map activity, and a code not in the map gives
     * a null extra.
     */
    public static HashMap bankNames = null;// 代码和银行名称对应

    TextView nameText;

    TextView yieldRateText;// 预期年收益率

    TextView yieldTypeText;// 收益类型

    TextView expirationText;// 理财期限

    TextView lowestInvestText;// 投资金额

    TextView yieldStartText;// 收益开始日期

    TextView yieldEndText;// 收益终止日期

    TextView saleStartText;// 发行开始日期

    TextView saleEndText;// 发行终止日期

    TextView saleAreaText;// 发行地区

    ImageView arrowView;

    TextView investDescriptionText;// 投资说明

    private LinearLayout contactBankLayout;

    private LinearLayout closeWebsiteLayout;

    private LinearLayout calculateYieldLayout;

    /**
     * Created in onCreate with only id and bank code, then filled field by field in receive; views
     * read it only inside refreshProductDetail, which runs from a task posted to uihandler.
     */
    ProductDetail productDetail;

    // 用请求到的产品详情刷新界面
    void refreshProductDetail() {
        // A null detail is reported with a toast and then handled like any failed request.
        if (this.productDetail != null) {
            nameText.setText(productDetail.pname);
            yieldRateText.setText(productDetail.expect_yearly_yield_rate + "%");
            String yieldType = productDetail.yield_type;
            // Cuts the text at the first occurrence of the marker, dropping the marker and
            // anything after it, e.g. "保本收益型" is shown as "保本"; text without the marker is shown
            // unchanged.
            if (productDetail.yield_type.indexOf("收益型") >= 0) {
                yieldType = productDetail.yield_type.substring(0, productDetail.yield_type.indexOf("收益型"));
            }
            yieldTypeText.setText(yieldType);
            expirationText.setText(productDetail.financing_expiration + "天");
            // "-" and "0" both mean no minimum and show "不限"; otherwise the amount gets the
            // ten-thousand unit and the currency, so "5" with currency "人民币" shows "5万人民币".
            if (!"-".equals(productDetail.lowest_invest_money) && !"0".equals(productDetail.lowest_invest_money)) {
                lowestInvestText.setText(productDetail.lowest_invest_money + "万" + productDetail.currency);
            } else {
                lowestInvestText.setText("不限");
            }
            yieldStartText.setText(productDetail.yield_start_date);
            yieldEndText.setText(productDetail.yield_end_date);
            saleStartText.setText(productDetail.sale_start_date);
            saleEndText.setText(productDetail.sale_expiration_date);
            saleAreaText.setText(productDetail.sale_area);
            // A non-empty description makes the text and arrow the entry to the description page;
            // an empty one shows a placeholder, disables clicks on the text and hides the arrow,
            // so that branch of onClick cannot be reached from them.
            if (productDetail.invest_description != null && productDetail.invest_description.length() != 0) {
                investDescriptionText.setText(productDetail.invest_description);
                if (!investDescriptionText.isClickable()) {
                    investDescriptionText.setClickable(true);
                }
                if (arrowView.getVisibility() != View.VISIBLE) {
                    arrowView.setVisibility(View.VISIBLE);
                }
            } else {
                investDescriptionText.setText(getActivity().getResources().getString(
                        R.string.invest_empty_description));
                investDescriptionText.setClickable(false);
                arrowView.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(getActivity(), "发生异常了", Toast.LENGTH_LONG).show();
            notifyRequestFail(null);
        }
    }

    @Override
    public void notifyNetworkInavailable(String type) {
        // Posts nothing once the fragment is no longer added, when there is no activity to show
        // the empty view in.
        if (isAdded()) {
            uihandler.post(new ProductDetailEmptyTask(ProductDetailFragment.this));
        }
    }

    @Override
    public void notifyRequestFail(String type) {
        // Checks connectivity so that a failure while offline shows the network-unavailable view
        // instead of the generic error view.
        if (isAdded() && !isNetAvailable(getActivity())) {
            notifyNetworkInavailable(type);
        } else if (isAdded()) {
            uihandler.post(new ProductDetailErrorTask(ProductDetailFragment.this));
        }
    }

    @Override
    public void notifyRequestTimeout(String type) {
        // Timeouts take the same path as any other failure.
        notifyRequestFail(type);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void setAttListener() {
        if (this.productId == null || "".equals(this.productId)) {
            Toast.makeText(getActivity(), getString(R.string.error_collect_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        // Toggles the stored record keyed by the product id and swaps the button background to
        // match; when the list item has no id, the click changes nothing and shows nothing.
        if (this.collected) {
            if (this.listItem != null && this.listItem.getId() != null && !"".equals(this.listItem.getId())) {
                MiddleProxy.fundDataBase.deleteObjectById("financing", ProductListItem.class, this.productDetail.id,
                        "financing_list");
                this.collected = false;
                this.attentionView.setBackgroundResource(R.drawable.bar_ygz_normal);
            }
        } else if (this.listItem != null && this.listItem.getId() != null && !"".equals(this.listItem.getId())) {
            MiddleProxy.fundDataBase.saveObjectToDb("financing", this.listItem, this.productDetail.id);
            this.collected = true;
            this.attentionView.setBackgroundResource(R.drawable.bar_wgz_normal);
        }
    }

    public void onClick(View v) {
        if (isAdded()) {
            if (v == this.contactBankLayout) {
                // Without a telephony service or with no SIM inserted, a toast explains that calls
                // are unsupported and no lookup is made.
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(
                        Context.TELEPHONY_SERVICE);
                if (telephonyManager == null || telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                    Toast.makeText(getActivity(), "该设备不支持电话功能", Toast.LENGTH_LONG).show();
                    return;
                }
                String bcode = this.productDetail.bcode;
                if (bcode != null) {
                    String phoneNumber = null;
                    if (bcode != null && bcode.length() != 0) {
                        // Scans the asset line by line for the first line that contains the bank
                        // code after its first character and has at least two '|' separators, then
                        // takes everything after the last '|' as the number, so a line
                        // "name|CODE|12345" yields "12345".
                        byte[] bArray = AssetUtil.readAssetBytes(getActivity(), "bank_num.txt");
                        if (bArray != null) {
                            String bankStr = new String(bArray);
                            String[] bankArray = bankStr.split("\n");
                            if (bankArray != null && bankArray.length >= 0) {
                                for (int i = 0; i < bankArray.length; ++i) {
                                    String s = bankArray[i];
                                    if (s != null && s.indexOf(bcode) > 0) {
                                        int firstIndex = s.indexOf("|");
                                        int lastIndex = s.lastIndexOf("|");
                                        if (firstIndex > 0 && firstIndex < lastIndex && lastIndex < s.length()) {
                                            phoneNumber = s.substring(lastIndex + 1);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only a number accepted by StringUtils.isPhoneNumber opens the confirm
                    // dialog; otherwise, including when no line matched, a toast reports that the
                    // lookup failed.
                    if (StringUtils.isPhoneNumber(phoneNumber)) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        StringBuilder sb = new StringBuilder(getActivity().getResources().getString(R.string.dial));
                        sb.append(phoneNumber + "\n");
                        dialog.setMessage(sb.toString());
                        // The confirm button dials the looked-up number through
                        // CallPhoneClickListener; cancel only dismisses the dialog.
                        dialog.setPositiveButton(R.string.exit_dialog_commit, new CallPhoneClickListener(this,
                                phoneNumber));
                        dialog.setNegativeButton(R.string.exit_dialog_cancel,
                                new DismissDialogClickListener(this));
                        dialog.create().show();
                    } else {
                        Toast.makeText(getActivity(), "查询电话号码出错了", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (v == this.calculateYieldLayout) {
                ProductDetail pd = this.productDetail;
                // 进入收益对比界面
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in,
                        R.anim.push_left_out);
                RevenueContrastFragment fragment = new RevenueContrastFragment();
                Bundle args = new Bundle();
                args.putSerializable("productDetail", pd);
                fragment.setArguments(args);
                ft.replace(R.id.content, fragment);
                ft.addToBackStack(null);
                ft.commit();
            } else if (v == this.closeWebsiteLayout) {
                if (this.productDetail.bcode != null && this.productDetail.bcode.length() >= 0) {
                    // The map activity gets the bank name, not the code, as its "bankName" extra.
                    String name = this.productDetail.bcode;
                    Intent i = new Intent(getActivity(), BFinancingMapActivity.class);
                    i.putExtra("bankName", (String) bankNames.get(name));
                    startActivity(i);
                    // The slide animation is applied only when SDK_INT is above 5.
                    if (android.os.Build.VERSION.SDK_INT > 5) {
                        getActivity().overridePendingTransition(R.anim.push_right_in, 0);
                    }
                }
            } else if (v.getId() == R.id.prodtct_attention) {
                setAttListener();
            } else if (v == this.investDescriptionText || v == this.arrowView) {
                // Unlike the yield comparison page, the description page receives only the product
                // id, under "pcode".
                String pcode = this.productDetail.id;
                // 进入投资说明界面
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in,
                        R.anim.push_left_out);
                InvestDescriptionFragment fragment = new InvestDescriptionFragment();
                Bundle args = new Bundle();
                args.putString("pcode", pcode);
                fragment.setArguments(args);
                ft.replace(R.id.content, fragment);
                ft.addToBackStack(null);
                ft.commit();
            } else if (v == this.backButton) {
                // Outside BankActivity, back finishes the host activity with a slide-out; inside
                // it, back pops this page off the back stack unless at most one entry remains,
                // e.g. a count of 1 finishes the activity instead of leaving it empty.
                if (!(getActivity() instanceof BankActivity)) {
                    getActivity().finish();
                    if (android.os.Build.VERSION.SDK_INT > 5) {
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else {
                    if (getFragmentManager().getBackStackEntryCount() <= 1) {
                        getActivity().finish();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
            } else if (v == this.dataLoadingView) {
                // Tapping the loading view retries only while the load error notice is visible,
                // that is after a failed request, and re-sends the same URL as onResume.
                if (getActivity().findViewById(R.id.notice_load_net_data_error).getVisibility() == View.VISIBLE) {
                    MiddleProxy.sendMessage(ProductDetailFragment.this, getActivity().getResources().getString(
                            R.string.url_pro_detail).replaceAll("%s", productDetail.id));
                }
            } else if (v == this.networkUnavailableView) {
                // Tapping the network-unavailable view always re-sends the detail request.
                MiddleProxy.sendMessage(ProductDetailFragment.this, getActivity().getResources().getString(
                        R.string.url_pro_detail).replaceAll("%s", productDetail.id));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt on each creation, keyed by the bank codes carried in product data.
        bankNames = new HashMap();
        bankNames.put("T000000019", "农业银行");
        bankNames.put("03131843", "中国银行");
        bankNames.put("T000007997", "广发银行");
        bankNames.put("03130097", "招商银行");
        bankNames.put("01000001", "平安银行");
        bankNames.put("03133260", "兴业银行");
        bankNames.put("03132119", "工商银行");
        bankNames.put("03134029", "建设银行");
        bankNames.put("03133616", "交通银行");
        bankNames.put("03133579", "中信银行");
        bankNames.put("03129930", "民生银行");
        bankNames.put("02600000", "浦发银行");
        bankNames.put("T000017272", "光大银行");

        // A fresh detail on each creation, and collected starts false; onStart may set it again
        // from the store.
        productDetail = new ProductDetail();
        this.collected = false;
        if (this.getArguments() != null) {
            // Without arguments or a "ProductListItem" entry the id stays null, so onResume shows
            // an error toast and sends no request.
            this.listItem = (ProductListItem) this.getArguments().getSerializable("ProductListItem");
            if (this.listItem != null) {
                this.productId = listItem.getId();
                this.productDetail.setId(listItem.getId());
                this.productDetail.setBcode(listItem.getBcode());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.page_finacing_detail, container, false);

        dataLoadingView = view.findViewById(R.id.view_data_loading);
        dataLoadingView.setOnClickListener(this);

        networkUnavailableView = view.findViewById(R.id.network_inavailable);
        networkUnavailableView.setOnClickListener(this);

        backButton = (Button) view.findViewById(R.id.back);
        backButton.setOnClickListener(this);

        attentionView = (HexinFundImageView) view.findViewById(R.id.prodtct_attention);
        attentionView.setOnClickListener(this);

        nameText = (TextView) view.findViewById(R.id.simple_description);
        yieldRateText = (TextView) view.findViewById(R.id.expect_yearly_yield_rate);
        yieldTypeText = (TextView) view.findViewById(R.id.yield_type);
        expirationText = (TextView) view.findViewById(R.id.financing_expiration);
        lowestInvestText = (TextView) view.findViewById(R.id.lowest_invest_money);
        yieldStartText = (TextView) view.findViewById(R.id.yield_start_date);
        yieldEndText = (TextView) view.findViewById(R.id.yield_end_date);
        saleStartText = (TextView) view.findViewById(R.id.sale_start_date);
        saleEndText = (TextView) view.findViewById(R.id.sale_expiration_date);
        saleAreaText = (TextView) view.findViewById(R.id.sale_area);
        investDescriptionText = (TextView) view.findViewById(R.id.invest_description);
        investDescriptionText.setOnClickListener(this);
        arrowView = (ImageView) view.findViewById(R.id.arrow);
        arrowView.setOnClickListener(this);
        contactBankLayout = (LinearLayout) view.findViewById(R.id.contact_bank);
        contactBankLayout.setOnClickListener(this);
        closeWebsiteLayout = (LinearLayout) view.findViewById(R.id.close_website);
        closeWebsiteLayout.setOnClickListener(this);
        calculateYieldLayout = (LinearLayout) view.findViewById(R.id.calculate_yield);
        calculateYieldLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the detail is requested again whenever the fragment comes back
        // to the foreground, e.g. after returning from a page pushed on the back stack.
        if (productDetail.getId() == null || productDetail.getId().length() == 0) {
            Toast.makeText(getActivity(), "*********DetailFragment出错了*******", Toast.LENGTH_SHORT).show();
        } else {
            // Every "%s" in the URL template is replaced with the product id before the request is
            // sent.
            MiddleProxy.sendMessage(this, getActivity().getResources().getString(R.string.url_pro_detail)
                    .replaceAll("%s", productDetail.getId()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so the collected state and icon are set before the detail
        // request goes out.
        if (productDetail != null && productDetail.getId() != null) {
            Object obj = MiddleProxy.fundDataBase.queryObjectById("financing", ProductListItem.class, productDetail.getId());
            if (obj != null) {
                this.collected = true;
                this.attentionView.setBackgroundResource(R.drawable.bar_wgz_normal);
            }
        }
    }

    @Override
    public void receive(String eventName, Object object) {
        super.receive(eventName, object);
        // Only byte array payloads are handled; they are decoded with the platform default
        // charset.
        if (object instanceof byte[]) {
            byte[] data = (byte[]) object;
            String result = new String(data);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A "res" of 1 fills the detail, 0 reports a failure, and any other value is
                // ignored; a missing key or malformed JSON throws JSONException, which also ends
                // in notifyRequestFail.
                int res = jsonObject.getInt("res");
                LogConfig.common();
                if (res == 1) {
                    JSONObject arrObj = jsonObject.getJSONObject("data");
                    // Each short JSON key maps to one ProductDetail field, e.g. "yqsyl" becomes
                    // the expected yearly rate that refreshProductDetail shows with a "%" suffix.
                    this.productDetail.setId(arrObj.getString("pcode"));
                    this.productDetail.pname = arrObj.getString("pnameshot");
                    this.productDetail.currency = arrObj.getString("bz");
                    this.productDetail.expect_yearly_yield_rate = arrObj.getString("yqsyl");
                    this.productDetail.yield_type = arrObj.getString("sylxname");
                    this.productDetail.financing_expiration = arrObj.getString("lcqx");
                    this.productDetail.lowest_invest_money = arrObj.getString("qgje");
                    this.productDetail.yield_start_date = arrObj.getString("qsr");
                    this.productDetail.yield_end_date = arrObj.getString("dqr");
                    this.productDetail.sale_start_date = arrObj.getString("fxqsr");
                    this.productDetail.sale_expiration_date = arrObj.getString("fxzzr");
                    this.productDetail.sale_area = arrObj.getString("fxdq");
                    this.productDetail.sale_state = arrObj.getInt("cpzt");
                    this.productDetail.invest_description = arrObj.getString("tzsm");
                    // The views are updated from a task posted to uihandler rather than directly
                    // inside receive.
                    uihandler.post(new ProductDetailRefreshTask(this));
                } else if (res == 0) {
                    notifyRequestFail(null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                notifyRequestFail(null);
            }
        }
    }

    @Override
    public void showWatingDialog() {
        // The loading view is shown through a posted task, and only while the fragment is added.
        if (isAdded()) {
            uihandler.post(new ProductDetailLoadingTask(this));
        }
    }
}
