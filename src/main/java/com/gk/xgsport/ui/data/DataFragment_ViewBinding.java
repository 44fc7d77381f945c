/*
 * Binds DataFragment's two view fields by id from the inflated root and clears them on unbind. The
 * target is set to null on the first unbind, so a second call throws.
 */
package com.gk.xgsport.ui.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  @UiThread
  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at bind time instead
    // of leaving the field null.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.f_data_base_y, "field 'lyBase'", LinearLayout.class);
    target.mTably = Utils.findRequiredViewAsType(source, R.id.fragment_data_tab_ly, "field 'mTably'", EnhanceTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.mTably = null;
  }
}
