/*
 * Assigns ItemViewHolder's view fields from the card layout by id and clears them on unbind. Each
 * lookup is typed, and a missing id or wrong view type makes construction throw.
 */
package com.galvador.wallet.ui.history.activity.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so a second unbind throws.
   */
  private ItemViewHolder target;

  public ItemViewHolder_ViewBinding(ItemViewHolder target, View source) {
    this.target = target;

    target.subtitle = Utils.findRequiredViewAsType(source, R.id.user_activity_subtitle, "field 'subtitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.user_activity_description, "field 'description'", TextView.class);
    target.subDescription = Utils.findRequiredViewAsType(source, R.id.user_activity_sub_description, "field 'subDescription'", TextView.class);
    target.setUpTitle = Utils.findRequiredViewAsType(source, R.id.user_activity_set_up_title, "field 'setUpTitle'", TextView.class);
    target.callChargeTitle = Utils.findRequiredViewAsType(source, R.id.user_activity_call_charge_title, "field 'callChargeTitle'", TextView.class);
    // container is looked up as a ViewGroup because ItemViewHolder adds and removes child rows in
    // it.
    target.container = Utils.findRequiredViewAsType(source, R.id.user_activity_container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the card's views.
    target.subtitle = null;
    target.description = null;
    target.subDescription = null;
    target.setUpTitle = null;
    target.callChargeTitle = null;
    target.container = null;
  }
}
