/*
 * Adds the extra-data screen's loading status view to the base form binding. It binds after the
 * base and clears before it.
 */
package com.galvador.wallet.ui.payment.addExtraData;

import android.view.View;

import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.StatusView;

public class AddExtraDataActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private AddExtraDataActivity target;

  public AddExtraDataActivity_ViewBinding(AddExtraDataActivity target, View view) {
    super(target, view);
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(view, R.id.loading, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    AddExtraDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;

    // The base fields are cleared only after this class's own field, and only on the first unbind.
    super.unbind();
  }
}
