/*
 * Connects the views of ShopITemDetailsActivity's layout to its fields and sends four views'
 * clicks to its methods, then undoes both in unbind. Each lookup throws if its id is missing from
 * the layout. Clicks go through ButterKnife's DebouncingOnClickListener, which ignores a click
 * that comes too soon after the previous one. unbind may run only once, and it nulls every field
 * it set, so the views can be released after the activity is gone.
 */
package com.gk.xgsport.ui.shop.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.gk.xgsport.widget.list.RefreshSlideLayout;

public class ShopITemDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a second call.
   */
  private ShopITemDetailsActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View viewBackBtn;

  private View viewCommitOrderBtn;

  private View viewLoadAgainBtn;

  private View viewCallBtn;

  @UiThread
  public ShopITemDetailsActivity_ViewBinding(ShopITemDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopITemDetailsActivity_ViewBinding(final ShopITemDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_shop_details, "field 'lyBase'", RelativeLayout.class);
    target.refreshSlideLayout = Utils.findRequiredViewAsType(source, R.id.activity_shop_item_details_refresh_ly, "field 'refreshSlideLayout'", RefreshSlideLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_shop_item_details_list_view, "field 'listRecyclerView'", ListRecyclerView.class);
    target.toolbarlY = Utils.findRequiredViewAsType(source, R.id.activity_shop_toolbar_ly, "field 'toolbarlY'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.activity_shop_toolbar_line, "field 'line'");
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.activity_shop_back_title, "field 'tvToolbarTitle'", TextView.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.ly_error, "field 'lyError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_shop_back_clickly, "method 'clickBacK'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBacK(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_shop_commit_order_tv, "method 'clickBuy'");
    viewCommitOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_load_again, "method 'clickLoadAgain'");
    viewLoadAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoadAgain(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_shop_item_details_call_ly, "method 'clickCallPhone'");
    viewCallBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCallPhone(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopITemDetailsActivity target = this.target;
    // A second unbind fails at once instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.refreshSlideLayout = null;
    target.listRecyclerView = null;
    target.toolbarlY = null;
    target.line = null;
    target.tvToolbarTitle = null;
    target.lyError = null;

    // Each listener captures the activity, so leaving it on the view would keep the activity
    // reachable from the view.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewCommitOrderBtn.setOnClickListener(null);
    viewCommitOrderBtn = null;
    viewLoadAgainBtn.setOnClickListener(null);
    viewLoadAgainBtn = null;
    viewCallBtn.setOnClickListener(null);
    viewCallBtn = null;
  }
}
