/*
 * Binds SubItemViewHolder's account TextView by id and clears it on unbind; a missing or mistyped
 * view makes the constructor throw, and unbinding twice throws IllegalStateException.
 */
package com.galvador.wallet.ui.history.activity.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class SubItemViewHolder_ViewBinding implements Unbinder {
  private SubItemViewHolder target;

  public SubItemViewHolder_ViewBinding(SubItemViewHolder target, View source) {
    this.target = target;

    target.account = Utils.findRequiredViewAsType(source, R.id.user_activity_account, "field 'account'", TextView.class);
  }

  @Override
  public void unbind() {
    SubItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account = null;
  }
}
