/*
 * A pull-to-refresh fund list whose inner ListView is inflated from product_listview and backed by
 * a NewFundAdapter created in each constructor. Callers pass funds in with appendFunds, empty them
 * with clearFunds and redraw with refresh or notifyDataChanged; the listener setters forward to
 * the inner list. Static helpers show a message and check whether a code is saved locally.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.MessageUtils;

import java.util.ArrayList;

/**
 * 基金列表控件
 */
public class NewFundListView extends PullToRefreshListView {

    private NewFundAdapter adapter = null;

    public NewFundListView(Context context) {
        super(context);
        initAdapter();
    }

    public NewFundListView(Context context, int id) {
        super(context);
        initAdapter();
    }

    public NewFundListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    /**
     * 显示提示信息
     */
    static void showMessage(NewFundListView view, String s) {
        MessageUtils.show(view.getContext(), s);
    }

    /**
     * 判断该基金是否已保存在本地
     */
    static boolean checkMyselfFundIsExist(String code) {
        // True if the code appears anywhere in the string form of all saved funds, not only as an
        // id.
        return MiddleProxy.fundDataBase.getFundInfos().toString().contains(code);
    }

    /**
     * 创建adapter对象
     */
    private void initAdapter() {
        // The adapter is created with this view and attached to listView, which must already exist
        // when a constructor reaches this call.
        adapter = new NewFundAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public final ListView createListView() {
        ListView lv = (ListView) inflate(getContext(),
                R.layout.product_listview, null);
        // The inflated list gets android.R.id.list as its id.
        lv.setId(android.R.id.list);
        return lv;
    }

    public final void selectPosition(int pos) {
        listView.setSelection(pos);
    }

    public final void setListTouchListener(View.OnTouchListener li) {
        listView.setOnTouchListener(li);
    }

    public final void setListScrollListener(AbsListView.OnScrollListener li) {
        listView.setOnScrollListener(li);
    }

    /**
     * 设置列表item点击监听器
     *
     * @param listener 列表item点击事件监听器
     */
    public final void setListItemClickListener(
            AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public final void appendFunds(ArrayList goods) {
        if (adapter != null) {
            // Hands the list to the adapter through setFunds; nothing happens if there is no
            // adapter.
            adapter.setFunds(goods);
        }
    }

    public final void clearFunds() {
        if (adapter != null && adapter.getFunds() != null) {
            // Empties the adapter's list in place without notifying it, so refresh or
            // notifyDataChanged must follow for the rows to disappear.
            adapter.getFunds().clear();
        }
    }

    /**
     * 购买基金
     */
    final void securityReportFundJump(String code) {
        FundTradeNavigator.startBuy(getContext(), code);
    }

    public final void refresh() {
        this.notifyDataChanged();
    }

    public final void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
