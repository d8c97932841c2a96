/*
 * Binds the name, expiry and amount text views of a RewardView from ids prefixed view_reward, and
 * nulls them on unbind. Unlike BundleView's amount, this amount is a TextView, and the lookup
 * throws if the view found is of another type.
 */
package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class RewardView_ViewBinding implements Unbinder {
    private RewardView target;

    public RewardView_ViewBinding(RewardView target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.view_reward_name, "field 'name'", TextView.class);
        target.expiration = Utils.findRequiredViewAsType(source, R.id.view_reward_expires, "field 'expiration'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.view_reward_amount, "field 'amount'", TextView.class);
    }

    @Override
    public void unbind() {
        RewardView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name = null;
        target.expiration = null;
        target.amount = null;
    }
}
