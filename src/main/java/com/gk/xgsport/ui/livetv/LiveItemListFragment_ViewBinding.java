/*
 * Binds the refresh layout, list and today label of LiveItemListFragment, and sends clicks on the
 * label to clickScrollToday through a debouncing listener. The constructor resolves all three
 * views and fails if an id is missing or has the wrong type. unbind nulls the fields, detaches the
 * click listener and refuses a second call.
 */
package com.gk.xgsport.ui.livetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.gk.xgsport.widget.list.RefreshSlideLayout;

public class LiveItemListFragment_ViewBinding implements Unbinder {
  private LiveItemListFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view after the target's field has
   * been cleared.
   */
  private View tvTodayView;

  @UiThread
  public LiveItemListFragment_ViewBinding(final LiveItemListFragment target, View source) {
    this.target = target;

    View view;
    target.refreshSlideLayout = Utils.findRequiredViewAsType(source, R.id.fragment_live_tv_refresh_ly, "field 'refreshSlideLayout'", RefreshSlideLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_live_tv_list_view, "field 'listRecyclerView'", ListRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_live_tv_today_tv, "field 'tvToday' and method 'clickScrollToday'");
    target.tvToday = Utils.castView(view, R.id.fragment_live_tv_today_tv, "field 'tvToday'", TextView.class);
    tvTodayView = view;
    // The debouncing listener drops extra taps that arrive before the next frame, so a quick
    // double tap scrolls once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScrollToday(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveItemListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshSlideLayout = null;
    target.listRecyclerView = null;
    target.tvToday = null;

    // Detaching the listener stops the view from holding the target through the anonymous class.
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
  }
}
