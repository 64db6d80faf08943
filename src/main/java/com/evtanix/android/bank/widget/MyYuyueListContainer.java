/*
 * Wraps a YuyuePageList and a loading view that also carries an error text, switching between them
 * as the list reports refresh start, failure and completion through YuyueRefreshListener. Tapping
 * the loading view reloads the list. The child views and the listener registration are set up in
 * onFinishInflate, so the callbacks assume inflation has happened.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.ccb.R;

/**
 * 添加了加载失败提示的我要预约列表容器.
 */
public class MyYuyueListContainer extends LinearLayout implements
        View.OnClickListener, YuyueRefreshListener {

    private YuyuePageList pageList;

    private LinearLayout loadingView;

    private TextView errorText;

    public MyYuyueListContainer(Context context) {
        super(context);
    }

    public MyYuyueListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重新加载列表
     */
    public final void reload() {
        // Before inflation pageList is null, so reload and loadData do nothing.
        if (pageList != null) {
            pageList.reload();
        }
    }

    public final void loadData(String id) {
        if (pageList != null) {
            pageList.setDataId(id);
        }
    }

    @Override
    public final void onRefreshFailed() {
        loadingView.setVisibility(VISIBLE);
        pageList.setVisibility(GONE);
    }

    @Override
    public final void onRefreshComplete() {
        // The list is shown only if it is hidden, so repeated completions leave the views alone.
        if (pageList.getVisibility() != VISIBLE) {
            loadingView.setVisibility(GONE);
            pageList.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void onRefreshStart() {
        // Every refresh start resets the error text to the no_data string and hides the list until
        // completion.
        errorText.setText(this.getContext().getResources().getString(R.string.no_data));
        loadingView.setVisibility(VISIBLE);
        pageList.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == loadingView) {
            pageList.reload();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pageList = (YuyuePageList) findViewById(R.id.page_news_list);
        pageList.addRefreshListener(this);

        loadingView = (LinearLayout) findViewById(R.id.view_data_loading);

        loadingView.setOnClickListener(this);

        errorText = (TextView) findViewById(R.id.notice_load_net_data_error);

    }
}
