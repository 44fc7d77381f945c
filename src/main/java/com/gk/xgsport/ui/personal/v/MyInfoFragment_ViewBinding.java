/*
 * Binds MyInfoFragment to its layout. The constructor looks up seven views into the fragment's
 * fields and routes clicks on five row layouts to clickItem, and unbind undoes both. Each lookup
 * throws with the named field or method if source lacks the view. The row views are kept here only
 * so unbind can remove their listeners.
 */
package com.gk.xgsport.ui.personal.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which clears it first so that a second unbind call fails.
   */
  private MyInfoFragment target;

  private View viewHeadLy;
  private View viewNicknameLy;
  private View viewSexLy;
  private View viewSignLy;
  private View viewPhoneLy;

  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_baseinfo, "field 'lyBase'", LinearLayout.class);
    target.imHead = Utils.findRequiredViewAsType(source, R.id.fragment_my_head_img, "field 'imHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.fragment_my_nickname_tv, "field 'tvNickName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.fragment_my_id_tv, "field 'tvId'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.fragment_my_sex_tv, "field 'tvSex'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.fragment_my_sign_tv, "field 'tvSign'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.fragment_my_phone_tv, "field 'tvPhone'", TextView.class);
    // The same local is reused for each of the five rows, and each row's reference is saved in its
    // own field before its listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_my_head_ly, "method 'clickItem'");
    viewHeadLy = view;
    // Debouncing listeners drop a further click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches clickItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_nickname_ly, "method 'clickItem'");
    viewNicknameLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_sex_ly, "method 'clickItem'");
    viewSexLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_sign_ly, "method 'clickItem'");
    viewSignLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_phone_ly, "method 'clickItem'");
    viewPhoneLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoFragment target = this.target;
    // A second call finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.imHead = null;
    target.tvNickName = null;
    target.tvId = null;
    target.tvSex = null;
    target.tvSign = null;
    target.tvPhone = null;

    // Listeners are removed before the references are dropped, so the row views no longer call
    // into the fragment after unbinding.
    viewHeadLy.setOnClickListener(null);
    viewHeadLy = null;
    viewNicknameLy.setOnClickListener(null);
    viewNicknameLy = null;
    viewSexLy.setOnClickListener(null);
    viewSexLy = null;
    viewSignLy.setOnClickListener(null);
    viewSignLy = null;
    viewPhoneLy.setOnClickListener(null);
    viewPhoneLy = null;
  }
}
