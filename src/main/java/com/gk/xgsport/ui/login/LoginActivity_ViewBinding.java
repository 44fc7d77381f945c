/*
 * Binds LoginActivity's views and click handlers. The constructor looks up each required view in
 * source, fills the four annotated fields and attaches a DebouncingOnClickListener per clickable
 * view that calls the matching activity method. The six clickable views are kept in fields so
 * unbind can detach their listeners. Both link views route to clickHttpUser, and the get-code view
 * serves as both a field and a click target. unbind clears the activity fields and the listeners
 * once; a second call throws IllegalStateException.
 */
package com.gk.xgsport.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View getVerifyView;
  private View closeView;
  private View httpUserView;
  private View httpHideView;
  private View loginView;
  private View helpView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_login, "field 'lyBase'", RelativeLayout.class);
    target.evName = Utils.findRequiredViewAsType(source, R.id.activity_login_name, "field 'evName'", EditText.class);
    target.evPw = Utils.findRequiredViewAsType(source, R.id.activity_login_pw, "field 'evPw'", EditText.class);
    // Looked up once and then cast, since this one view is both the tvVerify field and the
    // clickGetVerify target.
    view = Utils.findRequiredView(source, R.id.login_get_verify_code, "field 'tvVerify' and method 'clickGetVerify'");
    target.tvVerify = Utils.castView(view, R.id.login_get_verify_code, "field 'tvVerify'", TextView.class);
    getVerifyView = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetVerify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_close, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_http_user, "method 'clickHttpUser'");
    httpUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHttpUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_http_hide, "method 'clickHttpUser'");
    httpHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHttpUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'clickLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_help, "method 'clickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHelp(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // This guard makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call stops at the guard above.
    this.target = null;

    target.lyBase = null;
    target.evName = null;
    target.evPw = null;
    target.tvVerify = null;

    // Removing each listener ensures the views no longer hold anonymous listeners that reference
    // the activity.
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    httpUserView.setOnClickListener(null);
    httpUserView = null;
    httpHideView.setOnClickListener(null);
    httpHideView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
