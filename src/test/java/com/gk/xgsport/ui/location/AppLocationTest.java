/*
 * Checks how AppLocation passes each location result to its registered listeners and what it keeps
 * as the last location. Listeners are added with or without a numeric key, and results go in
 * through onLocationChanged just as the AMap callback would deliver them. Each listener appends to
 * its own list, so the lists show exactly what each listener received.
 */
package com.gk.xgsport.ui.location;

import com.amap.api.location.AMapLocation;
import com.gk.xgsport.APP;
import com.gk.xgsport.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class AppLocationTest extends AppTest {

    @Test
    public void aFailedFixReachesEveryListenerAsNullAndReplacesTheLastFix() throws Exception {
        AppLocation location = APP.getApp().getAppLocation();
        List<AMapLocation> first = new ArrayList<>();
        List<AMapLocation> second = new ArrayList<>();
        // The keys differ, so both listeners stay registered side by side and each one receives
        // every result.
        location.addLocationListener(1, first::add);
        location.addLocationListener(2, second::add);
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity("北京市");
        // A direct call records the location without starting a location request.
        location.onLocationChanged(fix);
        assertSame(fix, location.getmLocation());

        // The AMap stand-in answers as a device with no fix.
        location.startLocation();
        // Each list already holds the first location, so a size of 2 means the result of
        // startLocation has also reached both listeners.
        waitFor(() -> first.size() == 2 && second.size() == 2);
        assertEquals(Arrays.asList(fix, null), first);
        assertEquals(Arrays.asList(fix, null), second);
        // A null result replaces the stored location instead of leaving the earlier one in place.
        assertNull(location.getmLocation());
    }

    @Test
    public void aListenerAddedWithoutAKeyKeepsTheOthers() {
        AppLocation location = APP.getApp().getAppLocation();
        List<AMapLocation> first = new ArrayList<>();
        List<AMapLocation> second = new ArrayList<>();
        List<AMapLocation> third = new ArrayList<>();
        location.addLocationListener(first::add);
        location.addLocationListener(second::add);
        // Key 0 removes only the first unkeyed listener: it then gets nothing, while the second
        // one and the one added after the removal each receive the null result.
        location.removeLocationListener(0);
        location.addLocationListener(third::add);
        location.onLocationChanged(null);
        assertEquals(0, first.size());
        assertEquals(1, second.size());
        assertEquals(1, third.size());
    }
}
