/*
 * Connects HomeDetailsActivity's annotated view fields to views looked up under a root view, and
 * routes clicks on the retry button to clickLoadAgain. Binding happens in the constructor, and
 * unbind() reverses it once.
 */
package com.gk.xgsport.ui.home.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.gk.xgsport.widget.list.RefreshSlideLayout;

public class HomeDetailsActivity_ViewBinding implements Unbinder {
  private HomeDetailsActivity target;

  private View viewLoadAgain;

  @UiThread
  public HomeDetailsActivity_ViewBinding(HomeDetailsActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDetailsActivity_ViewBinding(final HomeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field if the id is missing or has the
    // wrong view type.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_home_details, "field 'lyBase'", RelativeLayout.class);
    target.refreshSlideLayout = Utils.findRequiredViewAsType(source, R.id.activity_details_refresh_ly, "field 'refreshSlideLayout'", RefreshSlideLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_details_listview, "field 'listRecyclerView'", ListRecyclerView.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.ly_error, "field 'lyError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.f_home_http_error_btn, "method 'clickLoadAgain'");
    viewLoadAgain = view;
    // The debouncing listener suppresses rapid repeated taps, so one burst of taps triggers only
    // one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoadAgain(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailsActivity target = this.target;
    // A second unbind() throws, because target is cleared to mark the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.refreshSlideLayout = null;
    target.listRecyclerView = null;
    target.lyError = null;

    // Removing the listener drops the click path back into the activity.
    viewLoadAgain.setOnClickListener(null);
    viewLoadAgain = null;
  }
}
