/*
 * Wires LiveItemFragment's tab layout and pager fields from the inflated view in the constructor
 * and clears them in unbind; a second unbind throws because the first one drops the target.
 */
package com.gk.xgsport.ui.livetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.data.DataTabItemLy;
import com.gk.xgsport.widget.HomeViewPager;

public class LiveItemFragment_ViewBinding implements Unbinder {
  private LiveItemFragment target;

  @UiThread
  public LiveItemFragment_ViewBinding(LiveItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_livetv_item_tab_ly, "field 'mTabLayout'", DataTabItemLy.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_livetv_viewpage, "field 'viewPager'", HomeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
