/*
 * Connects an ActionItemViewHolder to its inflated row. The constructor finds the required
 * menu_action view, stores it as the holder's text field and routes its clicks to
 * onActionItemClicked. unbind undoes both, and may run only once.
 */
package com.galvador.wallet.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public final class MenuViewImpl$ActionItemViewHolder_ViewBinding implements Unbinder {
  private MenuViewImpl.ActionItemViewHolder target;

  private View clickedView;

  public MenuViewImpl$ActionItemViewHolder_ViewBinding(MenuViewImpl.ActionItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One view serves as both the field and the click target, so it is looked up once and then
    // cast; a missing id makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.menu_action, "field 'textView' and method 'onActionItemClicked'");
    target.textView = Utils.castView(view, R.id.menu_action, "field 'textView'", TextView.class);
    clickedView = view;
    // The debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MenuViewImpl.ActionItemViewHolder target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
