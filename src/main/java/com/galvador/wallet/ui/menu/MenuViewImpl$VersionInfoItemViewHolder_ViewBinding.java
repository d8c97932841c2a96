/*
 * Stores the row's version TextView in a VersionInfoItemViewHolder and releases it on unbind; the
 * lookup throws if the id is absent or the view is not a TextView.
 */
package com.galvador.wallet.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public final class MenuViewImpl$VersionInfoItemViewHolder_ViewBinding implements Unbinder {
  private MenuViewImpl.VersionInfoItemViewHolder target;

  public MenuViewImpl$VersionInfoItemViewHolder_ViewBinding(
      MenuViewImpl.VersionInfoItemViewHolder target, View source) {
    this.target = target;

    target.version = Utils.findRequiredViewAsType(source, R.id.nav_app_version, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuViewImpl.VersionInfoItemViewHolder target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
  }
}
