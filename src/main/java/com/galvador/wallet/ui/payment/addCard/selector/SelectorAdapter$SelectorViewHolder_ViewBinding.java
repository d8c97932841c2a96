/*
 * Looks up a selector row's root layout and title text in its inflated view and assigns them to
 * the holder's fields. Unbind clears both fields and may run only once.
 */
package com.galvador.wallet.ui.payment.addCard.selector;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class SelectorAdapter$SelectorViewHolder_ViewBinding implements Unbinder {
  private SelectorAdapter.SelectorViewHolder target;

  public SelectorAdapter$SelectorViewHolder_ViewBinding(SelectorAdapter.SelectorViewHolder target,
      View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectorAdapter.SelectorViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.titleText = null;
  }
}
