package com.gk.xgsport.ui.livetv;

import android.support.v4.app.Fragment;
import android.view.View;

import com.gk.xgsport.AppTest;
import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.maintab.MainBottonTablayout;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertTrue;

public class LiveScoresTest extends AppTest {

    @Test
    public void explore() throws Exception {
        System.out.println("TZ " + TimeZone.getDefault().getID() + " now " + System.currentTimeMillis() + " " + new java.util.Date() + " store " + store().today() + " local " + LocalDate.now());
        MainActivity activity = startApp();
        MainBottonTablayout bar = activity.findViewById(R.id.navigation_bar);
        List<JsonObject> tabs = store().table("navTabs");
        waitFor(() -> bar.getChildCount() == tabs.size());
        bar.getChildAt(1).performClick();
        Screen.runLooper(3000);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) System.out.println("F " + f);
        View root = activity.getWindow().getDecorView();
        System.out.println("==== screen text ====\n" + Screen.text(root));
        for (String l : store().requestLog()) System.out.println("REQ " + l);
    }
}
