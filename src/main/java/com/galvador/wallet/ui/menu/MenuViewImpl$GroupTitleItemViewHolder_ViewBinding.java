/*
 * Fills the groupTitle field of a GroupTitleItemViewHolder from the row's header view, which must
 * be a TextView, and nulls the field again on unbind.
 */
package com.galvador.wallet.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public final class MenuViewImpl$GroupTitleItemViewHolder_ViewBinding implements Unbinder {
  private MenuViewImpl.GroupTitleItemViewHolder target;

  public MenuViewImpl$GroupTitleItemViewHolder_ViewBinding(
      MenuViewImpl.GroupTitleItemViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a TextView.
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.nav_additional_group_header, "field 'groupTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuViewImpl.GroupTitleItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTitle = null;
  }
}
