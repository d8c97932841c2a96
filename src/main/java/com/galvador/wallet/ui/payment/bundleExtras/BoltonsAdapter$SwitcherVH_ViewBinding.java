/*
 * Fills the five views of a bolton switcher row into the view holder's fields, so onBindViewHolder
 * can write the title, description, price and switch state without further lookups. No listeners
 * are attached here, because the adapter sets the switch listener on every bind. For that reason
 * unbind only clears fields, and a second unbind throws because target is already null.
 */
package com.galvador.wallet.ui.payment.bundleExtras;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceSwitch;
import com.galvador.wallet.R;

public class BoltonsAdapter$SwitcherVH_ViewBinding implements Unbinder {

    private BoltonsAdapter.SwitcherVH target;

    public BoltonsAdapter$SwitcherVH_ViewBinding(BoltonsAdapter.SwitcherVH vh, View view) {
        target = vh;
        vh.root = Utils.findRequiredView(view, R.id.item_configurator_switcher_root, "field 'root'");
        vh.title = Utils.findRequiredViewAsType(view, R.id.item_configurator_switcher_title, "field 'title'", TextView.class);
        vh.description = Utils.findRequiredViewAsType(view, R.id.item_configurator_switcher_description, "field 'description'", TextView.class);
        vh.price = Utils.findRequiredViewAsType(view, R.id.item_configurator_switcher_price, "field 'price'", TextView.class);
        vh.switcher = Utils.findRequiredViewAsType(view, R.id.item_configurator_switcher_switch, "field 'switcher'", TypefaceSwitch.class);
    }

    @Override
    public void unbind() {
        BoltonsAdapter.SwitcherVH vh = this.target;
        if (vh == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        vh.root = null;
        vh.title = null;
        vh.description = null;
        vh.price = null;
        vh.switcher = null;
    }
}
