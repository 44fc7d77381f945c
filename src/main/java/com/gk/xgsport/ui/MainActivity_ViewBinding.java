/*
 * Connects MainActivity to its layout. The constructor finds the navigation bar and the error
 * view, stores them in the activity's fields, and sends clicks on the error view to
 * clickGetMenuTab. unbind undoes each of these steps.
 */
package com.gk.xgsport.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.maintab.MainBottonTablayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0900d2;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without a given root view, views are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", MainBottonTablayout.class);
    // A required lookup: a layout without this id throws, so the field is never left null.
    view = Utils.findRequiredView(source, R.id.ly_error_main, "field 'lyError' and method 'clickGetMenuTab'");
    target.lyError = Utils.castView(view, R.id.ly_error_main, "field 'lyError'", RelativeLayout.class);
    view7f0900d2 = view;
    // Debounced, so clicks in quick succession after the first are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetMenuTab(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws; target is cleared first so the teardown runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.lyError = null;

    // The listener holds the activity, so it is removed along with the fields.
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
