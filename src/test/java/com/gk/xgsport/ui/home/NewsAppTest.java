package com.gk.xgsport.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.gk.xgsport.AppTest;
import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.widget.list.ListRecyclerView;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The news tests' way in: the app started on its home tab (link "1", shown first), its pages and rows, a seed member. */
public abstract class NewsAppTest extends AppTest {

    @Before
    public void loggedOut() {
        AccountManager.saveAccount(null);
        Account.setAccount(null);
    }

    protected static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.activity_comment_head_viewpage);
    }

    /** The home tab's page at the position, shown (at once: no frames are drawn here to end a scroll), once its rows have arrived. */
    protected static HomeItemFragment page(MainActivity main, int position) throws InterruptedException {
        waitFor(() -> pager(main).getAdapter().getCount() > position);
        pager(main).setCurrentItem(position, false);
        HomeItemFragment page = (HomeItemFragment) ((FragmentPagerAdapter) pager(main).getAdapter()).getItem(position);
        waitFor(() -> page.homeAdapter != null && page.homeAdapter.getItemCount() > 0);
        return page;
    }

    protected static ListRecyclerView list(HomeItemFragment page) {
        return page.getView().findViewById(R.id.frament_list_recycle_view);
    }

    protected static List<NewsBean> rows(HomeItemFragment page) {
        return page.homeAdapter.getData();
    }

    /** Taps the list row of the adapter position, as the user does once it is scrolled into view. */
    protected static void tapRow(ListRecyclerView list, int position) throws InterruptedException {
        int at = position + list.getHeaderViewCount();
        list.scrollToPosition(at);
        Screen.runLooper(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
        assertNotNull("row " + position + " not shown", holder);
        holder.itemView.performClick();
    }

    /** Creates and shows the activity the given one started last, after checking its class. */
    protected static <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.runLooper(300);
        return activity;
    }

    /** How many requests to the path have reached the server so far. */
    protected static int requests(String path) {
        int n = 0;
        for (String line : store().requestLog()) {
            if (line.contains(path)) n++;
        }
        return n;
    }
}
