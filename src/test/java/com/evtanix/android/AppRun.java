package com.evtanix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.widget.UserInfo;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.runtime.CCBConstant;
import com.evtanix.fund.storage.LocalStreamLoader;
import com.evtanix.stub.server.BankServer;
import com.evtanix.stub.server.UserService;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.Callable;

/** What the host does for a test: the stand-in server, the main looper's turns, the screen's text. */
public final class AppRun {

    private static BankServer server;

    public static synchronized BankServer server() throws Exception {
        if (server == null) {
            server = new BankServer(BankServer.DEFAULT_PORT, new File("stubs/data")).start();
        }
        return server;
    }

    /** The activity manager reports this app's process as in the background, as with no screen shown. */
    public static void background() {
        Context context = RuntimeEnvironment.getApplication();
        RunningAppProcessInfo process = new RunningAppProcessInfo(context.getPackageName(), Process.myPid(), null);
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /**
     * Logs in with the phone (a user of stubs/data/users.json) as PersonCenterActivity does on
     * success: asks the server for an SMS code, sends the login with it, hands the reply to
     * UserInfo.parseFromJson (which sets MiddleProxy.loginInfo) and keeps it in userinfo.txt.
     */
    public static UserInfo login(String phone) throws Exception {
        server();
        Context context = RuntimeEnvironment.getApplication();
        String host = MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, context);
        get(host + String.format(context.getString(R.string.get_sqcode_url), phone));
        byte[] reply = get(host + String.format(context.getString(R.string.loadint_url), phone, UserService.sentCode(phone)));
        if (!UserInfo.parseFromJson(new JSONObject(new String(reply, "UTF-8")))) {
            throw new AssertionError("login refused: " + new String(reply, "UTF-8"));
        }
        LocalStreamLoader.writeFile(context, "userinfo.txt", reply);
        return MiddleProxy.loginInfo;
    }

    /** The body of a GET of the URL, as the server answers it. */
    public static byte[] get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The main tab screen, once the server's update offer (always newer here) has come and been closed. */
    public static IFundTabActivity tabs(Intent intent) throws Exception {
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != before;
            }
        }, 5000);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return tabs;
    }

    /** Runs the main looper until the condition holds, or fails after the time given (tripled for slow machines). */
    public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + 3 * millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Boolean done = condition.call();
            if (done != null && done) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The list, once its adapter holds the number of rows given. */
    public static ListView rows(final ListView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        }, 5000);
        return list;
    }

    /** Waits until the shown texts of the view's tree contain the text. */
    public static void waitText(final View view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screenText(view).contains(text);
            }
        }, 5000);
    }

    /** The next activity that the given one starts, waited for. */
    public static Intent nextStarted(final Activity activity, long millis) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        }, millis);
        return next[0];
    }

    /** The texts of the shown views of a tree, one a line. */
    public static String screenText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    /** The first view of the type in a tree, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the positive button of the latest AlertDialog, and runs what it posts. */
    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every window shown (activities, dialogs, popups and the app's own toasts). */
    public static String windowsText() {
        StringBuilder sb = new StringBuilder();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            collect(windows.getRootView(name), sb);
        }
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
