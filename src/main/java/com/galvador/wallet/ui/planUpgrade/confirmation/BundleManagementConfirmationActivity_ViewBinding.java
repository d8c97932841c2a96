/*
 * Binds `BundleManagementConfirmationActivity`'s message text, two checkboxes and two buttons, on
 * top of the bindings done by `BaseWalletActivity_ViewBinding`. The constructor calls super first,
 * then looks up each required view by id and sets click listeners that call the activity's
 * handlers. Both checkboxes route to the same `onCheckBoxClicked`. `unbind` nulls this class's
 * fields, removes the four listeners and then calls `super.unbind()`, so the base bindings are
 * released last. A repeated call throws.
 */
package com.galvador.wallet.ui.planUpgrade.confirmation;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity_ViewBinding;

public class BundleManagementConfirmationActivity_ViewBinding extends BaseWalletActivity_ViewBinding {
    /**
     * This subclass keeps its own typed reference to the target, separate from whatever the base
     * binding holds, and nulls it in its own `unbind`.
     */
    private BundleManagementConfirmationActivity target;

    /**
     * The four views below are retained only so `unbind` can remove their listeners.
     */
    private View checkboxOneView;

    private View checkboxTwoView;

    private View primaryButtonView;

    private View secondaryButtonView;

    public BundleManagementConfirmationActivity_ViewBinding(final BundleManagementConfirmationActivity activity, View source) {
        // The base binding runs before any field of this subclass is assigned.
        super(activity, source);

        this.target = activity;

        activity.message = Utils.findRequiredViewAsType(source, R.id.bundle_management_confirmation_message, "field 'message'", TypefaceTextView.class);
        View view;
        // Like the other lookups, this throws if the id is absent, and `castView` throws if the
        // view is not an `AppCompatCheckBox`.
        view = Utils.findRequiredView(source, R.id.bundle_management_confirmation_checkbox_one, "field 'checkboxOne' and method 'onCheckBoxClicked'");
        activity.checkboxOne = Utils.castView(view, R.id.bundle_management_confirmation_checkbox_one, "field 'checkboxOne'", AppCompatCheckBox.class);
        checkboxOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both checkboxes invoke this same no-argument handler, so the activity cannot
                // tell from the call which box was clicked and has to read both fields.
                activity.onCheckBoxClicked();
            }
        });
        // The second checkbox repeats the first's pattern with its own id and field.
        view = Utils.findRequiredView(source, R.id.bundle_management_confirmation_checkbox_two, "field 'checkboxTwo' and method 'onCheckBoxClicked'");
        activity.checkboxTwo = Utils.castView(view, R.id.bundle_management_confirmation_checkbox_two, "field 'checkboxTwo'", AppCompatCheckBox.class);
        checkboxTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onCheckBoxClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bundle_management_confirmation_primary_button, "field 'primaryButton' and method 'onPrimaryButtonClicked'");
        activity.primaryButton = Utils.castView(view, R.id.bundle_management_confirmation_primary_button, "field 'primaryButton'", TypefaceButton.class);
        primaryButtonView = view;
        // Debounced like the others, so a fast double tap on the primary button calls
        // `onPrimaryButtonClicked` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onPrimaryButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bundle_management_confirmation_secondary_button, "field 'secondaryButton' and method 'onSecondaryButtonClicked'");
        activity.secondaryButton = Utils.castView(view, R.id.bundle_management_confirmation_secondary_button, "field 'secondaryButton'", TypefaceButton.class);
        secondaryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onSecondaryButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BundleManagementConfirmationActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before anything else, so a second `unbind` throws at the check above before the
        // listener views, already null, are touched.
        this.target = null;

        activity.message = null;
        activity.checkboxOne = null;
        activity.checkboxTwo = null;
        activity.primaryButton = null;
        activity.secondaryButton = null;

        // Each captured-activity listener is removed before its view reference is dropped.
        checkboxOneView.setOnClickListener(null);
        checkboxOneView = null;
        checkboxTwoView.setOnClickListener(null);
        checkboxTwoView = null;
        primaryButtonView.setOnClickListener(null);
        primaryButtonView = null;
        secondaryButtonView.setOnClickListener(null);
        secondaryButtonView = null;

        // Called last, after this subclass's fields are released, mirroring the constructor where
        // super binds first.
        super.unbind();
    }
}
