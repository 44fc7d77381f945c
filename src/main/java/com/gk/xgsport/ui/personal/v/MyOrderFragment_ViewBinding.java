/*
 * Connects MyOrderFragment's three view fields to the views of an inflated layout and later
 * disconnects them. The constructor runs on the UI thread with the fragment's root view, and
 * unbind may be called only once.
 */
package com.gk.xgsport.ui.personal.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The message names the
    // field, for example 'lyBase'.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_order, "field 'lyBase'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_order_top_tab_ly, "field 'tabLayout'", EnhanceTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_order_viewpage, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
