/*
 * Lists funds available to buy and lets the user search them. The first time onCreateView runs, it
 * seeds a fixed list of nine money-market funds, binds it to the adapter and then requests the
 * full fund list. The response arrives through the RequestCallback methods and is parsed into
 * allFunds. Text changes, list taps and touches are handled by separate listener classes built
 * with this fragment. filterFunds does case-insensitive matching, and openBuySecond records the
 * chosen code and opens the second purchase step.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.fund.bitmap.HexinFundImageView;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购买列表
 * 
 */
public class BuyFragment extends BaseFragment implements View.OnClickListener, RequestCallback {

    EditText searchEditText;

    ListView fundListView;

    ImageView clearSearchButton = null;

    /**
     * displayedFunds backs the adapter and, being a field, outlives view recreation, which keeps
     * onCreateView from reseeding it; allFunds holds the latest parsed server list.
     */
    List displayedFunds;

    List allFunds;

    TextView emptyTextView = null;

    String searchKeyword = null;

    BuyListAdapter fundAdapter = null;

    HexinFundImageView loadingImage = null;

    /**
     * 按名称或拼音过滤基金，关键字为空或列表为空时返回null
     */
    static List filterFunds(List funds, String keyword) {
        // Null is returned, not an empty list, when there is no keyword or nothing to search, so
        // callers must tell "no filter" apart from "no match".
        if (keyword != null && !"".equals(keyword) && funds != null && funds.size() != 0) {
            // Both sides are lowercased with the default locale and matched as substrings in name
            // or code. For example, keyword "AB" becomes "ab" and keeps an item named "xAbc",
            // because "xabc" contains "ab"; an item whose name and code both lack "ab" is skipped.
            String lowerKeyword = keyword.toLowerCase(Locale.getDefault());
            List result = new ArrayList<BuyItem>();
            for (BuyItem item : (List<BuyItem>) funds) {
                // A null name or code is treated as empty, so it matches nothing and cannot throw.
                String name = item.name == null ? "" : item.name;
                String lowerName = name.toLowerCase(Locale.getDefault());
                String code = item.code == null ? "" : item.code;
                String lowerCode = code.toLowerCase(Locale.getDefault());
                if (lowerName.indexOf(lowerKeyword) < 0 && lowerCode.indexOf(lowerKeyword) < 0) {
                    continue;
                }
                result.add(item);
            }
            return result;
        }
        return null;
    }

    /**
     * 跳转到购买第二步页面
     */
    static void openBuySecond(BuyFragment fragment, String code) {
        // The code is stored in LoginManager and also passed to the new fragment as the "code"
        // argument; the back stack entry lets back navigation return to this list.
        LoginManager.setFundCode(code);
        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        BuySecondFragment buySecondFragment = new BuySecondFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        buySecondFragment.setArguments(bundle);
        fragmentTransaction.replace(ResourceIds.content, buySecondFragment);
        fragmentTransaction.addToBackStack("buySecond");
        fragmentTransaction.commit();
    }

