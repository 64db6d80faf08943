package com.evtanix.android.bank.widget;

/**
 * 拖拽回调接口
 */
public abstract interface DraggableItemCallback
{
}
