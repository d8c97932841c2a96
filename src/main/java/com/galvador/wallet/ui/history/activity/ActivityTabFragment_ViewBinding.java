/*
 * Connects ActivityTabFragment's view fields to views in the inflated layout and later clears
 * them. The constructor looks up each id in source and assigns the view to target; unbind nulls
 * the same fields and may run only once.
 */
package com.galvador.wallet.ui.history.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class ActivityTabFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null to mark the bindings
   * cleared.
   */
  private ActivityTabFragment target;

  public ActivityTabFragment_ViewBinding(ActivityTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has the wrong type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.charges_history_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.charges_history_progress, "field 'progress'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.charges_history_empty, "field 'emptyText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.charges_history_list_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.filterContainer = Utils.findRequiredView(source, R.id.charges_history_filter, "field 'filterContainer'");
    target.filterLabel = Utils.findRequiredViewAsType(source, R.id.charges_history_filter_label, "field 'filterLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityTabFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once the view is gone.
    target.recyclerView = null;
    target.progress = null;
    target.emptyText = null;
    target.refreshLayout = null;
    target.filterContainer = null;
    target.filterLabel = null;
  }
}
