/*
 * Holds a NewsPageList and a loading view and swaps them as the list reports through
 * NewsPageCallback; tapping the loading view loads the first page again. Page type and data id are
 * forwarded to the list once it has been inflated.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.ccb.R;

/**
 * 包含一个新闻分类页列表以及一个数据加载中提示控件的容器，
 * 对外提供对新闻分类页相关操作的调用.
 */
public class NewsListContainer extends LinearLayout implements View.OnClickListener,
        NewsPageCallback {

    private NewsPageList pageList;
    private LinearLayout loadingView;

    public NewsListContainer(Context context) {
        super(context);
    }

    public NewsListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void reload() {
        // Before inflation pageList is null, so reload, selectPage and loadData do nothing.
        if (pageList != null) {
            pageList.loadFirstPage();
        }
    }

    /**
     * 选择分类页
     *
     * @param type 页类型
     */
    public final void selectPage(int type) {
        if (pageList != null) {
            pageList.setPageType(type);
        }
    }

    public final void loadData(String id) {
        if (pageList != null) {
            pageList.setUrlDataId(id);
        }
    }

    @Override
    public final void onLoadEnd() {
        // onLoadEnd shows the loading view in place of the list, and a tap on it then loads the
        // first page again.
        loadingView.setVisibility(VISIBLE);
        pageList.setVisibility(GONE);
    }

    @Override
    public final void onLoadStart() {
        // onLoadStart reveals the list only if it is hidden and leaves the views alone otherwise.
        if (pageList.getVisibility() != VISIBLE) {
            loadingView.setVisibility(GONE);
            pageList.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == loadingView) {
            pageList.loadFirstPage();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pageList = (NewsPageList) findViewById(R.id.page_news_list);
        // Registers for the onLoadEnd and onLoadStart callbacks. These assume loadingView has been
        // found as well.
        pageList.addFailListener(this);
        loadingView = (LinearLayout) findViewById(R.id.view_data_loading);
        loadingView.setOnClickListener(this);
    }
}
