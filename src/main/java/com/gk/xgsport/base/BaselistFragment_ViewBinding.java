/*
 * Binds three views of a BaselistFragment's layout into that fragment's fields when it is
 * constructed, and clears them again in unbind, following Butter Knife's Unbinder contract.
 */
package com.gk.xgsport.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.gk.xgsport.widget.list.RefreshSlideLayout;

public class BaselistFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call can be detected and
   * rejected.
   */
  private BaselistFragment target;

  @UiThread
  public BaselistFragment_ViewBinding(BaselistFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all three ids.
    target.refreshSlideLayout = Utils.findRequiredViewAsType(source, R.id.framnet_refresh_ly, "field 'refreshSlideLayout'", RefreshSlideLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.frament_list_recycle_view, "field 'listRecyclerView'", ListRecyclerView.class);
    target.flyNoData = Utils.findRequiredViewAsType(source, R.id.framnet_no_data_ly, "field 'flyNoData'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaselistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshSlideLayout = null;
    target.listRecyclerView = null;
    target.flyNoData = null;
  }
}
