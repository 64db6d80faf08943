package com.evtanix.android.bank.widget;

/**
 * 标志
 */
public abstract interface DragListenerMarker
{
}
