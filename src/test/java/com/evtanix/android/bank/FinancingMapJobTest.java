/*
 * Opens the nearby-branches map from a fixed product's detail screen, with a known GPS fix set on
 * the location manager. The test carries the intent from the detail screen's button into the map
 * activity and waits for the first overlay to fill. Three branches are expected, and tapping the
 * second must put its name and address on screen.
 */
package com.evtanix.android.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.CCBFixProductDetailActivity;
import com.evtanix.android.bank.ifund.activity.ProductDetailJobTest;
import com.evtanix.android.bank.widget.MapPoiOverlay;
import com.evtanix.android.ccb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The nearby branches of the bank from a product's detail screen (BFinancingMapActivity). */
@RunWith(RobolectricTestRunner.class)
public class FinancingMapJobTest {

    @Test
    public void nearbyBranchesShowTheirNameAndAddressWhenTapped() throws Exception {
        // Borrows the detail screen that ProductDetailJobTest builds, so this test starts from the
        // same product page.
        CCBFixProductDetailActivity detail = ProductDetailJobTest.fixDetail();
        LocationManager locations = (LocationManager) detail.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9142);
        here.setLongitude(116.4109);
        // The provider must be enabled as well as given a last known fix; the map's search centres
        // on these coordinates.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        detail.findViewById(R.id.nearby_website_img).performClick();
        // Uses the intent the button started, so the map receives the same extras the detail
        // screen sends.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        BFinancingMapActivity map = Robolectric.buildActivity(BFinancingMapActivity.class, intent).setup().get();
        final MapView view = AppRun.find(map.getWindow().getDecorView(), MapView.class);
        // Overlay 0 is taken to be the branch overlay; another overlay inserted ahead of it would
        // break this cast.
        final MapPoiOverlay branches = (MapPoiOverlay) view.getOverlays().get(0);
        // The branches arrive asynchronously, so the test polls for up to 5 s before counting
        // them.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return branches.size() > 0;
            }
        }, 5000);
        assertEquals(3, branches.size());
        OverlayItem second = (OverlayItem) branches.items.get(1);
        // onTap returns true only when the point hits an item; the second branch's own point must
        // be treated as a hit.
        assertTrue(view.onTap(second.getPoint()));
        String shown = AppRun.screenText(view);
        // Name and address appear on consecutive lines, each followed by a newline, in the text
        // gathered from the map view.
        assertTrue(shown, shown.contains("示例金融国贸支行\n北京市朝阳区建国门外大街1号\n"));
    }
}
