/*
 * Binds a SecondRowMenuItemViewHolder. Its secondary_title TextView is both the holder's title
 * field and the click target that calls onSecondaryItemClicked. unbind clears both and rejects a
 * second call.
 */
package com.galvador.wallet.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public final class MenuViewImpl$SecondRowMenuItemViewHolder_ViewBinding implements Unbinder {
  private MenuViewImpl.SecondRowMenuItemViewHolder target;

  private View clickedView;

  public MenuViewImpl$SecondRowMenuItemViewHolder_ViewBinding(
      MenuViewImpl.SecondRowMenuItemViewHolder target, View source) {
    this.target = target;

    View view;
    // The title itself is the tap area, so one lookup feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.secondary_title, "field 'title' and method 'onSecondaryItemClicked'");
    target.title = Utils.castView(view, R.id.secondary_title, "field 'title'", TextView.class);
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MenuViewImpl.SecondRowMenuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removing the listener drops the view's reference to the holder.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
