/*
 * Renders an auto-renew subscription card from an AutoRenewState and the list of pending
 * auto-renew requests, and forwards taps to a Listener. The constructor inflates the layout, wires
 * three tap targets and injects the date, pricing and resource providers. bind stores the state
 * and then runs a fixed series of helpers, each showing or hiding its own section and divider and
 * filling its text. The pricing section also reads the injected providers. Discount detail rows
 * are reused between binds, and each row carries its RenewDetailRowHolder as the view tag.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galvador.android.payments.api.PaymentPlan;
import com.galvador.android.payments.api.RenewalDiscount;
import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;

import autorenew.AutoRenewState;
import collections.CollectionUtils;
import config.ResourceProvider;

import com.galvador.wallet.util.DateFormatter;
import formatting.DateProvider;
import com.galvador.wallet.util.PriceFormatter;
import gk.SpanUtils;
import gk.TextSpan;

import java.util.List;

import javax.inject.Inject;

import databinding.ItemAutoRenewDetailBinding;
import databinding.ViewAutoRenewEntryBinding;

import pricing.AutoRenewPricing;
import pricing.PricingProvider;

import renewals.AutoRenewRequest;

import viewutils.ViewInflaterKt;

public class AutoRenewEntryView extends FrameLayout {

    public interface Listener {
        void onPlanSelected(PaymentPlan plan);
        void onRetryClicked();
        void onManageClicked();
    }

    @Inject
    DateProvider dateFormatter;

    @Inject
    PricingProvider pricingProvider;

    @Inject
    ResourceProvider resourceProvider;

    private ViewAutoRenewEntryBinding binding;
    private AutoRenewState state;
    private Listener listener;

    public AutoRenewEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRenewEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    /**
     * Injection runs after inflation but still inside the constructor, so the providers exist
     * before any bind call. Taps map as follows: the change-plan button calls onPlanSelected, the
     * auto-renew row calls onRetryClicked, and the pricing info button calls onManageClicked.
     */
    private void initBinding() {
        binding = ViewAutoRenewEntryBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.changePlanButton.setOnClickListener(this::onPlanClick);
        binding.autoRenewRow.setOnClickListener(this::onRetryClick);
        binding.pricingInfoButton.setOnClickListener(this::onManageClick);
        ((WalletApp)getContext().getApplicationContext()).getAppComponent()
                .getViewComponent()
                .inject(this);
    }

    /**
     * The holder is stored as the root's tag because bindDetailRows finds it through getTag on the
     * container's child. The local binding shadows the field, hence this.binding for the
     * container.
     */
    private void addDetailRow() {
        ItemAutoRenewDetailBinding binding = ItemAutoRenewDetailBinding.inflate(LayoutInflater.from(getContext()), this.binding.detailsContainer, false);
        RenewDetailRowHolder holder = new RenewDetailRowHolder(binding);
        binding.getRoot().setTag(holder);
        this.binding.detailsContainer.addView(binding.getRoot());
    }

    /**
     * Grows or trims the container to num rows and keeps the rows that already exist. Example: 5
     * rows with num 2 removes 3 rows starting at index 2, and 1 row with num 3 adds 2 rows.
     */
    private void setDetailRowCount(int num) {
        int childCount = binding.detailsContainer.getChildCount();
        if (childCount > num) {
            binding.detailsContainer.removeViews(num, childCount - num);
        } else if (childCount < num) {
            int toAdd = num - childCount;
            for (int i = 0; i < toAdd; i ++) {
                addDetailRow();
            }
        }
    }

    /**
     * Reads the state set by bind, so a tap needs bind to have run first.
     */
    private void onPlanClick(View view) {
        if (listener != null) {
            listener.onPlanSelected(state.getPlan());
        }
    }

    private void onRetryClick(View view) {
        if (listener != null) {
            listener.onRetryClicked();
        }
    }

    private void onManageClick(View view) {
        if (listener != null) {
            listener.onManageClicked();
        }
    }

    /**
     * Matches only an AutoRenewRequest whose plan id equals the current plan's product id. A
     * missing plan or product id never matches.
     */
    private boolean matchesCurrentPlan(Object object) {
        if (!(object instanceof AutoRenewRequest))
            return false;
        if (state.getPlan() != null && state.getPlan().getProductId() != null)
            return ((AutoRenewRequest) object).getPlanId().equals(state.getPlan().getProductId());
        return false;
    }

    /**
     * Discount section: the title shows the discount amount and the description shows the discount
     * price, each through its format string.
     */
    private void bindTrialState() {
        if (!state.hasDiscount()) {
            binding.discountSection.setVisibility(GONE);
            binding.discountDivider.setVisibility(GONE);
            return;
        }
        binding.discountSection.setVisibility(VISIBLE);
        binding.discountDivider.setVisibility(VISIBLE);
        binding.discountTitle.setText(getResources().getString(R.string.auto_renew_discount_title, state.getDiscountAmount()));
        binding.discountDescription.setText(new TextSpan(getResources().getString(R.string.auto_renew_discount_description, state.getDiscountPrice())));
    }

    /**
     * A null detail list yields zero rows. Otherwise row i is bound to detail i, which relies on
     * setDetailRowCount having made exactly that many children.
     */
    private void bindDetailRows() {
        List<RenewalDiscount> details = state.getDiscountDetails();
        setDetailRowCount(details == null ? 0 : state.getDiscountDetails().size());
        if (state.getDiscountDetails() != null) {
            for (int i = 0, size = state.getDiscountDetails().size(); i < size; i ++) {
                ((RenewDetailRowHolder)binding.detailsContainer.getChildAt(i).getTag()).bind(state.getDiscountDetails().get(i));
            }
        }
    }

    /**
     * Pricing section, hidden unless the state marks it visible. The title and description come
     * from the injected pricing, localized to the resource language, and a null text leaves the
     * view's earlier text in place. The disabled variant shows the info button, uses disabled text
     * styles and tints the icon secondary. The enabled variant hides the button and uses primary
     * styling.
     */
    private void bindDiscount() {
        if (!state.isPricingVisible()) {
            binding.pricingSection.setVisibility(GONE);
            binding.pricingDivider.setVisibility(GONE);
            return;
        }
        binding.pricingSection.setVisibility(VISIBLE);
        binding.pricingDivider.setVisibility(VISIBLE);
        AutoRenewPricing pricing = pricingProvider.getAutoRenewPricing();
        String language = resourceProvider.getLanguage();
        if (pricing.getTitle() != null) {
            binding.pricingTitle.setText(pricing.getTitle().localize(language, null));
        }
        if (state.isPricingDisabled()) {
            binding.pricingInfoButton.setVisibility(VISIBLE);
            SpanUtils.setTextAppearance(getContext(), binding.pricingTitle, R.style.Main_AutoRenew_Discount_Title_Disabled);
            SpanUtils.setTextAppearance(getContext(), binding.pricingDescription, R.style.Main_AutoRenew_Discount_Description_Disabled);
            binding.pricingIcon.setColorFilter(getResources().getColor(R.color.text_secondary));
            if (pricing.getDisabledDescription() != null) {
                binding.pricingDescription.setText(pricing.getDisabledDescription().localize(language, null));
            }
        } else {
            binding.pricingInfoButton.setVisibility(GONE);
            SpanUtils.setTextAppearance(getContext(), binding.pricingTitle, R.style.Main_AutoRenew_Discount_Title);
            SpanUtils.setTextAppearance(getContext(), binding.pricingDescription, R.style.Main_AutoRenew_Discount_Description);
            binding.pricingIcon.setColorFilter(getResources().getColor(R.color.text_primary));
            if (pricing.getDescription() != null) {
                binding.pricingDescription.setText(pricing.getDescription().localize(language, null));
            }
        }
    }

    private void bindBadge() {
        // Needs both the visible flag and non-null text, so a flagged badge without text stays
        // hidden.
        boolean haveDue = state.isBadgeVisible() && state.getBadgeText() != null;
        if (haveDue) {
            binding.badgeSection.setVisibility(VISIBLE);
            binding.badgeDivider.setVisibility(VISIBLE);
            binding.badgeText.setText(state.getBadgeText());
        } else {
            binding.badgeSection.setVisibility(GONE);
            binding.badgeDivider.setVisibility(GONE);
        }
    }

    private void bindPrice() {
        binding.priceText.setText(PriceFormatter.format(state.getPrice()));
        // The button and the arrow are always shown or hidden together.
        binding.changePlanButton.setVisibility(state.canChangePlan() ? VISIBLE : GONE);
        binding.changePlanArrow.setVisibility(state.canChangePlan() ? VISIBLE : GONE);
    }

    private void bindStatus() {
        binding.statusSection.setVisibility(state.hasStatus() ? VISIBLE : GONE);
        binding.statusDivider.setVisibility(state.hasStatus() ? VISIBLE : GONE);
        if (state.hasStatus()) {
            binding.statusText.setText(state.getStatusText());
        }
    }

    private void setUpRenewDetails(List<AutoRenewRequest> plans) {
        // The note follows editability, not availability, so it can show while the row is hidden.
        // When auto-renew is unavailable the method returns before touching the switch or the
        // titles, which keep their last values.
        binding.autoRenewRow.setVisibility(state.isAutoRenewAvailable() ? VISIBLE : GONE);
        binding.autoRenewDivider.setVisibility(state.isAutoRenewAvailable() ? VISIBLE : GONE);
        binding.autoRenewNote.setVisibility(state.isAutoRenewEditable() ? VISIBLE : GONE);

        if (!state.isAutoRenewAvailable())
            return;

        binding.autoRenewSwitch.setChecked(state.isAutoRenewEnabled());
        binding.autoRenewSwitch.setEnabled(state.isAutoRenewEditable());
        binding.autoRenewRow.setEnabled(state.isAutoRenewEditable());

        SpanUtils.setTextAppearance(getContext(), binding.autoRenewTitle, state.isAutoRenewEnabled() ? R.style.Main_AutoRenew_Title_Enabled : R.style.Main_AutoRenew_Title_Disabled);
        // A pending request for the current plan locks the title and the switch regardless of
        // editability, and adds a dash and a turning-on or turning-off suffix. A pending turn-off
        // also shows the switch unchecked before the change completes. Without a pending request
        // the title is re-enabled and reset to the default label.
        AutoRenewRequest plan = (AutoRenewRequest) CollectionUtils.find(plans, this::matchesCurrentPlan);
        if (plan != null) {
            binding.autoRenewTitle.setEnabled(false);
            binding.autoRenewSwitch.setEnabled(false);
            binding.autoRenewPendingText.setVisibility(VISIBLE);
            if (plan.isTurningOn()) {
                binding.autoRenewPendingText.setText(String.format("%s%s", getResources().getString(R.string.spaced_dash), getResources().getString(R.string.turning_on)));
            } else {
                binding.autoRenewSwitch.setChecked(false);
                binding.autoRenewPendingText.setText(String.format("%s%s", getResources().getString(R.string.spaced_dash), getResources().getString(R.string.turning_off)));
            }
        } else {
            binding.autoRenewTitle.setEnabled(true);
            binding.autoRenewTitle.setText(getResources().getString(R.string.main_auto_renew_label));
            binding.autoRenewPendingText.setVisibility(GONE);
        }
        // The hint shows the same status text as the status section.
        ViewInflaterKt.bindText(binding.autoRenewHint, state.getStatusText());
    }

    /**
     * state must be assigned before the helpers run, since they all read it. Each helper writes
     * only its own views, so each section depends only on the state and, for the renew row, on
     * activeAutoRenew.
     */
    public void bind(AutoRenewState state, List<AutoRenewRequest> activeAutoRenew) {
        this.state = state;

        bindPrice();
        setUpRenewDetails(activeAutoRenew);
        bindStatus();
        bindDiscount();
        bindTrialState();
        bindDetailRows();
        bindBadge();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    class RenewDetailRowHolder {
        private final ItemAutoRenewDetailBinding binding;

        RenewDetailRowHolder(ItemAutoRenewDetailBinding binding) {
            this.binding = binding;
        }

        /**
         * The title is set as given. The value is formatted as a date and placed into the discount
         * description string.
         */
        public void bind(RenewalDiscount detailRow) {
            binding.title.setText(detailRow.getTitle());
            binding.description.setText(new TextSpan(getResources().getString(R.string.auto_renew_discount_description, DateFormatter.formatDate(detailRow.getValue()))));
        }
    }
}
