/*
 * Binds a DividerItemViewHolder's divider field to the separator view in its row and clears it
 * again on unbind; no click handling is attached.
 */
package com.galvador.wallet.ui.menu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public final class MenuViewImpl$DividerItemViewHolder_ViewBinding implements Unbinder {
  private MenuViewImpl.DividerItemViewHolder target;

  public MenuViewImpl$DividerItemViewHolder_ViewBinding(MenuViewImpl.DividerItemViewHolder target,
      View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.separator, "field 'divider'");
  }

  @Override
  public void unbind() {
    MenuViewImpl.DividerItemViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
  }
}
