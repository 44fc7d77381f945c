/*
 * Binds DataItemFragment's tab strip and view pager by id from the inflated root, and clears both
 * on unbind. The target reference is nulled on the first unbind, so calling it again throws
 * IllegalStateException.
 */
package com.gk.xgsport.ui.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.HomeViewPager;

public class DataItemFragment_ViewBinding implements Unbinder {
  private DataItemFragment target;

  @UiThread
  public DataItemFragment_ViewBinding(DataItemFragment target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the id is absent or the view has a different type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_data_item_tab_ly, "field 'mTabLayout'", DataTabItemLy.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_data_viewpage, "field 'viewPager'", HomeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
