/*
 * Connects MyfeedBackFragment's layout and text field to its fields and routes taps on the commit
 * button to clickCommit. unbind reverses all of this. The constructor runs on the UI thread with
 * the fragment's root view.
 */
package com.gk.xgsport.ui.personal.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

public class MyfeedBackFragment_ViewBinding implements Unbinder {
  private MyfeedBackFragment target;

  /**
   * Kept so that unbind can detach the click listener from this button.
   */
  private View commitBtn;

  @UiThread
  public MyfeedBackFragment_ViewBinding(final MyfeedBackFragment target, View source) {
    this.target = target;

    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_feed_back, "field 'lyBase'", LinearLayout.class);
    target.evContent = Utils.findRequiredViewAsType(source, R.id.fragment_feed_back_ev, "field 'evContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_feed_back_commit_btn, "method 'clickCommit'");
    commitBtn = view;
    // The debouncing listener ignores further taps until the first one has been handled, so one
    // quick double press leads to a single clickCommit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyfeedBackFragment target = this.target;
    // Because target is cleared first, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.evContent = null;

    // Removing the listener means the button no longer calls back into the fragment once the
    // bindings are cleared.
    commitBtn.setOnClickListener(null);
    commitBtn = null;
  }
}
