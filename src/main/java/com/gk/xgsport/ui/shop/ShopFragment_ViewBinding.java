/*
 * Connects ShopFragment's bound fields and its retry click handler to views in the given layout.
 * The constructor looks up each required view by id, casts it and stores it in the fragment, then
 * puts a debounced click listener on the retry button that calls loadAgain. unbind reverses this
 * by clearing the fields and the listener; it works once, because a second call finds target null
 * and throws.
 */
package com.gk.xgsport.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.HomeViewPager;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View view7f090145;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.f_shop_base_ly, "field 'lyBase'", RelativeLayout.class);
    target.mTably = Utils.findRequiredViewAsType(source, R.id.shop_top_head_view_tably, "field 'mTably'", EnhanceTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_shop_viewpage, "field 'viewPager'", HomeViewPager.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.f_shop_http_error_ly, "field 'lyError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.f_home_http_error_btn, "method 'loadAgain'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadAgain(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.lyBase = null;
    target.mTably = null;
    target.viewPager = null;
    target.lyError = null;

    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
