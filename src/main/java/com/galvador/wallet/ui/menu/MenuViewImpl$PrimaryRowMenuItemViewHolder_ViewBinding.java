/*
 * Wires a PrimaryRowMenuItemViewHolder to its row. Two icon ImageViews and two TextViews become
 * holder fields, and clicks on the row's root view call onPrimaryItemClicked. unbind clears the
 * fields and detaches the click listener, and throws if called a second time.
 */
package com.galvador.wallet.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public final class MenuViewImpl$PrimaryRowMenuItemViewHolder_ViewBinding implements Unbinder {
  private MenuViewImpl.PrimaryRowMenuItemViewHolder target;

  private View clickedView;

  public MenuViewImpl$PrimaryRowMenuItemViewHolder_ViewBinding(
      MenuViewImpl.PrimaryRowMenuItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.icLeft = Utils.findRequiredViewAsType(source, R.id.ic_primary_left, "field 'icLeft'", ImageView.class);
    target.icRight = Utils.findRequiredViewAsType(source, R.id.ic_primary_right, "field 'icRight'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.primary_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.primary_subtitle, "field 'subTitle'", TextView.class);
    // The root is needed only for its click listener, so it gets no field; clickedView keeps it so
    // that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.primary_root, "method 'onPrimaryItemClicked'");
    clickedView = view;
    // Clicks anywhere on the root, not just on the title, select the item, and repeat clicks in
    // quick succession are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MenuViewImpl.PrimaryRowMenuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icLeft = null;
    target.icRight = null;
    target.title = null;
    target.subTitle = null;

    // Removing the listener drops the view's reference back to the holder.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
