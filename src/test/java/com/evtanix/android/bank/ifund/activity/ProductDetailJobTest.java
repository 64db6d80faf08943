/*
 * Opens product detail screens from the wealth-products tab with the openTab and tapRow helpers of
 * WealthProductsJobTest, and checks their fields, picture, bank contact and buying. confirm checks
 * the latest dialog's message, presses its positive button and returns the intent that followed.
 * The call test depends on MiddleProxy.loginInfo, a static field, and sets it to null at both
 * ends.
 */
package com.evtanix.android.bank.ifund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.widget.WealthProductsJobTest;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The product detail screens that the wealth-products tab opens: fields, picture, calling the bank, buying. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobTest {

    /** The detail screen of the first fixed-term bank product, opened from the tab. */
    public static CCBFixProductDetailActivity fixDetail() throws Exception {
        IFundTabActivity tabs = WealthProductsJobTest.openTab();
        // tapRow hands back the intent that the tap started, and it is replayed into the detail
        // activity.
        return Robolectric.buildActivity(CCBFixProductDetailActivity.class,
                WealthProductsJobTest.tapRow(tabs, 0, 3, 0)).setup().get();
    }

    public static Intent confirm(android.app.Activity activity, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message serves as the failure text, so a mismatch shows what the dialog
        // said.
        assertTrue(String.valueOf(shadowOf(dialog).getMessage()), shadowOf(dialog).getMessage().toString().contains(message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posted, so the started activity can be
        // read right after.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Polls until the background is a bitmap of the given width, for up to 5 seconds, because the
     * picture arrives after the screen is built.
     */
    static void waitForBitmap(final View view, final int width) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view.getBackground() instanceof BitmapDrawable
                        && ((BitmapDrawable) view.getBackground()).getBitmap().getWidth() == width;
            }
        }, 5000);
    }

    @Test
    public void metalDetailShowsItsItemAndItsPictureInFull() throws Exception {
        CCBGJSDetailActivity metal = Robolectric.buildActivity(CCBGJSDetailActivity.class,
                WealthProductsJobTest.tapRow(WealthProductsJobTest.openTab(), 1, 2, 0)).setup().get();
        String text = AppRun.screenText(metal.getWindow().getDecorView());
        assertTrue(text, text.contains("示例金条50克\n") && text.contains("50克\n") && text.contains("Au99.99\n"));
        View picture = metal.findViewById(R.id.prodtct_attention);
        // The thumbnail must be 48 pixels wide, and the full view in ShowImgActivity must span the
        // screen width given by the display metrics.
        waitForBitmap(picture, 48);
        picture.performClick();
        Intent show = shadowOf(metal).getNextStartedActivity();
        assertTrue(show.getStringExtra("imgUrl").endsWith("/pic?name=gold.png"));
        ShowImgActivity image = Robolectric.buildActivity(ShowImgActivity.class, show).setup().get();
        waitForBitmap(image.view, image.getResources().getDisplayMetrics().widthPixels);
        // Tapping the full picture finishes ShowImgActivity.
        image.view.performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void callingTheBankDialsTheManagerOrTheBankAfterAConfirm() throws Exception {
        // With no login, the dialog offers one number and the call goes out as ACTION_CALL; after
        // AppRun.login it offers a different number.
        MiddleProxy.loginInfo = null;
        CCBFixProductDetailActivity detail = fixDetail();
        detail.findViewById(R.id.contact_bank_img).performClick();
        Intent call = confirm(detail, "4000-000-000");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000-000-000", call.getDataString());

        AppRun.login("13800138001");
        detail.findViewById(R.id.contact_bank_img).performClick();
        assertEquals("tel:13900139001", confirm(detail, "13900139001").getDataString());
        // loginInfo is static, so clearing it keeps this login out of the tests that run after.
        MiddleProxy.loginInfo = null;
    }

    @Test
    public void buyingStartsTheBanksAppOrOffersItsDownload() throws Exception {
        CCBFixProductDetailActivity detail = fixDetail();
        // With the bank's app not installed, buying asks to download it, and the confirmed dialog
        // opens a VIEW intent.
        detail.findViewById(R.id.buy_img).performClick();
        Intent download = confirm(detail, "下载");
        assertEquals(Intent.ACTION_VIEW, download.getAction());

        PackageInfo bank = new PackageInfo();
        bank.packageName = "com.chinamworld.main";
        bank.applicationInfo = new ApplicationInfo();
        bank.applicationInfo.packageName = bank.packageName;
        // Installing a package under that name in the shadow PackageManager makes buy start its
        // activity directly, with no dialog, and show a toast.
        shadowOf(detail.getPackageManager()).installPackage(bank);
        detail.findViewById(R.id.buy_img).performClick();
        Intent start = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.chinamworld.main.BTCCMWStartActivity", start.getComponent().getClassName());
        assertEquals("正在打开示例金融客户端", ShadowToast.getTextOfLatestToast());
    }
}
