/*
 * Binds the activity's view_pager view to its viewPager field, searching the window's decor view
 * when no root is given, and clears the field on unbind.
 */
package com.gk.xgsport.ui.commom.img;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.ViewPagerFixed;

public class ImageSetActivity_ViewBinding implements Unbinder {
  private ImageSetActivity target;

  @UiThread
  public ImageSetActivity_ViewBinding(ImageSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSetActivity_ViewBinding(ImageSetActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a ViewPagerFixed.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSetActivity target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
