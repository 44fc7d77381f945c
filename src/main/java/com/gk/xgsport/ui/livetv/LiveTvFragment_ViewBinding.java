/*
 * Binds LiveTvFragment's base layout and tab strip in the constructor, throwing if either id is
 * missing or has another type, and nulls both in unbind; a second unbind throws because target is
 * cleared first.
 */
package com.gk.xgsport.ui.livetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;

public class LiveTvFragment_ViewBinding implements Unbinder {
  private LiveTvFragment target;

  @UiThread
  public LiveTvFragment_ViewBinding(LiveTvFragment target, View source) {
    this.target = target;

    target.lyBase = Utils.findRequiredViewAsType(source, R.id.f_livetv_base_ly, "field 'lyBase'", LinearLayout.class);
    target.mTably = Utils.findRequiredViewAsType(source, R.id.fragment_livetv_tab_ly, "field 'mTably'", EnhanceTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the null checks in LiveTvFragment's onResume skip the background changes.
    target.lyBase = null;
    target.mTably = null;
  }
}
