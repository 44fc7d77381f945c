/*
 * Butter Knife binding for SystemSettingFragment. The constructor finds the two bound views and
 * the four clickable views in the source view and assigns the views to the fragment's fields. It
 * gives each clickable view a debouncing listener that forwards to the matching fragment handler.
 * unbind undoes all of it and may run only once.
 */
package com.gk.xgsport.ui.personal.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

public class SystemSettingFragment_ViewBinding implements Unbinder {
  private SystemSettingFragment target;

  /**
   * Each clicked view is kept in its own field so unbind can detach its listener; the fragment
   * itself holds no reference to these four.
   */
  private View view2131296397;

  private View view2131296324;

  private View view2131296305;

  private View view2131296302;

  @UiThread
  public SystemSettingFragment_ViewBinding(final SystemSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_system, "field 'lyBase'", LinearLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.activity_clecn_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_syatem_push, "method 'clickPushSetting'");
    view2131296397 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap cannot, for
    // example, open two push-setting screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPushSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_loginout, "method 'clickLoginout'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_clecn_cache_ly, "method 'clickCleanCache'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCleanCache(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_check_http, "method 'clickHttpError'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHttpError(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingFragment target = this.target;
    // A second unbind throws instead of silently running again, because target was set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.tvCache = null;

    // Removing the listeners drops their references to the old target, since each anonymous
    // listener captured it.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}
