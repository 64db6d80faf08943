/*
 * Walks the city picker from an empty location row to a kept choice. It waits for the
 * application's city list, touches the letter bar at the band for S, and then reports a located
 * city. Choosing that city must finish the picker with result code 100. Last, a fresh
 * AppInitialization must read the choice back, which is the state that carries over to the next
 * start.
 */
package com.evtanix.android.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.evtanix.android.AppRun;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.AppInitialization;
import com.evtanix.android.util.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The city picker: cities of city.xml with the letter bar, the located city first, the choice kept. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerJobTest {

    /**
     * Builds a new row view from the adapter (null convertView) instead of reading a laid-out
     * child, so any position can be read whether or not it is on screen.
     */
    private static String row(ListView list, int position) {
        return AppRun.screenText(list.getAdapter().getView(position, null, list)).trim();
    }

    @Test
    public void locatesJumpsByLetterAndKeepsTheChoiceForTheNextStart() throws Exception {
        AppRun.server();
        final BankFinancingApplication app = BankFinancingApplication.instance;
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return app.getCityList() != null;
            }
        }, 5000);
        CityListActivity picker = Robolectric.buildActivity(CityListActivity.class).setup().get();
        final ListView cities = (ListView) picker.findViewById(R.id.list_view);
        assertEquals("无法获取当前位置", row(cities, 1)); // not located yet

        // the letter bar: S is the 19th of 26 letters
        View letters = picker.findViewById(R.id.MyLetterListView01);
        // Each letter owns 1/26 of the bar's height, and 18.5/26 lands in the middle of the band
        // for index 18 (S). For example, a bar 520 px high gives y = 370, inside the band from 360
        // to 380.
        float y = letters.getHeight() * (18.5f / 26);
        letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("S", row(cities, cities.getSelectedItemPosition()));

        // the location manager reports the city found, which fills the first row, also on screen
        cities.setSelection(0);
        // Runs the queued main-looper work so that the scroll to the top is settled before the
        // city arrives and child 1 is the row at position 1.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        CityInfo located = new CityInfo();
        located.cityName = "深圳";
        located.cityCode = "5180";
        picker.notifyActityReceieveCity(located);
        assertEquals("深圳", row(cities, 1));
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals("深圳", AppRun.screenText(cities.getChildAt(1)).trim());

        // Row 1 is the located city; tapping it must finish the picker with code 100.
        cities.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(100, shadowOf(picker).getResultCode());

        // the next start reads the city back
        app.gpsManager.setCity(null);
        // With the manager's city cleared, the only place a fresh initialization can get 深圳/5180
        // from is what the picker saved.
        new AppInitialization(app);
        CityInfo city = app.gpsManager.getCity();
        assertEquals("深圳", city.cityName);
        assertEquals("5180", city.cityCode);
    }
}
