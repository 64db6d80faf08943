package com.evtanix.android.bank.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表组视图缓存类
 *
 */
final class GroupViewHolder {

    /**
     * 组标题文本
     */
    public TextView groupTitle;

    /**
     * 组指示图标
     */
    public ImageView indicator;
}
