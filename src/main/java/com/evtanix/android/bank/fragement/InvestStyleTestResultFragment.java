/*
 * Shows the outcome of the investment-style test and a list of matching products.
 * onActivityCreated reads the result type from the arguments and shows the matching explanation
 * text from assets. onResume picks a request URL for that type and sends it through MiddleProxy.
 * receive decodes the byte reply, and parseResult turns it into MoneyFund or ProductListItem
 * entries, which are posted to the handler as an UpdateResultListTask. Item clicks open a detail
 * fragment or activity depending on the entry type. Retest returns to the test through the host
 * activity, and back finishes the activity.
 */
package com.evtanix.android.bank.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evtanix.android.bank.InvestStyleTestActivity;
import com.evtanix.android.bank.ShortManageMoneyActivity;
import com.evtanix.android.bank.widget.InvestTestResultListView;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.android.manager.ProductListItem;
import com.evtanix.android.fundtrade.util.AssetUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [投资风格匹配测试结果界面]
 */
public class InvestStyleTestResultFragment extends BaseFragment implements
View.OnClickListener, AdapterView.OnItemClickListener {
    
    // 结果类型
    private int resultType;
    /**
     * A TextView used as a button; tapping it goes back to the test fragment.
     */
    private TextView retestButton;
    private TextView resultText;
    private View backView;
    
    /**
     * Holds the parsed products; onItemClick reads entries back from it by position.
     */
    InvestTestResultListView listView;
    
    /**
     * Set in onResume and read by parseResult to decide which reply layout to expect.
     */
    private String requestUrl;
    
    Handler handler = new Handler();

    /**
     * Builds a fresh list for every reply and always posts it, even when it is empty or a parse
     * error cut it short.
     */
    private void parseResult(String result) {
        ArrayList list = new ArrayList();
        // A URL containing "Lchb" means the array sits at data.data and every entry becomes a
        // MoneyFund. Otherwise the array is the top-level "data" and each entry's "type" picks the
        // model.
        if (requestUrl != null && requestUrl.indexOf("Lchb") >= 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray dataArray = dataObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    if (obj != null) {
                        MoneyFund moneyFund = new MoneyFund();
                        moneyFund.setMc(obj.getString("mc"));
                        moneyFund.setQrnhsy(obj
                                .getString("qrnhsy"));
                        moneyFund.setQxsd(obj.getString("qxsd"));
                        moneyFund.setSj(obj.getString("sj"));
                        moneyFund.setTzje(obj.getString("tzje"));
                        moneyFund.setWyrsy(obj.getString("wyrsy"));
                        moneyFund.setId(obj.getString("code"));
                        list.add(moneyFund);
                    }
                }
            } catch (JSONException e) {
                // Errors are only logged here; the list still holds the entries read before the
                // failure.
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    // Entries whose type is neither "Fund" nor "Bank" are skipped.
                    if (obj != null && "Fund".equals(obj.getString("type"))) {
                        MoneyFund moneyFund = new MoneyFund();
                        moneyFund.setMc(obj.getString("mc"));
                        moneyFund.setQrnhsy(obj
                                .getString("qrnhsy"));
                        moneyFund.setQxsd(obj.getString("qxsd"));
                        moneyFund.setSj(obj.getString("sj"));
                        moneyFund.setTzje(obj.getString("tzje"));
                        moneyFund.setWyrsy(obj.getString("wyrsy"));
                        moneyFund.setId(obj.getString("code"));
                        list.add(moneyFund);
                    } else if (obj != null && "Bank".equals(obj.getString("type"))) {
                        ProductListItem productListItem = new ProductListItem();
                        // The financing type stored here is always "Bank", which makes onItemClick
                        // open ProductDetailFragment.
                        if (obj.has("type")) {
                            productListItem
                                    .setFinancing_type(obj.getString("type"));
                        }
                        if (obj.has("bcode")) {
                            productListItem.setBcode(obj.getString("bcode"));
                        }
                        if (obj.has("lcts")) {
                            productListItem.setFinancing_expiration(obj
                                    .getString("lcts"));
                        }
                        // "lpzt" is required and must be numeric: a missing key throws
                        // JSONException and a non-number throws NumberFormatException, and either
                        // one ends the loop.
                        productListItem.setSale_state(Integer.valueOf(obj
                                .getString("lpzt")));
                        if (obj.has("moneyname"))
                            productListItem.setCurrency(obj
                                    .getString("moneyname"));
                        // "pcode" is required, unlike the optional fields guarded by has().
                        productListItem.setId(obj.getString("pcode"));
                        if (obj.has("pnameshot")) {
                            productListItem.setPnameshot(obj
                                    .getString("pnameshot"));
                        }
                        if (obj.has("qgje")) {
                            productListItem.setLowest_invest_money(obj
                                    .getString("qgje"));
                        }

                        if (obj.has("syname")) {
                            productListItem.setYield_type(obj.getString("syname"));
                        }
                        if (obj.has("yqnhsyl")) {
                            productListItem.setExpect_yearly_yield_rate(obj.getString("yqnhsyl"));
                        }
                        
                        list.add(productListItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(1);
            }
        }
        // The list is posted rather than applied directly, so the view update runs through the
        // handler.
        handler.post(new UpdateResultListTask(this, list));
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        if (getArguments() != null) {
            // getInt returns 0 when "type" is absent, which selects the fund text.
            resultType = getArguments().getInt("type");
            String filePath = null;
            // Type 0 maps to the fund text, 1 to the financing text and 2 to the mixed text; any
            // other value leaves filePath null.
            switch(resultType)
            {
                case 0:
                    filePath = "invest_style_test/invest_style_test_result_fund.txt";
                    break;
                case 1:
                    filePath = "invest_style_test/invest_style_test_result_financing.txt";
                    break;
                case 2:
                    filePath = "invest_style_test/invest_style_test_result_mix.txt";
                    break;
                    default:
                        break;
            }
            byte[] bytes = AssetUtil.readAssetBytes(getActivity(),
                    filePath);
            if (bytes != null) {
                // Decoded with the platform default charset; if the asset could not be read, the
                // result text is left unchanged.
                String content = new String(bytes);
                resultText.setText(content);
            }
            
            
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            // Back closes the whole host activity, not just this fragment.
            getActivity().finish();
        } else if (v == retestButton) {
            ((InvestStyleTestActivity) getActivity()).showTestFragment(false);
        }
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(
                R.layout.page_invest_style_test_result, null);
        backView = fragmentView
                .findViewById(R.id.back);
        backView.setOnClickListener(this);
        
        retestButton = (TextView) fragmentView
                .findViewById(R.id.retest);
        retestButton.setOnClickListener(this);
        resultText = (TextView) fragmentView
                .findViewById(R.id.invest_style_test_result);
        
        listView = (InvestTestResultListView) fragmentView
                .findViewById(R.id.fundlist);
        listView.setOnItemClickListener(this);
        return fragmentView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // A MoneyFund opens MoneyFundDetailFragment in place of R.id.content, added to the back
        // stack so back returns to this list.
        if (listView.getItem(position) instanceof MoneyFund) {
            MoneyFund moneyFund = (MoneyFund) listView.getItem(position);
            FragmentTransaction transaction = getActivity()
                    .getSupportFragmentManager().beginTransaction();
            MoneyFundDetailFragment targetFragment = MoneyFundDetailFragment
                    .newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ProductListItem", moneyFund);
            targetFragment.setArguments(bundle);
            transaction.addToBackStack("money_fund_list");
            transaction.replace(R.id.content, targetFragment);
            transaction.commit();
        } else if (listView.getItem(position) instanceof ProductListItem) {
            ProductListItem productListItem = (ProductListItem) listView.getItem(position);
            String productType = productListItem.getFinancing_type();
            if (productType != null) {
                // A "Bank" product opens ProductDetailFragment in the same container; a "Fund"
                // product starts ShortManageMoneyActivity, passing the item as an extra.
                if (productType.equals("Bank")) {
                    FragmentTransaction transaction = getActivity()
                            .getSupportFragmentManager().beginTransaction();
                    ProductDetailFragment targetFragment = new ProductDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ProductListItem", productListItem);
                    targetFragment.setArguments(bundle);
                    transaction.addToBackStack("ProductDetail");
                    transaction.replace(R.id.content, targetFragment);
                    transaction.commit();
                } else if (productType.equals("Fund")) {
                    Intent intent = new Intent(getActivity(),
                            ShortManageMoneyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ProductListItem", productListItem);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is requested again each time the fragment comes back
        // to the foreground. Type 0 and any unknown type fill the fund-list URL with "0", "1" and
        // "2".
        switch (resultType) {
        case 0:
            requestUrl = String.format(
                    getResources().getString(R.string.money_fund_list_url),
                    "0", "1", "2");
            break;
        case 1:
            requestUrl = getResources().getString(
                    R.string.invest_test_result1_url);
            break;
        case 2:
            requestUrl = getResources().getString(
                    R.string.invest_test_result2_url);
            break;
        default:
            requestUrl = String.format(
                    getResources().getString(R.string.money_fund_list_url),
                    "0", "1", "2");
            break;
        }
        MiddleProxy.sendMessage(this, requestUrl);
    }

    @Override
    public void receive(String message, Object content) {
        // Replies that are not byte arrays are ignored.
        if (content instanceof byte[]) {
            byte[] data = (byte[]) content;
            String result = new String(data);
            parseResult(result);
        }

    }
}
