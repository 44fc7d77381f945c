/*
 * Binds the five views of MyHttpErrorFragment from its inflated root and nulls them on unbind. No
 * listeners are attached, so unbinding only clears fields.
 */
package com.gk.xgsport.ui.personal.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

public class MyHttpErrorFragment_ViewBinding implements Unbinder {
  private MyHttpErrorFragment target;

  @UiThread
  public MyHttpErrorFragment_ViewBinding(MyHttpErrorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_http_error, "field 'lyBase'", LinearLayout.class);
    target.tvIP = Utils.findRequiredViewAsType(source, R.id.activity_http_ip, "field 'tvIP'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.activity_http_manager, "field 'tvManager'", TextView.class);
    target.tvHttpMode = Utils.findRequiredViewAsType(source, R.id.activity_http_wifi_mode, "field 'tvHttpMode'", TextView.class);
    target.tvAPN = Utils.findRequiredViewAsType(source, R.id.activity_http_apn, "field 'tvAPN'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHttpErrorFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.tvIP = null;
    target.tvManager = null;
    target.tvHttpMode = null;
    target.tvAPN = null;
  }
}
