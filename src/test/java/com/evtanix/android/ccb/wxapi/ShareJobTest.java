/*
 * Drives the More page's share popup twice, once for each grid cell, and after each pick checks
 * the object that e.lastRequest holds. It then feeds two intents into WXEntryActivity and checks
 * how that activity ends. The helper share opens the popup, confirms it offers exactly two cells
 * and clicks one. The test reads e.lastRequest right after each call, so each check sees only the
 * latest share.
 */
package com.evtanix.android.ccb.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.LogoActivity;
import com.evtanix.android.bank.MoreActivity;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.j;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing to WeChat from the More page, and WXEntryActivity handling what WeChat sends back. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void sharesTheAppAndThePageAndHandlesWeChatsAnswer() throws Exception {
        AppRun.server();
        // The tab screen is built first because the More page is reached through its click.
        // MoreActivity is then built from the intent that AppRun.nextStarted returns for tabs.
        IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class).setup().get();
        tabs.findViewById(R.id.guanyu).performClick();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, AppRun.nextStarted(tabs, 2000)).setup().get();

        PopupWindow popup = share(more, 0);
        // The helper checked that the popup was showing before the pick, so picking cell 0 must
        // have dismissed it.
        assertFalse(popup.isShowing());
        j sent = e.lastRequest;
        // c_2 follows the cell index: 0 for the first share, 1 for the second.
        assertEquals(0, sent.c_2);
        assertEquals(more.getString(R.string.weixin_title), sent.b.title);
        assertEquals("app:", ((WXAppExtendObject) sent.b.mediaObject).extInfo);
        assertNotNull(sent.b.thumbData);

        share(more, 1);
        sent = e.lastRequest;
        assertEquals(1, sent.c_2);
        assertEquals(more.getString(R.string.weixin_message), sent.b.title);
        assertEquals(more.getString(R.string.weixin_goto_url), ((WXWebpageObject) sent.b.mediaObject).webpageUrl);

        // An intent carrying only an error code of 0 makes the entry activity finish. One carrying
        // command value 4 also finishes it, but first starts LogoActivity.
        Intent answer = new Intent(more, WXEntryActivity.class).putExtra(e.EXTRA_ERRCODE, 0);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        Intent show = new Intent(more, WXEntryActivity.class).putExtra(e.EXTRA_COMMAND, 4);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, show).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals(LogoActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    private static PopupWindow share(MoreActivity more, int cell) {
        more.findViewById(R.id.content7).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        // Position and id both take the cell index, and no item view is passed.
        grid.performItemClick(null, cell, cell);
        return popup;
    }
}
