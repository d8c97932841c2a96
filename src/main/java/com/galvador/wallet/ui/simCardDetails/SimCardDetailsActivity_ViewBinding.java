/*
 * Connects a SimCardDetailsActivity to its layout with ButterKnife. It first runs the base
 * activity binding. It then finds the SIM card view and two text rows by resource id, stores them
 * in the activity's fields, and routes clicks on both rows to the activity's handlers. unbind
 * undoes this in reverse: it clears this class's fields and listeners, then calls the base unbind.
 * It may run only once.
 */
package com.galvador.wallet.ui.simCardDetails;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity_ViewBinding;
import com.galvador.wallet.ui.view.SimView;

public final class SimCardDetailsActivity_ViewBinding extends BaseWalletActivity_ViewBinding {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private SimCardDetailsActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view that received it.
     */
    private View viewDelink;

    private View viewComPrefs;

    public SimCardDetailsActivity_ViewBinding(final SimCardDetailsActivity target, View source) {
        // The base binding runs first, so the activity's inherited fields are bound before its
        // own.
        super(target, source);

        this.target = target;

        target.simCardView = Utils.findRequiredViewAsType(source, R.id.sim_card_view, "field 'simCardView'", SimView.class);
        View view;
        // One lookup serves both the field and the click handler, and the description names both,
        // so a missing id reports which binding failed.
        view = Utils.findRequiredView(source, R.id.sim_card_details_delink, "field 'delinkView' and method 'onDelinkClicked'");
        target.delinkView = Utils.castView(view, R.id.sim_card_details_delink, "field 'delinkView'", TextView.class);
        viewDelink = view;
        // The debouncing listener ignores a click that arrives before the previous click's
        // re-enable has run, so rapid taps do not call onDelinkClicked repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelinkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sim_card_details_communication_preferences, "field 'comPrefsView' and method 'onCommunicationPreferencesClicked'");
        target.comPrefsView = Utils.castView(view, R.id.sim_card_details_communication_preferences, "field 'comPrefsView'", TextView.class);
        viewComPrefs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommunicationPreferencesClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SimCardDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind stop at the check above and throw.
        this.target = null;

        target.simCardView = null;
        target.delinkView = null;
        target.comPrefsView = null;

        // Removing the listener drops the anonymous class that captures the activity, so the view
        // no longer references it.
        viewDelink.setOnClickListener(null);
        viewDelink = null;
        viewComPrefs.setOnClickListener(null);
        viewComPrefs = null;

        // Base bindings are cleared last, mirroring the constructor's order.
        super.unbind();
    }
}
