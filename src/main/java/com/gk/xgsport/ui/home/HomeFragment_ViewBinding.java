/*
 * Looks up the fragment's four views by id in the given root view and assigns them to its fields.
 * It attaches debounced click listeners that call loadAgain for the retry button and clickSearch
 * for the search icon. A view that is missing or of the wrong type makes construction fail. unbind
 * clears the fields, detaches both listeners and drops the stored views. It can succeed once only;
 * a second call throws IllegalStateException.
 */
package com.gk.xgsport.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;
import com.gk.xgsport.widget.HomeViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the retry button's click listener.
   */
  private View view2131296581;

  /**
   * Kept so unbind can remove the search icon's click listener.
   */
  private View view2131296612;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.home_base_ly, "field 'lyBase'", RelativeLayout.class);
    target.mTably = Utils.findRequiredViewAsType(source, R.id.fragment_home_tab_ly, "field 'mTably'", EnhanceTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_comment_head_viewpage, "field 'viewPager'", HomeViewPager.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.f_home_http_error_ly, "field 'lyError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.f_home_http_error_btn, "method 'loadAgain'");
    view2131296581 = view;
    // Debounced, so rapid repeated taps do not each start a reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadAgain(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_tab_search_img, "method 'clickSearch'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.mTably = null;
    target.viewPager = null;
    target.lyError = null;

    // Detaching the listeners removes their captured reference to the fragment from the views.
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
  }
}
