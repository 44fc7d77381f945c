/*
 * Starts the app against the StubServer and checks that the bottom bar shows the served tabs in
 * the store's order and that the container holds the home page.
 */
package com.gk.xgsport;

import android.widget.TextView;

import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.home.HomeFragment;
import com.gk.xgsport.ui.maintab.MainBottonTablayout;

import org.junit.Test;

import java.util.List;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void startShowsTheServedTabsAndTheFirstPage() throws Exception {
        MainActivity activity = startApp();
        MainBottonTablayout bar = activity.findViewById(R.id.navigation_bar);
        List<JsonObject> tabs = store().table("navTabs");
        // The tabs arrive over the network, so the looper runs until the bar has one child per
        // navTabs row; a count that never matches fails after ten seconds.
        waitFor(() -> bar.getChildCount() == tabs.size());
        for (int i = 0; i < tabs.size(); i++) {
            TextView name = bar.getChildAt(i).findViewById(R.id.main_buttom_tab_text);
            assertEquals(tabs.get(i).get("tabName").getAsString(), name.getText().toString());
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }
}
