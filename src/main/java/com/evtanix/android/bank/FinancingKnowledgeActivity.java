/*
 * Shows one of three financing-knowledge categories as an expandable question-and-answer list,
 * with three tab views to switch between them. The category comes from the
 * "financingKnowledgeType" extra and defaults to 1. loadKnowledge highlights the chosen tab, reads
 * that category's JSON asset and rebuilds knowledgeList with one PageItemInfo per question. A tab
 * click reloads the list into the same adapter and reapplies the expanded groups that
 * onGroupExpand and onGroupCollapse recorded for that category. Initial expansion is handled by
 * KnowledgeInitTask, which is posted to the list view's queue so it runs after onCreate finishes.
 */
package com.evtanix.android.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtanix.android.bank.widget.KnowledgeListAdapter;
import com.evtanix.android.bank.widget.PageItemInfo;
import com.evtanix.android.ccb.R;
import com.evtanix.android.fundtrade.util.AssetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三种理财知识Activity
 * 
 */
public class FinancingKnowledgeActivity extends Activity implements View.OnClickListener,
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

    private View monetaryFundView;

    private View fixedFinancingView;

    private View tradeHelpView;

    private ExpandableListView listView;

    private KnowledgeListAdapter knowledgeAdapter;

    private Button backButton;

    /** financing knowledge type: 1-monetary fund, 2-fixed financing, 3-trade help **/
    int financingType = 1;

    /**
     * Maps a category number (1 to 3) to an ArrayList of expanded group positions for that
     * category; a category gets an entry on its first expand or collapse.
     */
    Map expandedGroups = new HashMap();

    /**
     * Taken from the "default" field of the parsed asset; it stays -1 if no asset has parsed far
     * enough to read that field.
     */
    int defaultGroup = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_financing_knowledge);

        // 获取理财知识分类
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The extra is read only when extras exist and are non-empty; otherwise financingType
        // keeps its initial 1.
        if (extras != null && !extras.isEmpty()) {
            financingType = intent.getIntExtra("financingKnowledgeType", 1);
        }

        // 货币基金
        monetaryFundView = findViewById(R.id.monetary_fund);
        monetaryFundView.setOnClickListener(this);
        // 固定理财
        fixedFinancingView = findViewById(R.id.fixed_financing);
        fixedFinancingView.setOnClickListener(this);
        // 交易帮助
        tradeHelpView = findViewById(R.id.trade_help);
        tradeHelpView.setOnClickListener(this);

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        // 加载本地知识库
        loadKnowledge();

        // The return value of loadKnowledge is ignored, and the adapter is built from the
        // knowledgeList field it sets. That field is still null if the first asset read returned
        // null.
        knowledgeAdapter = new KnowledgeListAdapter(this, knowledgeList);
        listView = (ExpandableListView) findViewById(R.id.list);
        // Bounds of 0 and 0 give the group indicator no width.
        listView.setIndicatorBounds(0, 0);
        listView.setOnGroupCollapseListener(this);
        listView.setOnGroupExpandListener(this);
        listView.setAdapter(knowledgeAdapter);
        listView.post(new KnowledgeInitTask(this, extras, intent));
    }

    /** for storing knowledge **/
    private List knowledgeList;

    /**
     * 加载本地知识库
     */
    private List loadKnowledge() {
        // 字节数组
        byte[] knowledgeBuffer = null;
        // 设置当前知识库的选项
        switch (financingType) {
            // Case 1 has no break, so after highlighting the first tab it falls into default and
            // loads the monetary-fund asset. A type outside 1 to 3 also loads that asset but
            // leaves the tab colours as they were.
            case 1:
                ((TextView) monetaryFundView.findViewById(R.id.monetary_fund_text)).setTextColor(
                        getResources().getColor(R.color.font_dark_red));
                ((TextView) fixedFinancingView.findViewById(R.id.fixed_financing_text))
                        .setTextColor(getResources().getColor(R.color.font_shallow_gray));
                ((TextView) tradeHelpView.findViewById(R.id.trade_help_text)).setTextColor(getResources().getColor(
                        R.color.font_shallow_gray));

                monetaryFundView.findViewById(R.id.monetary_fund_select).setVisibility(View.VISIBLE);
                fixedFinancingView.findViewById(R.id.fixed_financing_select).setVisibility(View.INVISIBLE);
                tradeHelpView.findViewById(R.id.trade_help_select).setVisibility(View.INVISIBLE);

            default:
                // 加载货币基金知识页面
                knowledgeBuffer = AssetUtil.readAssetBytes(this, "financing_knowledge/monetary_fund.txt");
                break;

            case 2:
                ((TextView) monetaryFundView.findViewById(R.id.monetary_fund_text)).setTextColor(
                        getResources().getColor(R.color.font_shallow_gray));
                ((TextView) fixedFinancingView.findViewById(R.id.fixed_financing_text))
                        .setTextColor(getResources().getColor(R.color.font_dark_red));
                ((TextView) tradeHelpView.findViewById(R.id.trade_help_text)).setTextColor(getResources().getColor(
                        R.color.font_shallow_gray));

                monetaryFundView.findViewById(R.id.monetary_fund_select).setVisibility(View.INVISIBLE);
                fixedFinancingView.findViewById(R.id.fixed_financing_select).setVisibility(View.VISIBLE);
                tradeHelpView.findViewById(R.id.trade_help_select).setVisibility(View.INVISIBLE);

                // 加载固定理财知识页面
                knowledgeBuffer = AssetUtil.readAssetBytes(this, "financing_knowledge/fixed_financing.txt");
                break;

            case 3:
                ((TextView) monetaryFundView.findViewById(R.id.monetary_fund_text)).setTextColor(
                        getResources().getColor(R.color.font_shallow_gray));
                ((TextView) fixedFinancingView.findViewById(R.id.fixed_financing_text))
                        .setTextColor(getResources().getColor(R.color.font_shallow_gray));
                ((TextView) tradeHelpView.findViewById(R.id.trade_help_text)).setTextColor(getResources().getColor(
                        R.color.font_dark_red));

                monetaryFundView.findViewById(R.id.monetary_fund_select).setVisibility(View.INVISIBLE);
                fixedFinancingView.findViewById(R.id.fixed_financing_select).setVisibility(View.INVISIBLE);
                tradeHelpView.findViewById(R.id.trade_help_select).setVisibility(View.VISIBLE);

                // 加载交易帮助知识页面
                knowledgeBuffer = AssetUtil.readAssetBytes(this, "financing_knowledge/trade_help.txt");
                break;
        }

        List dataList = null;
        // If the asset read returns null, knowledgeList keeps its previous contents and the method
        // returns null.
        if (knowledgeBuffer != null) {
            // knowledgeList is replaced before parsing, so a JSON error partway keeps only the
            // items parsed so far. For example, if item 3 lacks "answer", items 0 to 2 remain.
            knowledgeList = new ArrayList<PageItemInfo>();

            /** json格式的数据 */
            String jsonData = new String(knowledgeBuffer);
            // The bytes are decoded with the platform default charset. The expected shape is
            // {"default": n, "list": [{"question": ..., "answer": ...}]}, where each question
            // becomes a title, each answer a subtitle, and the array position becomes the index.
            try {
                JSONObject jsonResult = new JSONObject(jsonData);
                defaultGroup = jsonResult.getInt("default");
                // 解析json数组
                JSONArray questionArray = jsonResult.getJSONArray("list");
                for (int i = 0; i < questionArray.length(); i++) {
                    JSONObject obj = questionArray.getJSONObject(i);
                    PageItemInfo knowledgeInfo = new PageItemInfo();
                    knowledgeInfo.setTitle(obj.getString("question"));
                    knowledgeInfo.setSubtitle(obj.getString("answer"));
                    knowledgeInfo.setIndex(i);
                    knowledgeList.add(knowledgeInfo);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            dataList = knowledgeList;
        }
        return dataList;
    }

    /**
     * A null list collapses every expanded group. Otherwise, listed positions are expanded and all
     * others collapsed; for example, [0, 2] with 4 groups opens 0 and 2 and closes 1 and 3. Each
     * group's state is checked before calling expand or collapse.
     */
    final void restoreExpandedGroups(ArrayList expandableGroupsList) {
        if (expandableGroupsList == null) {
            int groupCount = knowledgeAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (listView.isGroupExpanded(i)) {
                    listView.collapseGroup(i);
                }
            }
        } else {
            int groupCount = knowledgeAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                // contains(i) autoboxes i to an Integer, which matches the Integers stored by
                // onGroupExpand.
                if (expandableGroupsList.contains(i)) {
                    if (!listView.isGroupExpanded(i)) {
                        listView.expandGroup(i);
                    }
                } else {
                    if (listView.isGroupExpanded(i)) {
                        listView.collapseGroup(i);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the tab already shown does nothing. financingType is assigned before
        // loadKnowledge because the switch in loadKnowledge reads it.
        if (v == monetaryFundView && financingType != 1) {
            financingType = 1;
            loadKnowledge();
            // The map lookup returns null for a category whose groups were never expanded, which
            // makes restoreExpandedGroups collapse everything.
            knowledgeAdapter.setItems(knowledgeList);
            // expand groups if need
            restoreExpandedGroups((ArrayList) expandedGroups.get(1));

        } else if (v == fixedFinancingView && financingType != 2) {
            financingType = 2;
            loadKnowledge();
            knowledgeAdapter.setItems(knowledgeList);
            // expand groups if need
            restoreExpandedGroups((ArrayList) expandedGroups.get(2));

        } else if (v == tradeHelpView && financingType != 3) {
            financingType = 3;
            loadKnowledge();
            knowledgeAdapter.setItems(knowledgeList);
            // expand groups if need
            restoreExpandedGroups((ArrayList) expandedGroups.get(3));

        } else if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Positions are stored under the current financingType, so each category keeps its own
        // set, and a position already listed is not added again.
        ArrayList expandableList = (ArrayList) expandedGroups.get(financingType);
        if (expandableList == null) {
            expandableList = new ArrayList();
            expandableList.add(groupPosition);
        } else if (!expandableList.contains(groupPosition)) {
            expandableList.add(groupPosition);
        }
        expandedGroups.put(financingType, expandableList);
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        ArrayList expandableList = (ArrayList) expandedGroups.get(financingType);
        if (expandableList != null && expandableList.contains(groupPosition)) {
            // Integer.valueOf makes this a removal by value. remove(int) would treat the argument
            // as an index, so collapsing group 5 with the list [5] would fail.
            expandableList.remove(Integer.valueOf(groupPosition));
        }
        // For a category with no entry this stores null, which later lookups treat the same as an
        // absent entry.
        expandedGroups.put(financingType, expandableList);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
