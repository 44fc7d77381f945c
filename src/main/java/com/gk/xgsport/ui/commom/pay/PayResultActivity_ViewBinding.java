/*
 * Binds PayResultActivity's webView and lyBase to required views of the given root and throws
 * during binding if either is missing or of another class. Unbind nulls both fields and the stored
 * target, and a second call throws IllegalStateException. The one-argument constructor uses the
 * activity window's decor view as root.
 */
package com.gk.xgsport.ui.commom.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_pay_result_webview, "field 'webView'",
        WebView.class);
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_pay_result, "field 'lyBase'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.lyBase = null;
  }
}
