/*
 * Help page that shows two question-and-answer lists from assets in one expandable list.
 * onCreateView loads the general and trade lists, appends an empty SybHelpKnowledge after the
 * general items and then the trade items. It passes the general item count as a split index to
 * both GroupedListAdapter and SybHelpGroupClickListener. For example, 5 general and 3 trade items
 * give 9 groups: the empty item sits at index 5, and the split index is 5.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.obj.SybHelpKnowledge;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AssetUtil;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.view.GroupedListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * syb帮助页
 */
public class SybHelpFragment extends BaseFragment implements OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏底部选项
        if (!(getActivity() instanceof FundTradeActivity)) {
            Integer.valueOf(View.GONE);
            FundTradeNavigator.setTabVisible();
        }
    }

    private ExpandableListView helpListView = null;
    private List allHelpItems = null;
    private List tradeHelpItems = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View result = inflater.inflate(LayoutIds.ftSybHelpLayout, container, false);
        ImageView leftButton = (ImageView) result.findViewById(ResourceIds.leftBtn);
        leftButton.setOnClickListener(this);

        // 初始化帮助列表
        helpListView = (ExpandableListView) result.findViewById(ResourceIds.ftSybHelpFirstList);
        // Inflated with no parent and added as a list header above the groups.
        View headView = inflater.inflate(LayoutIds.ftSybHelpHead, null);
        helpListView.addHeaderView(headView);
        // 读取帮助问答文件
        allHelpItems = loadHelpItems();
        tradeHelpItems = loadTradeHelpItems();
        // Both asset files must exist: the loaders return null for a missing file, and this line
        // and the addAll below use the results without a check.
        int beforeSize = allHelpItems.size();
        allHelpItems.add(new SybHelpKnowledge());
        allHelpItems.addAll(tradeHelpItems);
        GroupedListAdapter exadapter = new GroupedListAdapter(getActivity(), allHelpItems,
                beforeSize);
        // Bounds of 0 and 0 leave the group indicator no space.
        helpListView.setIndicatorBounds(0, 0);
        helpListView.setAdapter(exadapter);
        helpListView.setOnGroupClickListener(new SybHelpGroupClickListener(SybHelpFragment.this,
                beforeSize));

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.leftBtn) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * 读取syb帮助问答列表，文件不存在时返回null
     */
    private List loadHelpItems() {
        // Reads the general help file. Each entry in its "list" array needs both "question" and
        // "answer".
        byte[] content = AssetUtil.readAssetBytes(getActivity(),
                "financing_knowledge/syb_help.txt");
        if (content == null) {
            return null;
        }
        List contentDatas = new ArrayList();
        // Decoded with the platform default charset.
        String contentstr = new String(content);
        try {
            JSONObject obj = new JSONObject(contentstr);
            JSONArray tradeJson = obj.getJSONArray("list");
            for (int i = 0; i < tradeJson.length(); i++) {
                JSONObject itemObj = tradeJson.getJSONObject(i);
                SybHelpKnowledge sybHelpKnowledge = new SybHelpKnowledge();
                sybHelpKnowledge.setQuestion(itemObj.getString("question"));
                sybHelpKnowledge.setAnswer(itemObj.getString("answer"));

                contentDatas.add(sybHelpKnowledge);
            }


        } catch (JSONException e) {
            // A JSON error stops parsing at that point; the items read so far are still returned,
            // so the list can be partial.
            e.printStackTrace();
        }
        return contentDatas;
    }

    /**
     * Same format and error handling as loadHelpItems, reading the trade help file; it returns
     * null when that file is missing.
     */
    private List loadTradeHelpItems() {
        byte[] content = AssetUtil.readAssetBytes(getActivity(),
                "financing_knowledge/syb_trade_help.txt");
        if (content == null) {
            return null;
        }

        List contentDatas = new ArrayList();
        String contentstr = new String(content);
        try {
            JSONObject obj = new JSONObject(contentstr);
            JSONArray tradeJson = obj.getJSONArray("list");
            for (int i = 0; i < tradeJson.length(); i++) {
                JSONObject itemObj = tradeJson.getJSONObject(i);
                SybHelpKnowledge sybHelpKnowledge = new SybHelpKnowledge();
                sybHelpKnowledge.setQuestion(itemObj.getString("question"));
                sybHelpKnowledge.setAnswer(itemObj.getString("answer"));

                contentDatas.add(sybHelpKnowledge);
            }


        } catch (JSONException e) {
            // As in loadHelpItems, a parse error returns the trade items read before it.
            e.printStackTrace();
        }
        return contentDatas;
    }
}
