/*
 * Binds UserHttpActivity's WebView field by id and clears it on unbind, which works once and
 * throws IllegalStateException on a second call.
 */
package com.gk.xgsport.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

public class UserHttpActivity_ViewBinding implements Unbinder {
  private UserHttpActivity target;

  @UiThread
  public UserHttpActivity_ViewBinding(UserHttpActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHttpActivity_ViewBinding(UserHttpActivity target, View source) {
    this.target = target;

    // Fails when the webview id is missing or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHttpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
