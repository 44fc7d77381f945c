/*
 * Butter Knife binding for UserInfoChangeActivity. It finds five views and assigns them to the
 * activity's fields, then gives the back and save views debouncing listeners that call clickBack
 * and clickSave. The one-argument constructor uses the window's decor view as the place to look up
 * the views. unbind clears the fields and listeners and throws if it is called twice.
 */
package com.gk.xgsport.ui.personal.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

public class UserInfoChangeActivity_ViewBinding implements Unbinder {
  private UserInfoChangeActivity target;

  /**
   * These hold the back and save views so unbind can remove their listeners.
   */
  private View view2131296299;

  private View view2131296300;

  @UiThread
  public UserInfoChangeActivity_ViewBinding(UserInfoChangeActivity target) {
    // The decor view holds the whole window, so every id from the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoChangeActivity_ViewBinding(final UserInfoChangeActivity target, View source) {
    this.target = target;

    View view;
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_change_info, "field 'lyBase'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_change_info_title_tv, "field 'tvTitle'", TextView.class);
    target.ev = Utils.findRequiredViewAsType(source, R.id.activity_user_info_ev, "field 'ev'", EditText.class);
    // line is bound as a plain View with no cast, which is why findRequiredView is used instead of
    // the typed lookup.
    target.line = Utils.findRequiredView(source, R.id.activity_user_info_line, "field 'line'");
    target.lineBottomTv = Utils.findRequiredViewAsType(source, R.id.activity_user_info_line_content_tv, "field 'lineBottomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_change_info_back_btn, "method 'clickBack'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_change_info_save_tv, "method 'clickSave'");
    view2131296300 = view;
    // Debouncing stops a fast double tap on save from calling save twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoChangeActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.tvTitle = null;
    target.ev = null;
    target.line = null;
    target.lineBottomTv = null;

    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
  }
}
