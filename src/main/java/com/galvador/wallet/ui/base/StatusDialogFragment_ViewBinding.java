/*
 * Binds the required status view into StatusDialogFragment and clears it on unbind.
 */
package com.galvador.wallet.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.StatusView;

public class StatusDialogFragment_ViewBinding implements Unbinder {
  private StatusDialogFragment fragment;

  public StatusDialogFragment_ViewBinding(StatusDialogFragment fragment, View view) {
    this.fragment = fragment;

    // Required lookup: a layout from getLayoutId without R.id.status_view throws here.
    fragment.statusView = Utils.findRequiredViewAsType(view, R.id.status_view, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    StatusDialogFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Nulling the reference first makes a second unbind throw.
      this.fragment = null;

      fragment.statusView = null;
    }
  }
}
