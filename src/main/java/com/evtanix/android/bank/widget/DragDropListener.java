/*
 * Single-method callback that receives the from and to positions of a drop.
 */
package com.evtanix.android.bank.widget;

/**
 * 拖拽结束
 *
 */
public abstract interface DragDropListener
{
	public abstract void drop(int from, int to);
}
