/*
 * Assigns the activity's refresh layout and list view by id when constructed, and sets both fields
 * back to null on unbind. The one-argument constructor looks the views up in the window's decor
 * view. A view that is missing or of another type makes the lookup fail at construction. unbind
 * can succeed once only; a second call throws IllegalStateException because target has already
 * been cleared.
 */
package com.gk.xgsport.ui.data.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.gk.xgsport.widget.list.RefreshSlideLayout;

public class DataScendListActivity_ViewBinding implements Unbinder {
  private DataScendListActivity target;

  @UiThread
  public DataScendListActivity_ViewBinding(DataScendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataScendListActivity_ViewBinding(DataScendListActivity target, View source) {
    this.target = target;

    target.refreshSlideLayout = Utils.findRequiredViewAsType(source, R.id.activity_ball_refresh, "field 'refreshSlideLayout'", RefreshSlideLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_ball_lisview, "field 'listRecyclerView'", ListRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataScendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshSlideLayout = null;
    target.listRecyclerView = null;
  }
}
