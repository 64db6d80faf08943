/*
 * Shows a hot-sale ranking as a pull-to-refresh list. Each constructor builds one
 * HotSaleRankAdapter over this view and binds it to the inner listView from the base class.
 * Callers push rows with setData, empty them with clearList and call refreshDisplay to redraw. The
 * static findMax helpers scan the same HotSaleBean rows for the largest net value, annual yield or
 * count.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.HotSaleBean;

import java.util.List;

/**
 * 热销排行榜
 */
public class HotSaleRankListView extends PullToRefreshListView {

    private HotSaleRankAdapter adapter = null;

    public HotSaleRankListView(Context context) {
        super(context);
        setupAdapter();
    }

    public HotSaleRankListView(Context context, int defaultScreen) {
        super(context);
        setupAdapter();
    }

    public HotSaleRankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAdapter();
    }

    /**
     * Every constructor calls this, so the adapter is created once per instance and bound to the
     * inner listView.
     */
    private void setupAdapter() {
        adapter = new HotSaleRankAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 找出最大的净值
     */
    static float findMaxNet(List items) {
        // Starts at zero, so a null list, an empty list or one whose values are all negative or
        // unparsable yields 0.
        Float max = 0f;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Every element must be a HotSaleBean; the cast sits outside the try, so any other
                // type throws.
                HotSaleBean bean = (HotSaleBean) items.get(i);
                String value = bean.getNet();
                Float num = 0.0f;
                // A null or non-numeric net string is logged and counted as 0, so nets "1.25",
                // "abc", "0.8" give 1.25.
                try {
                    num = Float.parseFloat(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (max < num) {
                    max = num;
                }
            }
        }
        return max;
    }

    /**
     * 找出年化收益率的最大数值
     */
    static float findMaxYear(List items) {
        // Same scan as findMaxNet, applied to the annual-yield string.
        Float max = 0f;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                HotSaleBean bean = (HotSaleBean) items.get(i);
                String value = bean.getYear();
                Float num = 0.0f;
                try {
                    num = Float.parseFloat(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (max < num) {
                    max = num;
                }
            }
        }
        return max;
    }

    /**
     * 找出数量的最大值
     */
    static float findMaxCount(List items) {
        float max = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                HotSaleBean bean = (HotSaleBean) items.get(i);
                String value = bean.getCount();
                // Parsed as an integer, so "12" counts as 12 but "12.5" fails and counts as 0.
                int num = 0;
                try {
                    num = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (max < num) {
                    max = num;
                }
            }
        }
        return max;
    }

    @Override
    public final ListView createListView() {
        // Inflated without a parent and then given the platform's standard list id.
        ListView listView = (ListView) inflate(getContext(), R.layout.hotsale_listview,
                null);
        listView.setId(android.R.id.list);

        return listView;
    }

    /**
     * 设置监听器
     */
    public final void setOnItemClickListener(
            AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 设置数据
     */
    public final void setData(List data) {
        if (adapter != null) {
            // Only the adapter's items change here; refreshDisplay asks it to redraw.
            adapter.setItems(data);
        }
    }

    /**
     * 清空列表数据
     */
    public final void clearList() {
        if (adapter != null) {
            // Hands the adapter null as the item list; how that appears on screen depends on
            // setItems.
            adapter.setItems(null);
        }
    }

    /**
     * 刷新数据
     */
    public final void refreshDisplay() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
