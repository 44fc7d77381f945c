/*
 * Binds LiveItemTThdFragment's base layout, tab strip and pager from the inflated view, failing if
 * any id is missing or has the wrong type, and nulls them again in unbind. The first unbind clears
 * target, so any second call throws IllegalStateException.
 */
package com.gk.xgsport.ui.livetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;
import com.gk.xgsport.widget.HomeViewPager;

public class LiveItemTThdFragment_ViewBinding implements Unbinder {
  private LiveItemTThdFragment target;

  @UiThread
  public LiveItemTThdFragment_ViewBinding(LiveItemTThdFragment target, View source) {
    this.target = target;

    target.lyBase = Utils.findRequiredViewAsType(source, R.id.f_livetv_base_ly, "field 'lyBase'", LinearLayout.class);
    target.mTably = Utils.findRequiredViewAsType(source, R.id.fragment_livetv_tthd_tab_ly, "field 'mTably'", EnhanceTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_livetv_tthd_viewpage, "field 'viewPager'", HomeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveItemTThdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind sees null and throws.
    this.target = null;

    target.lyBase = null;
    target.mTably = null;
    target.viewPager = null;
  }
}
