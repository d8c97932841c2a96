/*
 * Binds the long-list container's listView to the sticky-header list view found under a root view,
 * and clears it on unbind. The constructor throws if that view is missing or is not a
 * sticky-header list view. A second unbind throws IllegalStateException.
 */
package com.galvador.wallet.ui.selectCountry;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SelectCountryActivity$LongListContainer_ViewBinding implements Unbinder {
  private SelectCountryActivity.LongListContainer target;

  public SelectCountryActivity$LongListContainer_ViewBinding(SelectCountryActivity.LongListContainer target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.country_selector_list, "field 'listView'", StickyListHeadersListView.class);
  }

  @Override
  public void unbind() {
    SelectCountryActivity.LongListContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
