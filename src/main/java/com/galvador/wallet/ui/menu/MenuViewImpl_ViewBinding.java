/*
 * Supplies MenuViewImpl's rootLayout and menuScroll fields from the inflated view_menu layout, so
 * they are set before MenuViewImpl adds rows to rootLayout; unbind nulls them and may run only
 * once.
 */
package com.galvador.wallet.ui.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MenuViewImpl_ViewBinding implements Unbinder {
  private MenuViewImpl target;

  public MenuViewImpl_ViewBinding(MenuViewImpl target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or holds a view of a different type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_menu, "field 'rootLayout'", LinearLayout.class);
    target.menuScroll = Utils.findRequiredViewAsType(source, R.id.scroll_menu, "field 'menuScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MenuViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.menuScroll = null;
  }
}
