/*
 * A Spinner that, once setUseWebSearch(true) is called, opens WebSiteSearchActivity with its
 * stored site list instead of showing its drop-down.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Spinner;

import com.evtanix.android.bank.ifund.activity.WebSiteSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可在点击时跳转至网站搜索界面的下拉列表.
 */
public class MySpinner extends Spinner {

    /**
     * 保存网站列表，重写点击事件时需要用到数据
     */
    private ArrayList webSites = new ArrayList();
    /**
     * 为true时点击跳转至网站搜索界面，而不弹出下拉列表.
     */
    private boolean useWebSearch = false;

    public MySpinner(Context context) {
        super(context);
    }

    public MySpinner(Context context, int mode) {
        super(context, mode);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    /**
     * Adds to the stored list, keeping earlier entries and duplicates; items must be Parcelable to
     * travel in the intent.
     */
    public final void addWebSites(List webSites) {
        this.webSites.addAll(webSites);
    }

    public final void setUseWebSearch(boolean useWebSearch) {
        this.useWebSearch = useWebSearch;
    }

    @Override
    public boolean performClick() {
        // In web-search mode the click is reported as unhandled (false) after the activity starts;
        // otherwise Spinner's own handling opens the drop-down and gives the result.
        boolean result = false;
        if (useWebSearch) {
            Intent intent = new Intent(getContext(), WebSiteSearchActivity.class);
            intent.putParcelableArrayListExtra("webList", webSites);
            getContext().startActivity(intent);
        } else {
            result = super.performClick();
        }
        return result;
    }
}
