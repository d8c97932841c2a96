/*
 * Wires `PlanUpgradeFragment` to its layout through ButterKnife's `Unbinder`. The constructor
 * looks up ten required views by id and assigns them to the fragment's fields. It also attaches
 * click listeners to the action button and the cancel text, which call the fragment's annotated
 * handlers. Those two views are kept in fields so that `unbind` can remove their listeners after
 * it nulls every fragment field. `unbind` can run once; a second call throws.
 */
package com.galvador.wallet.ui.planUpgrade;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.ItemPlanSectionView;
import com.galvador.wallet.ui.view.ProgressView;

public class PlanUpgradeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first `unbind`; a null here marks the bindings as
     * cleared.
     */
    private PlanUpgradeFragment target;

    /**
     * Kept only so `unbind` can detach the listener after the fragment's own field has been
     * nulled.
     */
    private View actionButtonView;

    private View cancelUpgradeView;

    /**
     * Each lookup throws if its id is missing from `source`, so construction either binds every
     * field or fails.
     */
    public PlanUpgradeFragment_ViewBinding(final PlanUpgradeFragment fragment, View source) {
        this.target = fragment;

        fragment.plansSection = Utils.findRequiredViewAsType(source, R.id.plan_upgrade_data_section, "field 'plansSection'", ItemPlanSectionView.class);
        fragment.durationsSection = Utils.findRequiredViewAsType(source, R.id.plan_upgrade_duration_section, "field 'durationsSection'", ItemPlanSectionView.class);
        fragment.progressView = Utils.findRequiredViewAsType(source, R.id.plan_upgrade_progress_view, "field 'progressView'", ProgressView.class);
        fragment.contentView = Utils.findRequiredViewAsType(source, R.id.plan_upgrade_content, "field 'contentView'", NestedScrollView.class);
        // `footerContainer` is typed as plain `View`, so no cast is needed.
        fragment.footerContainer = Utils.findRequiredView(source, R.id.plan_upgrade_footer_container, "field 'footerContainer'");
        fragment.errorView = Utils.findRequiredViewAsType(source, R.id.configurator_error_frame_layout, "field 'errorView'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.plan_upgrade_footer_action_button, "field 'actionButton' and method 'onActionButtonClicked'");
        // The lookup and cast are split because the same view also receives a listener; the cast
        // throws if the view is not a `TypefaceButton`.
        fragment.actionButton = Utils.castView(view, R.id.plan_upgrade_footer_action_button, "field 'actionButton'", TypefaceButton.class);
        actionButtonView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive before the first has
        // been handled, so one tap yields one `onActionButtonClicked`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onActionButtonClicked();
            }
        });
        // The message names both the field and the method, so a missing view is reported for both
        // bindings.
        view = Utils.findRequiredView(source, R.id.plan_upgrade_footer_cancel_upgrade_text_view, "field 'cancelUpgradeTextView' and method 'onCancelButtonClicked'");
        fragment.cancelUpgradeTextView = Utils.castView(view, R.id.plan_upgrade_footer_cancel_upgrade_text_view, "field 'cancelUpgradeTextView'", TypefaceTextView.class);
        cancelUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onCancelButtonClicked();
            }
        });
        fragment.footerTitleTextView = Utils.findRequiredViewAsType(source, R.id.plan_upgrade_footer_title_text_view, "field 'footerTitleTextView'", TypefaceTextView.class);
        fragment.footerDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.plan_upgrade_footer_description_text_view, "field 'footerDescriptionTextView'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        PlanUpgradeFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second `unbind` hits the check above instead of nulling
        // again.
        this.target = null;

        fragment.plansSection = null;
        fragment.durationsSection = null;
        fragment.progressView = null;
        fragment.contentView = null;
        fragment.footerContainer = null;
        fragment.errorView = null;
        fragment.actionButton = null;
        fragment.cancelUpgradeTextView = null;
        fragment.footerTitleTextView = null;
        fragment.footerDescriptionTextView = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable.
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
        cancelUpgradeView.setOnClickListener(null);
        cancelUpgradeView = null;
    }
}
