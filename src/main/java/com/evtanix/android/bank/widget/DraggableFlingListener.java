/*
 * Gesture listener for DraggableListView. It consumes flings while a drag view exists and ends the
 * drag on a fast rightward fling.
 */
package com.evtanix.android.bank.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class DraggableFlingListener extends GestureDetector.SimpleOnGestureListener
{
	final DraggableListView list;

	DraggableFlingListener(DraggableListView view)
	{
		this.list = view;
	}

	public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY)
	{
		boolean flag = false;

		// Returns true only while dragView is set; other flings are reported as not consumed.
		if (this.list.dragView != null)
		{
			flag = true;
			// 向右快速滑过拖拽项三分之二宽度时结束拖拽
			if (velocityX > 1000.0F)
			{
				Rect rect = this.list.tempRect;
				this.list.dragView.getDrawingRect(rect);

				// Integer math on the drawing rect: with right at 300, the fling must end past x
				// 200, and its speed must exceed 1000 pixels per second.
				if (end.getX() > 2 * rect.right / 3)
				{
					this.list.removeDragView();

					this.list.refreshChildren(false);
				}
			}

		}

		return flag;
	}

}
