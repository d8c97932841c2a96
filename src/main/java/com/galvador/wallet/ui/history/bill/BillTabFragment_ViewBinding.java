/*
 * Binds the bill tab fragment's four views by id on construction and clears those fields on
 * unbind, which may happen only once.
 */
package com.galvador.wallet.ui.history.bill;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class BillTabFragment_ViewBinding implements Unbinder {
  private BillTabFragment target;

  public BillTabFragment_ViewBinding(BillTabFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bill_tab_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.bill_tab_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.bill_tab_empty, "field 'emptyTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.bill_tab_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BillTabFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.progressBar = null;
  }
}
