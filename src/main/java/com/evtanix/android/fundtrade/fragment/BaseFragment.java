/*
 * Base for the app's fragments. It creates a Handler in onCreate so that the toast and dialog
 * helpers can be called from any thread: on the main thread they show at once, and on other
 * threads they post a task that shows later. The waiting indicator is driven through a class
 * looked up by name with reflection, so there is no compile-time dependency on it. The lifecycle
 * overrides other than onCreate only call super.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.evtanix.android.fundtrade.view.DialogButtonListener;
import com.evtanix.android.fundtrade.view.DialogBuilder;

import java.lang.reflect.Method;

/**
 * 所有fragment的基类
 * 
 * 
 */
public class BaseFragment extends Fragment {

    /**
     * 根布局
     */
    protected View rootView = null;

    /**
     * 异步handler
     */
    protected Handler handler = null;

    /**
     * 关闭toast提示
     */
    public static void dismissWaitingToast() {
        // Each call loads the class by name and creates a fresh instance through its no-argument
        // constructor before invoking dismissLoading. Any failure, such as the class being absent,
        // is printed and swallowed, so the call becomes a no-op.
        try {
            Class<?> clazz = Class.forName("com.evtanix.android.communication.middle.MiddleProxy");
            Method m1 = clazz.getMethod("dismissLoading");
            Object obj = clazz.newInstance();
            m1.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示toast提示
     */
    public final void showWaitingToast() {
    	// The context is read before the reflective call; getActivity() is null when the fragment
    	// is not attached, and that null is then passed on to showLoading.
    	Context context = getActivity();
        try {
            Class<?> clazz = Class.forName("com.evtanix.android.communication.middle.MiddleProxy");
            Method m1 = clazz.getMethod("showLoading", Context.class);
            Object obj = clazz.newInstance();
            m1.invoke(obj, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示确认框
     */
    public final void showAlertDialog(Context context, String msg, String buttonText, DialogButtonListener listener) {
        DialogBuilder builder = null;
        // Dialogs must be built and shown on the main thread, so other threads post a task to
        // handler instead. Because handler is null until onCreate runs, a background call made
        // before then fails.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            builder = new DialogBuilder(context, (byte) 0);
            builder.setMessage(msg).setPositiveButton(buttonText, listener);
            builder.getDialog().show();
        } else {
            handler.post(new BaseFragmentShowDialogTask(BaseFragment.this, context, msg, buttonText, listener));
        }
    }

    /**
     * 显示toast
     */
    public void showToast(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new BaseFragmentToastTask(BaseFragment.this, msg));
        }
    }

    /**
     * 显示带title的alertdialog
     */
    public final void showTitledAlertDialog(String title, String message, String buttonText, DialogButtonListener listener) {
        DialogBuilder builder = null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Unlike showAlertDialog, this helper and showTwoButtonDialog take the context from
            // getActivity() at call time.
            builder = new DialogBuilder(getActivity(), (byte) 0);
            builder.setTitle(title).setMessage(message).setPositiveButton(buttonText, listener);
            builder.getDialog().show();
        } else {
            handler.post(new BaseFragmentDialogTask(BaseFragment.this, title, message, buttonText, listener));
        }
    }

    /**
     * 显示带两个按钮的dialog
     */
    public final void showTwoButtonDialog(String title, String message, String positive, String negative, DialogButtonListener listener) {
        DialogBuilder builder = null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            builder = new DialogBuilder(getActivity(), (byte) 0);
            builder.setTitle(title).setMessage(message).setButtons(positive, negative, listener);
            builder.getDialog().show();
        } else {
            handler.post(new BaseFragmentDialogTask2(BaseFragment.this, title, message, positive, negative, listener));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler binds to the looper of the thread running onCreate, which for fragment
        // lifecycle callbacks is the main thread, so posted tasks run there.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
