/*
 * Lists wealth products of two kinds, fixed-period and open-ended, chosen by a switch, and opens a
 * detail screen for a tapped item. Toggling the switch sets productType and calls loadProducts,
 * which asks MiddleProxy to fetch the matching URL with this view as the callback. MiddleProxy
 * hands the raw body to receive, which picks a parser by URL. Each parser refills fixProducts or
 * openProducts and posts a message to ProductContainerHandler: 0 for failure, 1 for open data, 2
 * for fixed data. showFixProducts and showOpenProducts give a list to the adapter and record
 * shownType, which onItemClick uses to index the right list.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.evtanix.android.bank.ifund.activity.CCBFixProductDetailActivity;
import com.evtanix.android.bank.ifund.activity.CCBOpenProductDetailActivity;
import com.evtanix.android.bank.ifund.activity.FundManagerActivity;
import com.evtanix.android.bank.ifund.activity.FundSearchActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.CCBFixProductModel;
import com.evtanix.android.manager.CCBOpenProductModel;
import com.evtanix.android.runtime.CCBConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCBLCCPProductContainer extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CompoundButton.OnCheckedChangeListener,RequestCallback
{

    private Switch fundSwitch = null;//固定/开放式产品切换开关

    ListView listView = null;//产品列表

    ProductListAdapter2 adapter = null;//适配器

    LinearLayout loadingLayout;

    /**
     * Package-visible caption that onCheckedChanged swaps together with productType.
     */
    String periodLabel = "理财天数：";

    //接口返回数据处理
    private Handler handler = new ProductContainerHandler(this);

    private List cachedList = null;

    /**
     * 1 is fixed-period, 2 is open-ended; less one (the switch position, 0 or 1) it is the
     * "fundType" passed to FundManagerActivity.
     */
    private int productType = 1;

    //列表当前显示的产品类型
    private int shownType = 1;

    /**
     * Raw lists filled by the parsers and read by the show methods and onItemClick.
     */
    ArrayList openProducts = new ArrayList<CCBOpenProductModel>();

    ArrayList fixProducts = new ArrayList<CCBFixProductModel>();

    /**
     * 解析固定理财数据
     * @param jsonObject
     */
    private void parseFixProducts(JSONObject jsonObject)
    {
        // Only code "1" counts as success; a missing code reads as "" and fails, keeps the list
        // and posts 0.
        if(jsonObject != null && "1".equals(jsonObject.optString("code")))
        {
            // The list is cleared only after the code check passes, so a failed response leaves
            // the previous fixed list intact.
            fixProducts.clear();

            JSONArray fixArray = jsonObject.optJSONArray("result");

            // A missing or empty result leaves the list empty, yet message 2 is still posted.
            if(fixArray != null && fixArray.length() > 0)
            {
                for(int i = 0 ; i < fixArray.length(); i++)
                {
                    JSONObject obj = fixArray.optJSONObject(i);

                    // Every field is copied as a string through optString, which does not throw on
                    // a missing key.
                    CCBFixProductModel f = new CCBFixProductModel();
                    f.setPctType(obj.optString("pcttype"));
                    f.setPctName(obj.optString("pctname"));
                    f.setPctCode(obj.optString("pctcode"));
                    f.setRaisetime(obj.optString("raisetime"));
                    f.setInvestdays(obj.optString("investdays"));
                    f.setInvestlowestval(obj.optString("investlowestval"));
                    f.setInvesttime(obj.optString("investtime"));
                    f.setRemark(obj.optString("remark"));
                    f.setTradechannel(obj.optString("tradechannel"));
                    f.setPicPath1(obj.optString("picpath1"));
                    f.setPicPath2(obj.optString("picpath2"));
                    f.setPicPath3(obj.optString("picpath3"));
                    f.setExpannualyield(obj.optString("expannualyield"));

                    this.fixProducts.add(f);
                }
            }

            // Message 2 tells the handler the fixed list is ready.
            this.handler.sendEmptyMessage(2);
        }
        else
        {
            this.handler.sendEmptyMessage(0);
        }
    }

    /**
     * 解析开放式理财数据
     * @param jsonObject
     */
    private void parseOpenProducts(JSONObject jsonObject)
    {
        // Same rules as the fixed list: only code "1" accepted, message 1 even when empty.
        if(jsonObject != null && "1".equals(jsonObject.optString("code")))
        {
            // As with the fixed list, clearing waits for a successful code.
            this.openProducts.clear();

            JSONArray openArray = jsonObject.optJSONArray("result");

            if(openArray != null && openArray.length() > 0)
            {
                for(int i = 0 ; i < openArray.length(); i++)
                {
                    JSONObject obj = openArray.optJSONObject(i);

                    CCBOpenProductModel f = new CCBOpenProductModel();
                    f.setPctType(obj.optString("pcttype"));
                    f.setPctName(obj.optString("pctname"));
                    f.setPctCode(obj.optString("pctcode"));
                    f.setSubredemtime(obj.optString("subredemtime"));
                    f.setRedemarrivetype(obj.optString("redemarrivetype"));
                    f.setSubdeductionype(obj.optString("subdeductionype"));
                    f.setFirstlowestval(obj.optString("firstlowestval"));
                    f.setRemark(obj.optString("remark"));
                    f.setTradechannel(obj.optString("tradechannel"));
                    f.setPicPath1(obj.optString("picpath1"));
                    f.setPicPath2(obj.optString("picpath2"));
                    f.setPicPath3(obj.optString("picpath3"));
                    f.setExpannualyield(obj.optString("expannualyield"));

                    this.openProducts.add(f);
                }
            }

            this.handler.sendEmptyMessage(1);
        }
        else
        {
            this.handler.sendEmptyMessage(0);
        }
    }

    /**
     * 刷新开放式产品列表，无数据时提示
     * @param container
     */
    static void showOpenProducts(CCBLCCPProductContainer container)
    {
        // An empty list only shows a "数据为空" toast, so the adapter and shownType keep the previous
        // type.
        if(container.openProducts != null && container.openProducts.size() > 0)
        {
            container.adapter.setOpenProducts(container.openProducts);
            // shownType changes only here and in showFixProducts, so it tracks the list last given
            // to the adapter.
            container.shownType = 2;
            container.adapter.notifyDataSetChanged();
        }
        else
        {
            HxToast.makeText(container.getContext(), "数据为空", 3000, 1).showViewImmediate();
        }
    }

    /**
     * 刷新固定理财产品列表，无数据时提示
     * @param container
     */
    static void showFixProducts(CCBLCCPProductContainer container)
    {
        if(container.fixProducts != null && container.fixProducts.size() > 0)
        {
            container.adapter.setFixProducts(container.fixProducts);
            container.shownType = 1;
            container.adapter.notifyDataSetChanged();
        }
        else
        {
            HxToast.makeText(container.getContext(), "数据为空", 3000, 1).showViewImmediate();
        }
    }

    //按当前产品类型请求列表
    public final void loadProducts()
    {
        if(this.cachedList != null)
        {
            this.cachedList.clear();
        }

        // The URL is the YWFW business base plus a string resource path, and receive parses the
        // reply only if that URL contains "queryPctFixperiod" or "queryPctOpen". A productType
        // other than 1 or 2 sends nothing.
        if(this.productType == 1)
        {
            MiddleProxy.sendMessage(this, MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, this.getContext()) + this.getContext().getString(R.string.ccb_product_fix_period_url));
        }
        else if(this.productType == 2)
        {
            MiddleProxy.sendMessage(this, MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, this.getContext()) + this.getContext().getString(R.string.ccb_product_open_period_url));
        }
    }

    /**
     * Child views are bound only in onFinishInflate, so an instance that is never inflated from
     * XML keeps fundSwitch, listView and adapter null.
     */
    public CCBLCCPProductContainer(Context context)
    {
        super(context);
    }

    public CCBLCCPProductContainer(Context context, AttributeSet set)
    {
        super(context, set);
    }

    public CCBLCCPProductContainer(Context context, AttributeSet set,int defStyle)
    {
        super(context, set,defStyle);
    }


    @Override
    public void notifyRequestFail(String url)
    {
        // A failure re-enables the switch, hides the loading indicator shown by showWatingDialog
        // and posts 0.
        this.fundSwitch.setClickable(true);
        MiddleProxy.dismissLoading();

        //请求失败处理
        this.handler.sendEmptyMessage(0);
    }

    @Override
    public void notifyRequestSuccess(String url) {
        // Success posts nothing here; the data message comes from the parser that receive calls.
        this.fundSwitch.setClickable(true);
        MiddleProxy.dismissLoading();
    }

    @Override
    public void notifyRequestTimeout(String url)
    {
        this.fundSwitch.setClickable(true);
        MiddleProxy.dismissLoading();

        //请求超时处理
        this.handler.sendEmptyMessage(0);
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        switch (v.getId()) {
            case R.id.my_fund_switch:
                // Disabling the switch until a notify callback re-enables it stops a second toggle
                // from firing another request before the first one ends.
                this.fundSwitch.setClickable(false);

                if(isChecked)
                {
                    // Checked means open-ended, so the type becomes 2 with its own caption;
                    // unchecked returns to fixed-period type 1.
                    this.periodLabel = "申购扣款方式：";
                    this.productType = 2;
                    this.loadProducts();
                }
                else
                {
                    this.productType = 1;
                    this.periodLabel = "理财天数：";
                    this.loadProducts();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_fund_search_btn:
                // Search opens FundSearchActivity with no extras.
                Intent i = new Intent(this.getContext(), FundSearchActivity.class);
                this.getContext().startActivity(i);
                break;
            case R.id.my_fund_manager_btn:
                Intent i1 = new Intent(this.getContext(), FundManagerActivity.class);
                i1.putExtra("fundType",this.productType - 1);
                this.getContext().startActivity(i1);
                break;
            // Tapping the loading view repeats the request for the current type.
            case R.id.view_data_loading:
                this.loadProducts();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.fundSwitch = (Switch)this.findViewById(R.id.my_fund_switch);

        this.listView = (ListView)this.findViewById(R.id.my_fund_list_view);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        this.fundSwitch.setOnCheckedChangeListener(this);
        this.findViewById(R.id.my_fund_search_btn).setOnClickListener(this);
        this.findViewById(R.id.my_fund_manager_btn).setOnClickListener(this);

        this.listView.setOnItemClickListener(this);
        // The adapter is built with a reference to this container.
        this.adapter = new ProductListAdapter2(this);
        this.listView.setAdapter(this.adapter);

        this.loadingLayout = (LinearLayout)this.findViewById(R.id.view_data_loading);
        this.loadingLayout.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the list of the type the adapter was last given.
        if(this.shownType == 1)
        {
            Intent i = new Intent(this.getContext(), CCBFixProductDetailActivity.class);
            Bundle data = new Bundle();
            // The element must be Serializable for the cast, and position must lie within the list
            // shown, or get throws.
            data.putSerializable("item", (Serializable)this.fixProducts.get(position));
            i.putExtras(data);
            this.getContext().startActivity(i);
        }
        else
        {
            Intent i = new Intent(this.getContext(), CCBOpenProductDetailActivity.class);
            Bundle data = new Bundle();
            data.putSerializable("item", (Serializable)this.openProducts.get(position));
            i.putExtras(data);
            this.getContext().startActivity(i);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Returning false leaves the long press unconsumed.
        return false;
    }


    @Override
    public void receive(String url, Object content)
    {
        JSONObject jsonObject = null;

        // A null body posts nothing, so the list and handler stay as they were.
        if(content != null)
        {
            // Malformed JSON posts 0, the same message as a network failure or timeout.
            try
            {
                // content must be a byte array; it is decoded with the platform default charset
                // before parsing.
                jsonObject = new JSONObject(new String((byte[])content));

                // A response matching neither substring is parsed into JSON and then dropped.
                if(url.contains("queryPctFixperiod"))
                {
                    this.parseFixProducts(jsonObject);
                }
                else if(url.contains("queryPctOpen"))
                {
                    this.parseOpenProducts(jsonObject);
                }
            }
            catch (JSONException jsonException)
            {
                //数据解析失败处理
                this.handler.sendEmptyMessage(0);

                jsonException.printStackTrace();
            }
        }
    }

    @Override
    public void showWatingDialog() {
        // Shows the loading indicator that each notify callback dismisses.
        MiddleProxy.showLoading(this.getContext());
    }
}
