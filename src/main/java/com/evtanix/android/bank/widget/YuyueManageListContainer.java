/*
 * Wraps a YuyueManagePageList with a loading view and an error text, and switches between them as
 * the list reports the start, end or failure of a refresh. The children are looked up by id in
 * onFinishInflate, so reload and setDataId do nothing until inflation ends. Tapping the loading
 * view reloads the list.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.ccb.R;

public class YuyueManageListContainer extends LinearLayout implements View.OnClickListener, ManageRefreshListener {

    private YuyueManagePageList pageList;
    private LinearLayout loadingView;
    private TextView errorText;

    public YuyueManageListContainer(Context context) {
        super(context);
    }

    public YuyueManageListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void reload() {
        if (this.pageList != null) {
            this.pageList.reload();
        }
    }

    public final void setDataId(String dataId) {
        if (this.pageList != null) {
            this.pageList.setDataId(dataId);
        }
    }

    @Override
    public final void onRefreshFailed() {
        // After a failure the loading view stays visible, so it remains the tap target that
        // retries through onClick.
        this.loadingView.setVisibility(View.VISIBLE);
        this.pageList.setVisibility(View.GONE);
    }

    @Override
    public final void onRefreshComplete() {
        // Views are swapped only while the list is hidden, so repeated completions cause no
        // further visibility changes.
        if (this.pageList.getVisibility() != View.VISIBLE) {
            this.loadingView.setVisibility(View.GONE);
            this.pageList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRefreshStart() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.pageList.setVisibility(View.GONE);
        this.errorText.setText(getContext().getResources().getString(R.string.no_data));
    }

    @Override
    public void onClick(View v) {
        if (v == this.loadingView) {
            this.pageList.reload();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registering here is what routes the list's refresh events to the callbacks above. The
        // casts assume the layout holds these ids with these types.
        this.pageList = (YuyueManagePageList) findViewById(R.id.page_news_list);
        this.pageList.addRefreshListener(this);
        this.loadingView = (LinearLayout) findViewById(R.id.view_data_loading);
        this.loadingView.setOnClickListener(this);
        this.errorText = (TextView) findViewById(R.id.notice_load_net_data_error);
    }
}
