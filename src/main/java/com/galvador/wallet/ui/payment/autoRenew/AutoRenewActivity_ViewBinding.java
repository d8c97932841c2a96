/*
 * Adds the auto-renew screen's recycler view to the base form binding. It is looked up in the same
 * view after the base bindings are made.
 */
package com.galvador.wallet.ui.payment.autoRenew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class AutoRenewActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private AutoRenewActivity target;

  public AutoRenewActivity_ViewBinding(AutoRenewActivity target, View view) {
    super(target, view);
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AutoRenewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    // Clears the base bindings after the recycler field; a repeated unbind throws before reaching
    // here.
    super.unbind();
  }
}
