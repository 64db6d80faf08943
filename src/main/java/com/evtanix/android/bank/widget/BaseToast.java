/*
 * Shows a view supplied by a subclass as a window through the WindowManager, removes it again, and
 * tracks whether it is currently added. show() and hide() act at once on the main thread; from
 * other threads they post ShowViewTask or the shared hideTask to a main-looper Handler, so window
 * calls always run on the UI thread. Subclasses set view and the layout params before showing.
 * Removal clears view, so each new display needs a new view to be assigned.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Toast基类
 *
 */
public abstract class BaseToast {
    
    /**
     * toast展示时长
     */
    static final int DEFAULT_DURATION = 3000;

    /**
     * 窗口管理器
     */
    final WindowManager windowManager;

    /**
     * 上下文对象
     */
    final Context context;

    /**
     * 需要显示至窗口上的视图，子类可设置
     */
    View view;

    /**
     * 当前窗口管理器实例内视图是否处于展示状态
     */
    private boolean showing;

    /**
     * 窗口布局参数，子类可定制
     */
    private WindowManager.LayoutParams params;

    /**
     * 主线程Handler
     */
    protected Handler handler;

    /**
     * Task：隐藏窗口
     */
    protected final Runnable hideTask = new RemoveViewTask(this);

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     */
    public BaseToast(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Bound to the main looper so that posted show and hide tasks run on the UI thread,
        // whatever thread created the toast.
        handler = new Handler(Looper.getMainLooper());
        // Default params centre a wrap-content window; subclasses replace them through setParams.
        this.params = new WindowManager.LayoutParams();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 从窗口管理器移除视图
     */
    synchronized void removeViewImmediate() {
        if (null != view) {
            try {
                windowManager.removeView(view);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                // Runs in finally, so view and showing are reset even if removeView throws; after
                // this, show does nothing until a new view is assigned.
                view = null;
                showing = false;
            }
        }
    }

    /**
     * 窗口管理器添加视图
     */
    public void showViewImmediate() {
        if (null != view) {
            // When the view is already added, it is only made visible again rather than being
            // added a second time to the WindowManager.
            if (showing) {
                if (null != view) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            else {
                windowManager.addView(view, params);
                // Set only after addView returns, so if addView throws, showing stays false.
                showing = true;
            }
        }
    }

    /**
     * 提供子类调用，让子类视图显示至窗口上
     */
    public void show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A new ShowViewTask is created for each call, so unlike hideTask it cannot later be
            // cancelled with removeCallbacks.
            handler.post(new ShowViewTask(this));
        }
        else {
            showViewImmediate();
        }
    }

    /**
     * 提供子类设置窗口布局参数
     * 
     * @param params
     *            窗口参数对象
     */
    public final void setParams(WindowManager.LayoutParams params) {
        // Copies the fields into the params object this class already holds; the caller's object
        // itself is not kept.
        this.params.copyFrom(params);
    }

    /**
     * 隐藏窗口
     */
    protected final void hide() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posts the single shared hideTask instance, which lets subclasses cancel a pending
            // hide with removeCallbacks(hideTask).
            handler.post(hideTask);
        }
        else {
            hideTask.run();
        }
    }
}
