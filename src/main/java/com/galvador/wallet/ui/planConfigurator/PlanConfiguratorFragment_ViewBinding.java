/*
 * Looks up the thirteen views the plan configurator fragment uses in its inflated layout and
 * writes them into the fragment's fields. It fails at once if any view is missing or has the wrong
 * type. It attaches no click listeners, because the fragment sets its own in onActivityCreated,
 * and it has no base binding to chain to. unbind nulls the same thirteen fields and throws if
 * called a second time.
 */
package com.galvador.wallet.ui.planConfigurator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.ItemPlanSectionView;
import com.galvador.wallet.ui.view.ProgressView;

public class PlanConfiguratorFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; it serves as the marker that the bindings were already cleared.
     */
    private PlanConfiguratorFragment target;

    public PlanConfiguratorFragment_ViewBinding(final PlanConfiguratorFragment target, View source) {
        this.target = target;

        target.plansSection = Utils.findRequiredViewAsType(source, R.id.configurator_data_section, "field 'plansSection'", ItemPlanSectionView.class);
        target.callsSection = Utils.findRequiredViewAsType(source, R.id.configurator_calls_section, "field 'callsSection'", ItemPlanSectionView.class);
        target.durationsSection = Utils.findRequiredViewAsType(source, R.id.configurator_duration_section, "field 'durationsSection'", ItemPlanSectionView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.plan_configurator_progress_view, "field 'progressView'", ProgressView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.configurator_price_text_view, "field 'priceTextView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.configurator_plan_content, "field 'contentView'", NestedScrollView.class);
        // priceContainer and aboutSimOnly are bound as plain views, without a cast.
        target.priceContainer = Utils.findRequiredView(source, R.id.configurator_price_container, "field 'priceContainer'");
        target.errorView = Utils.findRequiredViewAsType(source, R.id.configurator_error_frame_layout, "field 'errorView'", ViewGroup.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.configurator_switch_button, "field 'switchButton'", TypefaceButton.class);
        target.activationFeeTextView = Utils.findRequiredViewAsType(source, R.id.configurator_activation_fee_text_view, "field 'activationFeeTextView'", TextView.class);
        target.havePromoView = Utils.findRequiredViewAsType(source, R.id.configurator_have_promo, "field 'havePromoView'", TypefaceTextView.class);
        target.promoDescriptionView = Utils.findRequiredViewAsType(source, R.id.configurator_promo_description, "field 'promoDescriptionView'", TypefaceTextView.class);
        target.aboutSimOnly = Utils.findRequiredView(source, R.id.configurator_plan_about_sim_only, "field 'aboutSimOnly'");
    }

    @Override
    public void unbind() {
        PlanConfiguratorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before the fields makes any later unbind throw above rather than run
        // twice.
        this.target = null;

        target.plansSection = null;
        target.callsSection = null;
        target.durationsSection = null;
        target.progressView = null;
        target.priceTextView = null;
        target.contentView = null;
        target.priceContainer = null;
        target.errorView = null;
        target.switchButton = null;
        target.activationFeeTextView = null;
        target.havePromoView = null;
        target.promoDescriptionView = null;
        // Only the field references are dropped; listeners the fragment attached remain on the
        // views themselves.
        target.aboutSimOnly = null;
    }
}
