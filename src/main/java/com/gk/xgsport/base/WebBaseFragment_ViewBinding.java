/*
 * Binds a WebBaseFragment's container, web view and error layout into its fields, and routes
 * clicks on the retry button to clickLoadAgain through a debouncing listener. unbind undoes both
 * steps and may run only once; a second call throws.
 */
package com.gk.xgsport.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.X5WebView;

public class WebBaseFragment_ViewBinding implements Unbinder {
  private WebBaseFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View fHomeHttpErrorBtn;

  @UiThread
  public WebBaseFragment_ViewBinding(final WebBaseFragment target, View source) {
    this.target = target;

    target.ly = Utils.findRequiredViewAsType(source, R.id.fragment_news_base_ly, "field 'ly'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.f_webview, "field 'webView'", X5WebView.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.f_base_webview_error, "field 'lyError'", RelativeLayout.class);
    fHomeHttpErrorBtn = Utils.findRequiredView(source, R.id.f_home_http_error_btn, "method 'clickLoadAgain'");
    // DebouncingOnClickListener ignores further taps made in quick succession, so a double tap
    // calls clickLoadAgain only once.
    fHomeHttpErrorBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLoadAgain(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly = null;
    target.webView = null;
    target.lyError = null;

    // Removing the listener drops the anonymous class's reference to the captured fragment, which
    // it keeps even after this.target is cleared.
    fHomeHttpErrorBtn.setOnClickListener(null);
    fHomeHttpErrorBtn = null;
  }
}
