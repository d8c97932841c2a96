/*
 * Connects the payment tab fragment's four view fields to views found by id in a given root, and
 * clears them again in unbind. ButterKnife's required-view lookups fail when an id is missing or
 * its view has another type.
 */
package com.galvador.wallet.ui.history.payment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class PaymentTabFragment_ViewBinding implements Unbinder {
   private PaymentTabFragment target;

   public PaymentTabFragment_ViewBinding(PaymentTabFragment target, View source) {
      this.target = target;
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.payment_tab_recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.payment_tab_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
      target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.payment_tab_empty, "field 'emptyTextView'", TextView.class);
      target.progressBar = Utils.findRequiredViewAsType(source, R.id.payment_tab_progress, "field 'progressBar'", ProgressBar.class);
   }

   @Override
   public void unbind() {
      PaymentTabFragment target = this.target;
      // target is nulled first, so a second unbind throws instead of passing silently; unbind runs
      // at most once per binding.
      if(target != null) {
         this.target = null;
         target.recyclerView = null;
         target.refreshLayout = null;
         target.emptyTextView = null;
         target.progressBar = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
