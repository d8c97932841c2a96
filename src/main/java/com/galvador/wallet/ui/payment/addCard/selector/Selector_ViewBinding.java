/*
 * Binds the selector's search field and list view from its layout into the target's fields, and
 * unbind sets them back to null. Each lookup throws if the id is missing or the view has another
 * type.
 */
package com.galvador.wallet.ui.payment.addCard.selector;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class Selector_ViewBinding implements Unbinder {
  private Selector target;

  public Selector_ViewBinding(Selector target, View source) {
    this.target = target;

    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.selector_search, "field 'searchEditText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selector_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Selector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeat call fails at the check above.
    this.target = null;

    target.searchEditText = null;
    target.recyclerView = null;
  }
}
