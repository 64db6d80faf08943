/*
 * Shows the money funds the user has collected and lets each one be opened or uncollected.
 * onResume reads the collected funds from MiddleProxy.fundDataBase into a MoneyFundListAdapter.
 * Tapping a fund's image_sc view removes it from both the adapter's list and the database, and
 * tapping a row opens MoneyFundDetailFragment in R.id.content. A view_data_loading placeholder is
 * shown whenever nothing is collected; tapping it opens BankActivity on the money fund list.
 */
package com.evtanix.android.bank.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.evtanix.android.bank.BankActivity;
import com.evtanix.android.bank.CollectActivity;
import com.evtanix.android.bank.FinancingKnowledgeActivity;
import com.evtanix.android.bank.InvestStyleTestActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.fund.bitmap.HexinFundImageView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 收藏货币基金列表页面
 */
public class SaveMoneyFundListFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * 收藏货币基金列表 适配器
     */
    private MoneyFundListAdapter adapter = null;

    /**
     * 货币基金列表
     */
    private ListView listView = null;

    /**
     * 返回按钮
     */
    private Button homeButton = null;

    /**
     * 定期产品收藏页面切换
     */
    private View regularProductLayout = null;

    /**
     * 货币基金收藏页面切换
     */
    private View moneyFundLayout = null;

    /**
     * 什么是货币基金
     */
    private View whatIsHbjjView = null;

    /**
     * 我的投资风格
     */
    private View styleTestView = null;

    public static SaveMoneyFundListFragment newInstance() {
        SaveMoneyFundListFragment fragment = new SaveMoneyFundListFragment();

        return fragment;
    }

    /**
     * 返回按钮
     */
    private Button homeButtonRef = null;

    /**
     * 加载
     */
    private View loadingView = null;

    @Override
    public void onClick(View v) {
        // Both tab layouts hand control back to the host, which must be a CollectActivity. The
        // host is captured before onDetach and onDestroy are called directly, and then
        // showSavedList is called on it.
        if (v.getId() == R.id.dqcp_layout || v.getId() == R.id.hbjj_layout) {
            CollectActivity ca = (CollectActivity) getActivity();
            onDetach();
            onDestroy();

            ca.showSavedList();
        }

        else if (v.getId() == R.id.image_sc) {
            // The tapped view's tag holds the fund id. A missing or empty id, or a view that is
            // not a HexinFundImageView, does nothing.
            String id = (String) v.getTag();
            if (id instanceof String) {
                id = (String) id;
            }
            else {
                id = null;
            }
            if (id != null && !"".equals(id) && v instanceof HexinFundImageView) {
                ArrayList<Object> funds = adapter.getFunds();
                // 删除收藏
                if (MoneyFundListAdapter.adapterContainsFund(adapter, id)) {
                    Iterator<Object> iterator;
                    if (funds != null) {
                        iterator = funds.iterator();
                        MoneyFund fund;
                        while (iterator.hasNext()) {
                            fund = (MoneyFund) iterator.next();
                            if (id.equals(fund.getId())) {
                                funds.remove(fund);
                                // The break is needed because the element was removed through the
                                // list and not the iterator; another iterator.next() would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                    }

                    MiddleProxy.fundDataBase.deleteObjectById("financing", MoneyFund.class, id,
                            "money_fund_list");

                }
                // Once the last fund is removed the placeholder appears again; both branches
                // redraw the list.
                if (adapter.getCount() <= 0) {
                    adapter.notifyDataSetChanged();
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    adapter.notifyDataSetChanged();
                }
            }

        }
        else if (v.getId() == R.id.back) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Back finishes the activity only when exactly one back-stack entry remains; with any
            // other count the tap does nothing.
            if (fm.getBackStackEntryCount() == 1) {
                onDetach();
                getActivity().finish();
            }
        }

        else if (v.getId() == R.id.what_is_hbjj) {
            Intent intent = new Intent(new Intent(getActivity(), FinancingKnowledgeActivity.class));
            // Passes knowledge type 1 here, where SavedListFragment passes 2.
            intent.putExtra("financingKnowledgeType", 1);
            intent.putExtra("showDefault", true);
            getActivity().startActivity(intent);
        }
        else if (v.getId() == R.id.my_style_test) {
            startActivity(new Intent(new Intent(getActivity(), InvestStyleTestActivity.class)));
        }
        else if (v.getId() == R.id.home_button) {
            getActivity().finish();

        }
        else if (v.getId() == R.id.view_data_loading) {
            Intent intent = new Intent(new Intent(getActivity(), BankActivity.class));
            intent.putExtra("product_type", "money_fund_list");
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.saved_money_fund_list_fragment, null);
        // 获取列表
        listView = (ListView) layout.findViewById(R.id.save_money_fund_list);
        // 设置点击响应
        listView.setOnItemClickListener(this);

        moneyFundLayout = layout.findViewById(R.id.hbjj_layout);
        regularProductLayout = layout.findViewById(R.id.dqcp_layout);
        moneyFundLayout.setOnClickListener(this);
        regularProductLayout.setOnClickListener(this);

        whatIsHbjjView = layout.findViewById(R.id.what_is_hbjj);
        whatIsHbjjView.setOnClickListener(this);

        styleTestView = layout.findViewById(R.id.my_style_test);
        styleTestView.setOnClickListener(this);

        loadingView = layout.findViewById(R.id.view_data_loading);

        loadingView.setOnClickListener(this);

        // 返回键
        homeButton = (Button) layout.findViewById(R.id.home_button);
        homeButton.setOnClickListener(this);

        // 实例化适配器
        adapter = new MoneyFundListAdapter(this);
        // homeButtonRef looks up the same R.id.home_button as homeButton, so the same listener is
        // set on that one view twice.
        homeButtonRef = (Button) layout.findViewById(R.id.home_button);
        homeButtonRef.setOnClickListener(this);

        listView.setAdapter(adapter);
        return layout;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l) {
        if (adapter == null) {
            return;
        }
        // 点击列表项
        MoneyFund moneyFund = (MoneyFund) adapter.getItem(position);
        // A position with no fund shows the error text with the position appended, and no detail
        // screen is opened.
        if (moneyFund == null) {

            Toast.makeText(
                    getActivity(),
                    new StringBuilder().append(getActivity().getString(R.string.error_tips))
                            .append("  ").append(position).toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        MoneyFundDetailFragment fragment = MoneyFundDetailFragment.newInstance();
        Bundle bundle = new Bundle();
        // The selected fund is passed to the detail fragment as the "ProductListItem" argument.
        bundle.putSerializable("ProductListItem", moneyFund);
        fragment.setArguments(bundle);

        // addToBackStack applies to the whole transaction, so calling it before replace still lets
        // back return to this list. The list then runs onResume and reloads from the database.
        ft.addToBackStack("money_fund_list");
        ft.replace(R.id.content, fragment);
        ft.commit();
    }

    @Override
    public void onResume() {
        ArrayList<Object> funds = null;

        // The list is reloaded on every resume, so funds collected or removed on other screens
        // appear on return.
        funds = MiddleProxy.fundDataBase.getCollectMoneyFunds("financing");

        // When no funds are collected, only the placeholder is shown and the adapter's previous
        // contents are left as they are.
        if (funds != null && funds.size() > 0 && adapter != null) {
            // 隐藏加载界面
            if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }

            adapter.mergeFunds(funds);
            adapter.notifyDataSetChanged();
        }
        else if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        // super.onResume runs only after the list and placeholder have been updated.
        super.onResume();
    }
}
