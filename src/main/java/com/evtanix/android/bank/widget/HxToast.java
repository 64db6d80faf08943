/*
 * Shows a transient message window built on BaseToast, keeping only one current toast in the
 * static instance field. Each factory call dismisses the previous toast and builds new window
 * params from a gravity and a density-scaled vertical offset. It then inflates either a progress
 * layout or a text layout with an optional icon. The caller then uses show(), which keeps the
 * window until cancelCurrent(), or showWithDuration(), which schedules the shared hideTask after
 * the duration. The window is not focusable and not touchable, so touches reach the app behind it.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.ccb.R;

/**
 * 自定义Toast类
 *
 */
public final class HxToast extends BaseToast {

    /**
     * 展示时长
     */
    private int duration;

    /**
     * 单实例toast
     */
    private static HxToast instance;

    /**
     * 图标视图
     */
    private static ImageView icon;
    
    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     */
    private HxToast(Context context, int gravity, int draggable) {
        super(context);
        // The instance field is set here as well as by the factories, so the newest constructed
        // toast is always the current one.
        instance = this;
        WindowManager.LayoutParams s = new WindowManager.LayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        s.gravity = gravity;
        // draggable is in dp and becomes pixels: 50 at density 2.0 gives a y offset of 100 px from
        // the gravity edge.
        s.y = (int) (metrics.density * draggable);
        s.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        s.format = PixelFormat.TRANSPARENT;
        s.width = WindowManager.LayoutParams.WRAP_CONTENT;
        s.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Android O and later need the overlay type; earlier versions use a toast window.
        s.type = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_TOAST;
        s.windowAnimations = R.style.hxToast;
        // Replaces the centred defaults from BaseToast with these params.
        setParams(s);
    }

    public static synchronized HxToast showProcess(Context context) {
        if (null != instance) {
            // Removes the previous toast's window and any pending timed hide before the new toast
            // replaces it.
            instance.dismiss();
        }
        instance = new HxToast(context, Gravity.CENTER, 0);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.process_dialog, null);
        instance.view = view;
        // The 3000 ms duration only matters if showWithDuration is used; show() keeps the progress
        // view until it is dismissed.
        instance.setDuration(3000);
        return instance;
    }

    /**
     * 创建一个toast
     * 
     * @param context
     *            上下文对象
     * @param text
     *            消息内容
     * @param duration
     *            展示时长
     * @param iconType
     *            图标样式（0：不显示图标，1：普通提示，2：小贴士，3：警告，4：错误）
     * @return HxToast
     */
    public static HxToast makeText(Context context, CharSequence text, int duration, int iconType) {
        // Shows the message at the bottom with a 50 dp offset.
        return makeTextWithLayout(context, text, duration, iconType, Gravity.BOTTOM, 50);
    }

    public static synchronized HxToast makeTextWithLayout(Context context, CharSequence text,
            int duration, int iconType, int gravity, int draggable) {
        if (null != instance) {
            instance.dismiss();
        }
        instance = new HxToast(context, gravity, draggable);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_toast, null);
        TextView message = (TextView) view.findViewById(R.id.message);
        // icon is static and refers to the icon of the latest text toast; dismiss clears it.
        icon = (ImageView) view.findViewById(R.id.icon);
        // Icon types 1 to 4 pick a drawable; 0 or any other value hides the icon.
        switch (iconType) {
            // 普通提示
            case 1:
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.dialog_default_icon);
                break;
            // 小贴士
            case 2:
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.tips);
                break;
            // 警告
            case 3:
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.dialog_alert_icon);
                break;
            // 错误
            case 4:
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.dialog_err_icon);
                break;
            // 无图标
            default:
                icon.setVisibility(View.GONE);
                break;
        }
        message.setText(text);
        instance.view = view;
        instance.setDuration(duration);
        return instance;
    }

    /**
     * 设置toast展示时长
     * 
     * @param duration
     *            展示时长（毫秒）
     */
    private void setDuration(int duration) {
        // A zero or negative duration falls back to DEFAULT_DURATION, e.g. -1 becomes 3000 ms, so
        // postDelayed always gets a positive delay.
        this.duration = (duration <= 0) ? DEFAULT_DURATION : duration;
    }
    
    /**
     * 关闭并释放当前toast
     */
    public static void cancelCurrent() {
        if (null != instance) {
            instance.dismiss();
            // Clearing instance stops the next factory call from dismissing this toast a second
            // time.
            instance = null;
        }
        
    }
    
    /**
     * 隐藏视图
     */
    private void dismiss() {
        // Drops any pending timed hide first, so hideTask does not run again later after the toast
        // has already been hidden.
        handler.removeCallbacks(hideTask);
        if (null != icon) {
            icon = null;
        }
        hide();
    }

    @Override
    public final void show() {
        super.show();
    }

    /**
     * 显示toast，并在展示时长后自动隐藏
     */
    public final void showWithDuration() {
        super.show();
        // hideTask runs on the main looper after duration ms and removes the window; dismiss
        // cancels it if a newer toast comes first.
        handler.postDelayed(hideTask, duration);
    }
    
}
