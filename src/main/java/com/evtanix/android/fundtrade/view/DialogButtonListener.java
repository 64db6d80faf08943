package com.evtanix.android.fundtrade.view;

import android.app.Dialog;

/**
 * 对话框按钮点击回调：单按钮时 which 为 0，双按钮时左边为 0、右边为 1。
 */
public interface DialogButtonListener
{
	void onButtonClick(Dialog dialog, int which);
}
