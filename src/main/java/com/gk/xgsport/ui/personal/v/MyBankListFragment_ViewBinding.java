/*
 * The constructor runs against the fragment's inflated root. The add view is kept in a field so
 * that unbind can detach its click listener.
 */
package com.gk.xgsport.ui.personal.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

/**
 * Binds lyCardList and the add-card click for MyBankListFragment, and undoes both in unbind.
 */
public class MyBankListFragment_ViewBinding implements Unbinder {
  private MyBankListFragment target;

  private View addBankView;

  @UiThread
  public MyBankListFragment_ViewBinding(final MyBankListFragment target, View source) {
    this.target = target;

    target.lyCardList = Utils.findRequiredViewAsType(source, R.id.fragment_bank_list_base_ly, "field 'lyCardList'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_bank_add_ly, "method 'clickAdd'");
    addBankView = view;
    // The debouncing listener drops repeated clicks until the current one has been handled, so a
    // quick double tap starts clickAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankListFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyCardList = null;

    addBankView.setOnClickListener(null);
    addBankView = null;
  }
}