    private List parseFunds(String jsonStr) {
        List<BuyItem> funds = new ArrayList<BuyItem>();
        try {
            // JSON fields map as follows: label to name, pinyin to code and value to kind.
            // getString throws when "label" is missing, and the catch below turns that into an
            // early end that returns the items parsed so far; optString gives an empty string for
            // missing keys.
            JSONArray jsonArrays = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArrays.length(); i++) {
                JSONObject jsonObject = jsonArrays.getJSONObject(i);
                BuyItem buyItem = new BuyItem(this);
                String buyFundName = jsonObject.getString("label");
                String buyFundCode = jsonObject.optString("pinyin");
                String buyFundKind = jsonObject.optString("value");
                buyItem.name = buyFundName  == null ? "" : buyFundName;
                buyItem.code = buyFundCode  == null ? "" : buyFundCode;
                buyItem.kind = buyFundKind  == null ? "" : buyFundKind;
                funds.add(buyItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return funds;
    }

    final void requestFundList() {
        // The waiting toast shown here is dismissed by onResponse or onFailure, whichever
        // arrives.
        showWaitingToast();
        // The query key comes from a string resource, caching is off, paging starts at index 0
        // with no extra parameters, and this fragment is passed as the callback.
        PageQuery query = new PageQuery();
        query.queryKey = getString(FundTradeStringIds.fundTradeQueryCodeUrl);
        query.cacheEnabled = false;
        query.pageIndex = 0;
        query.extras = new HashMap<String, String>();
        LoginManager.sendRequestWithTimeout(query, this, getActivity(), true);
    }

    @Override
    public final void onResponse(byte[] data, String url) {
        BaseFragment.dismissWaitingToast();
        // A null body counts as an error; the toast checks isAdded() because getString and
        // getActivity need an attached fragment.
        if (data == null) {
            if (this.isAdded()) {
                showToast(getString(FundTradeStringIds.responseErrorTip));
                return;
            }
            return;
        }
        String responseString = "";

        try {
            if (data != null) {
                // The body is decoded as UTF-8 and the parsed list replaces allFunds.
                responseString = new String(data, "utf-8");
                allFunds = parseFunds(responseString);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(String errorMsg) {
        BaseFragment.dismissWaitingToast();
        // The failure toast is shown only while attached, for the same reason as in onResponse.
        if (this.isAdded()) {
            showToast(getString(FundTradeStringIds.requestErrorTip));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.leftBtn) {
            // With an empty back stack this fragment is the activity's first screen, so the back
            // arrow closes the activity instead of popping.
            if (getFragmentManager().getBackStackEntryCount() == 0) {
                getActivity().finish();
            } else {
                getFragmentManager().popBackStack();
            }
        } else if (id == ResourceIds.searchCancelImage) {
            searchEditText.setText("");
            // Clearing the search empties the displayed list in place if it has items. Otherwise,
            // if the no-result text is showing, it is hidden, the list is shown again and
            // displayedFunds gets a new empty list.
            if (displayedFunds != null && displayedFunds.size() > 0) {
                displayedFunds.clear();
            } else if (emptyTextView.getVisibility() == View.VISIBLE) {
                emptyTextView.setVisibility(View.GONE);
                fundListView.setVisibility(View.VISIBLE);
                displayedFunds = new ArrayList<BuyItem>();
            }
            clearSearchButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.setState(0);
        if (!(getActivity() instanceof FundTradeActivity)) {
            FundTradeNavigator.setTabVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.ftBuyLayout, container, false);
        
        ImageView backImage = (ImageView) view.findViewById(ResourceIds.leftBtn);
        backImage.setOnClickListener(this);
        searchEditText = (EditText) view.findViewById(ResourceIds.fundEditText);
        fundListView = (ListView) view.findViewById(ResourceIds.fundList);
        clearSearchButton = (ImageView) view.findViewById(ResourceIds.searchCancelImage);
        emptyTextView = (TextView) view.findViewById(ResourceIds.seartchNoneFindText);
        loadingImage = (HexinFundImageView) view.findViewById(ResourceIds.searchRecommendImg);
        loadingImage.setVisibility(View.VISIBLE);
        rootView = (RelativeLayout) view.findViewById(ResourceIds.centerLay);
        // Seeding runs only while displayedFunds is null, so a view recreated on return from the
        // back stack reuses the list kept in the field. Each seeded item puts the fund code and
        // name, separated by three spaces, in name, and the code alone in kind; code is not
        // assigned here.
        if (displayedFunds == null) {
            displayedFunds = new ArrayList<BuyItem>();
            BuyItem items[] = { new BuyItem(this), new BuyItem(this), new BuyItem(this), new BuyItem(this), new BuyItem(this),
                    new BuyItem(this), new BuyItem(this), new BuyItem(this), new BuyItem(this) };
            items[0].name = "270004" + "   " + "广发货币A";
            items[0].kind = "270004";

            items[1].name = "202301" + "   " + "南方现金增利货币A";
            items[1].kind = "202301";

            items[2].name = "121011" + "   " + "国投瑞银货币A";
            items[2].kind = "121011";

            items[3].name = "310338" + "   " + "申万菱信收益宝货币A";
            items[3].kind = "310338";

            items[4].name = "020031" + "   " + "国泰现金管理货币A";
            items[4].kind = "020031";

            items[5].name = "180008" + "   " + "银华货币A";
            items[5].kind = "180008";

            items[6].name = "050003" + "   " + "博时现金收益货币";
            items[6].kind = "050003";

            items[7].name = "540011" + "   " + "汇丰晋信货币A";
            items[7].kind = "540011";

            items[8].name = "260102" + "   " + "景顺长城货币A";
            items[8].kind = "260102";

            for (BuyItem item : items)
                displayedFunds.add(item);
        }
        fundAdapter = new BuyListAdapter(this, displayedFunds);
        fundListView.setAdapter(fundAdapter);
        // The fund list is requested each time the view is created, including on return from the
        // back stack.
        requestFundList();
        searchEditText.addTextChangedListener(new BuyFragmentSearchWatcher(this));
        fundListView.setOnTouchListener(new BuyFragmentHideKeyboardListener(this));
        fundListView.setOnItemClickListener(new BuyFragmentItemClickListener(this));
        clearSearchButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
