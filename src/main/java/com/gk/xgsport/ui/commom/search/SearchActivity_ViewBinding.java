/*
 * Binds the search screen's views and click handlers. The constructor finds each required view in
 * the given source view, stores it in SearchActivity's fields and wires three clickable views to
 * clickClean, clickBack and clickSearch through a debouncing listener. The clickable views are
 * kept in fields so unbind can remove their listeners. unbind clears the activity's fields and
 * listeners and can run only once; a second call throws IllegalStateException.
 */
package com.gk.xgsport.ui.commom.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.shop.ShopStandardChooseLy;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131296813;

  private View view2131296367;

  private View view2131296368;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit source, views are looked up from the window's decor view, so this must run
    // after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view has another type, and the quoted text
    // names the field in that failure.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_search, "field 'lyBase'", LinearLayout.class);
    target.searchHostLy = Utils.findRequiredViewAsType(source, R.id.search_choose_item, "field 'searchHostLy'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'tvTitle'", TextView.class);
    target.chooseLy = Utils.findRequiredViewAsType(source, R.id.search_label_ly, "field 'chooseLy'", ShopStandardChooseLy.class);
    target.evSearch = Utils.findRequiredViewAsType(source, R.id.activity_search_search_ev, "field 'evSearch'", EditText.class);
    // The clear button is both a bound field and a click target. It is found once, cast for the
    // field and kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.search_clean_btn, "field 'imgClean' and method 'clickClean'");
    target.imgClean = Utils.castView(view, R.id.search_clean_btn, "field 'imgClean'", ImageView.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClean(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_back_btn, "method 'clickBack'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_search_btn, "method 'clickSearch'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is set to null right after this check, so the check is what makes a repeated unbind
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.searchHostLy = null;
    target.tvTitle = null;
    target.chooseLy = null;
    target.evSearch = null;
    target.imgClean = null;

    // Removing the listeners means the views no longer refer to the activity after unbinding.
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
