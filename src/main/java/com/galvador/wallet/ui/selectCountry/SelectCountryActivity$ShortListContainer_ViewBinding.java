/*
 * Binds the short-list container's listView to a plain ListView under a root view, using the same
 * id as the long list, and clears it on unbind. The constructor throws if that view is absent or
 * of another type. Unbinding twice throws IllegalStateException.
 */
package com.galvador.wallet.ui.selectCountry;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class SelectCountryActivity$ShortListContainer_ViewBinding implements Unbinder {
  private SelectCountryActivity.ShortListContainer target;

  public SelectCountryActivity$ShortListContainer_ViewBinding(SelectCountryActivity.ShortListContainer target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.country_selector_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectCountryActivity.ShortListContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
