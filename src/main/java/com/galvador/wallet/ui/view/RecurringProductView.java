/*
 * Displays one auto-pay option, either auto top-up or auto-renew, as a title, an HTML description,
 * a switch and an edit button. setAutoPayConfig must run before any tap or switch change, because
 * both handlers read the stored config. The AutoPayListener hears about a setting change when a
 * config is applied and on every switch change, and it hears about top-up edit taps.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.payment.AutoTopUpOptions;

import util.BalanceFormatter;

import databinding.RecurringProductViewBinding;

import paymentinfo.AutoPayConfig;

public class RecurringProductView extends FrameLayout {

    private RecurringProductViewBinding binding;
    private AutoPayConfig autoPayConfig;
    private AutoPayListener listener;

    /**
     * The top-up text needs both options and currency, and it formats threshold, amount and limit
     * in that currency. For auto-renew the checks run in order: already enabled, then editable,
     * then enabled. So an editable config gets the off text even when it is enabled. Any other
     * case yields an empty description.
     */
    private String buildDescription(AutoPayConfig autoPayConfig) {
        Resources resources = getContext().getResources();
        if (autoPayConfig.isAutoTopUp() && (autoPayConfig.getTopUpOptions() != null) && (autoPayConfig.getCurrency() != null)) {
            AutoTopUpOptions options = autoPayConfig.getTopUpOptions();
            return  resources.getString(
                            R.string.auto_top_up_description,
                            BalanceFormatter.format(getContext(), options.getThreshold(), autoPayConfig.getCurrency()),
                            BalanceFormatter.format(getContext(), options.getAmount(), autoPayConfig.getCurrency()),
                            BalanceFormatter.format(getContext(), options.getLimit(), autoPayConfig.getCurrency()));
        } else if (autoPayConfig.isAutoRenew()) {
            if (autoPayConfig.isAlreadyEnabled()) {
                return resources.getString(R.string.auto_renew_description_already_enabled);
            } else if (autoPayConfig.isEditable()) {
                return resources.getString(R.string.auto_renew_description_off);
            } else if (autoPayConfig.isEnabled()) {
                return resources.getString(R.string.auto_renew_description_on);
            }
        }
        return "";
    }

    private void initViews() {
        binding = RecurringProductViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Handlers are attached once here; both read autoPayConfig when they run.
        binding.editTopUpButton.setOnClickListener(this::onTopUpClicked);
        binding.autoPaySwitch.setOnCheckedChangeListener(this::onAutoRenewChanged);
    }

    private void onTopUpClicked(View v) {
        if (listener != null) {
            listener.onTopUpRequested(autoPayConfig.getTopUpOptions());
        }
    }

    /**
     * The title colour follows the new switch state, and the description is rebuilt from the
     * stored config.
     */
    private void onAutoRenewChanged(CompoundButton buttonView, boolean isChecked) {
        updateTitleColor(isChecked);
        updateDescription(autoPayConfig);
        if (listener != null) {
            listener.onAutoPayChanged(isChecked, autoPayConfig.getTopUpOptions());
        }
    }

    /**
     * A null or invisible config leaves the previous text. Html.fromHtml lets the string resources
     * carry markup.
     */
    private void updateDescription(AutoPayConfig autoPayConfig) {
        if ((autoPayConfig != null) && autoPayConfig.isVisible()) {
            Spanned description = Html.fromHtml(buildDescription(autoPayConfig));
            binding.description.setText(description);
        }
    }

    private void updateTitleColor(boolean isChecked) {
        binding.title.setTextColor(ContextCompat.getColor(
                binding.title.getContext(),
                isChecked ? R.color.primary : R.color.text_secondary));
    }

    /**
     * The config must be non-null. setChecked runs onAutoRenewChanged when the checked state
     * changes, and that already notifies the listener. The call at the end notifies it again in
     * every case, so the listener can hear the same value twice.
     */
    public void setAutoPayConfig(AutoPayConfig autoPayConfig) {
        this.autoPayConfig = autoPayConfig;

        binding.title.setText(autoPayConfig.isAutoTopUp()
                ? R.string.main_auto_top_up_label
                : R.string.main_auto_renew_label);
        updateTitleColor(autoPayConfig.isEnabled());
        updateDescription(autoPayConfig);

        binding.autoPaySwitch.setChecked(autoPayConfig.isEnabled());
        binding.getRoot().setEnabled(autoPayConfig.isEditable());
        binding.autoPaySwitch.setEnabled(autoPayConfig.isEditable());

        binding.editableIndicator.setVisibility(autoPayConfig.isEditable() ? View.VISIBLE : View.GONE);
        binding.editTopUpButton.setVisibility(
                (autoPayConfig.isEditable() && autoPayConfig.isAutoTopUp())
                        ? View.VISIBLE
                        : View.GONE);

        if (listener != null) {
            listener.onAutoPayChanged(autoPayConfig.isEnabled(), autoPayConfig.getTopUpOptions());
        }
    }

    public void setListener(AutoPayListener listener) {
        this.listener = listener;
    }

    public RecurringProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecurringProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public interface AutoPayListener {
        void onTopUpRequested(AutoTopUpOptions autoTopUpOptions);
        void onAutoPayChanged(boolean enabled, AutoTopUpOptions autoTopUpOptions);
    }
}
