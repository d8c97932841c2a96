/*
 * Fills one charge-history card from a ChargeEvent: title, optional subtitle, a description from
 * ChargeUtils, an icon, a right-side amount, and a list of per-account child rows. bind picks the
 * title and subtitle by event type, using the contact name found for the destination and the
 * premium provider when one exists with a total amount. The sub-description and set-up and call
 * charge rows appear only for premium events on an international list, and the right amount only
 * on international lists. Child rows are inflated on demand into container and reused across
 * binds, each keeping its SubItemViewHolder in the view tag.
 */
package com.galvador.wallet.ui.history.activity.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.android.ui.views.TypefaceUtils;
import com.galvador.wallet.R;
import com.galvador.wallet.api.model.ChargeEvent;
import com.galvador.wallet.api.model.Money;
import com.galvador.wallet.charges.ChargeUtils;
import com.galvador.wallet.contacts.ContactNames;
import com.galvador.wallet.ui.history.format.CurrencyFormatter;
import com.galvador.wallet.ui.view.BaseCardView;
import com.galvador.wallet.ui.view.CurrencyIconDrawable;
import com.galvador.wallet.util.FormattedText;
import com.galvador.wallet.util.MessageFormatter;

import java.util.Collections;
import java.util.regex.Pattern;
import util.PhoneFormatter;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * The item view itself, cast in the constructor, so the layout root must be a BaseCardView.
     */
    private BaseCardView card;
    private Context context;
    @BindView(R.id.user_activity_subtitle)
    TextView subtitle;
    @BindView(R.id.user_activity_description)
    TextView description;
    @BindView(R.id.user_activity_sub_description)
    TextView subDescription;
    @BindView(R.id.user_activity_set_up_title)
    TextView setUpTitle;
    @BindView(R.id.user_activity_call_charge_title)
    TextView callChargeTitle;
    @BindView(R.id.user_activity_container)
    ViewGroup container;

    /**
     * countryCode selects the phone format and the currency symbol for type 7; numberPrefix
     * decides between the domestic and international call icon.
     */
    private String countryCode;
    private String numberPrefix;

    public ItemViewHolder(View itemView, String countryCode, String numberPrefix) {
        super(itemView);
        this.card = (BaseCardView) itemView;
        this.context = itemView.getContext();
        this.countryCode = countryCode;
        this.numberPrefix = numberPrefix;

        ButterKnife.bind(this, itemView);
    }

    public void bind(ChargeEvent chargeEvent, boolean isInternational, CurrencyFormatter formatter, ContactNames contactNames) {
        String mainDescription, subtitleText, subDescriptionText;
        boolean hasPremiumRate = false;

        subtitleText = null;
        subDescriptionText = null;
        mainDescription = null;

        // An event counts as premium only with a non-empty provider and a non-null total amount;
        // either one alone leaves hasPremiumRate false.
        if (!TextUtils.isEmpty(chargeEvent.getPremiumProvider()) && chargeEvent.getTotalAmount() != null) {
            hasPremiumRate = true;
        }

        switch (chargeEvent.getType()) {
            case 1:
                // Lookup and formatting use the destination with "+" prepended, e.g. 123456
                // becomes +123456.
                String phoneNumber = "+" + chargeEvent.getDestination();
                String contactName = contactNames.find(phoneNumber).getDisplayName();
                // Only all-digit destinations are passed to PhoneFormatter; a null destination is
                // treated as digits too, while one with any other character stays as raw
                // "+"-prefixed text.
                boolean isDigit =
                        chargeEvent.getDestination() == null || Pattern.matches("\\d+", chargeEvent.getDestination());

                if (isDigit) {
                    phoneNumber = PhoneFormatter.format(phoneNumber, countryCode);
                }

                // Premium: the provider is the title and the contact name, or the number when
                // there is none, becomes the sub-description. Otherwise a known contact is the
                // title with the number as subtitle, and an unknown one leaves the number as the
                // title.
                if (hasPremiumRate) {
                    mainDescription = chargeEvent.getPremiumProvider();
                    subDescriptionText = TextUtils.isEmpty(contactName) ? phoneNumber : contactName;
                } else if (!TextUtils.isEmpty(contactName)) {
                    subtitleText = phoneNumber;
                    mainDescription = contactName;
                } else {
                    mainDescription = phoneNumber;
                }
                break;
            case 3:
                if (TextUtils.isEmpty(chargeEvent.getDescription())) {
                    // With no description, data events fall back to a fixed data-usage string,
                    // using the roaming variant when isRoaming is true.
                    mainDescription = card.getContext()
                            .getString(chargeEvent.isRoaming() ? R.string.charges_history_data_usage_roaming : R.string.charges_history_data_usage);
                } else {
                    mainDescription = chargeEvent.getDescription();
                }
                break;
            // Types 2 and 9 choose title and subtitle the same way as type 1; they differ only in
            // the icon from getIconResource.
            case 2:
            case 9:
                phoneNumber = "+" + chargeEvent.getDestination();
                contactName = contactNames.find(phoneNumber).getDisplayName();
                isDigit = chargeEvent.getDestination() == null || Pattern.matches("\\d+", chargeEvent.getDestination());

                if (isDigit) {
                    phoneNumber = PhoneFormatter.format(phoneNumber, countryCode);
                }

                if (hasPremiumRate) {
                    mainDescription = chargeEvent.getPremiumProvider();
                    subDescriptionText = TextUtils.isEmpty(contactName) ? phoneNumber : contactName;
                } else if (!TextUtils.isEmpty(contactName)) {
                    mainDescription = contactName;
                    subtitleText = phoneNumber;
                } else {
                    mainDescription = phoneNumber;
                }
                break;
            default:
                // Every other type shows its description as given, which may be null.
                mainDescription = chargeEvent.getDescription();
                break;

        }
        card.setTitle(mainDescription);
        // An empty or null subtitle hides the row, so a recycled card never keeps an earlier
        // subtitle.
        if (TextUtils.isEmpty(subtitleText)) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(subtitleText);
        }

        description.setText(ChargeUtils.describe(card.getContext(), chargeEvent));

        // Type 7 gets a drawn currency symbol instead of an icon resource: "£" when countryCode is
        // "GB" and "€" for any other code, including null.
        if (chargeEvent.getType() != 7) {
            card.setIconDrawable(getIconResource(chargeEvent));
        } else {
            String currency = "GB".equals(countryCode) ? "£" : "€";
            Typeface typeface = TypefaceUtils.getTypeface(card.getContext(), 2);

            CurrencyIconDrawable iconDrawable = new CurrencyIconDrawable(context, currency, typeface, ContextCompat.getColor(card.getContext(),
                    R.color.text_secondary), 0);
            card.setIconDrawable(iconDrawable);
        }

        // For example a premium event on a non-international list hides the sub views and shows no
        // right amount.
        boolean showSubViews = hasPremiumRate && isInternational;

        // Visibility is set on every bind, hiding included, because the holder is reused for other
        // events.
        setSubViewsVisible(showSubViews);
        if (showSubViews) {
            bindSubDescription(subDescriptionText, chargeEvent, formatter);
        }

        if (isInternational) {
            bindRightAmount(card, chargeEvent.getTotalAmount(), formatter, true);
        } else {
            // Clearing the right text stops a recycled card from showing the amount of its earlier
            // event.
            card.setRightText(null);
        }

        bindCharges(chargeEvent, formatter);
    }

    private void bindSubDescription(String subDescriptionText, ChargeEvent chargeEvent, CurrencyFormatter currencyFormatter) {
        subDescription.setText(subDescriptionText);
        Money callChargeAmount = ChargeUtils.getCallChargeAmount(chargeEvent);
        Money setUpAmount = ChargeUtils.getSetUpAmount(chargeEvent);

        // Both amounts are needed; if either is missing, the amount rows are hidden and only the
        // sub-description text is set.
        if (callChargeAmount == null || setUpAmount == null) {
            setUpTitle.setVisibility(View.GONE);
            callChargeTitle.setVisibility(View.GONE);
            return;
        }

        setAmountText(setUpTitle, R.string.user_activity_set_up_title, setUpAmount, currencyFormatter);
        setAmountText(callChargeTitle, R.string.user_activity_call_charge_title, callChargeAmount, currencyFormatter);
    }

    private void setAmountText(TextView subDescription, final int user_activity_set_up_title, Money setUpAmount, final CurrencyFormatter currencyFormatter) {
        Resources resources = card.getResources();
        int stringResource = user_activity_set_up_title;

        // The sign is dropped with Math.abs, so an amount of -1.5 is shown as 1.5 in its
        // currency's format; the resource id arrives as user_activity_set_up_title even when the
        // call charge title is set.
        String amountString =
                MessageFormatter.formatAmount(Math.abs(setUpAmount.getAmount()),
                        currencyFormatter.getFormat(setUpAmount.getCurrency()));

        String text = resources.getString(stringResource, amountString);
        subDescription.setText(new FormattedText(text));
    }

    private void setSubViewsVisible(boolean showSubViews) {
        if (showSubViews) {
            subDescription.setVisibility(View.VISIBLE);
            setUpTitle.setVisibility(View.VISIBLE);
            callChargeTitle.setVisibility(View.VISIBLE);
        } else {
            subDescription.setVisibility(View.GONE);
            setUpTitle.setVisibility(View.GONE);
            callChargeTitle.setVisibility(View.GONE);
        }

    }

    private void bindCharges(ChargeEvent chargeEvent, CurrencyFormatter formatter) {
        int count = 0;

        // A null charge list counts as zero items and hides container.
        if (chargeEvent.getCharges() != null) {
            count += chargeEvent.getCharges().size();
        }
        boolean hasSubItems = count > 0;

        if (hasSubItems) {
            container.setVisibility(View.VISIBLE);
            // The child count is matched first so getChildAt(i) below exists for every index.
            ensureChildViews(count);
            if (chargeEvent.getCharges() != null) {
                // Sorts the event's own list in place with ChargeUtils.ITEM_ORDER, so the event
                // object's list order changes as well.
                Collections.sort(chargeEvent.getCharges(), ChargeUtils.ITEM_ORDER);

                for (int i = 0; i < count; i++) {
                    bindChargeItem(i, chargeEvent.getCharges().get(i), formatter);
                }
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on ensureChildViews having stored a SubItemViewHolder as the tag of child i.
     */
    private void bindChargeItem(int i, ChargeEvent.Item item, CurrencyFormatter formatter) {
        ((SubItemViewHolder) (container.getChildAt(i).getTag())).bind(item, formatter);
    }

    private void ensureChildViews(int count) {
        // Surplus children are removed from the end and missing ones are inflated and tagged with
        // their holder: with 3 children and count 1 the views at 1 and 2 go; with 1 child and
        // count 3 two are added.
        if (count < container.getChildCount()) {
            container.removeViews(count, container.getChildCount() - count);
        } else {
            while (container.getChildCount() < count) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_user_activity_child, container, false);
                view.setTag(new SubItemViewHolder(view));
                container.addView(view);
            }
        }
    }

    private void bindRightAmount(BaseCardView card, Money amount, CurrencyFormatter currencyFormatter, boolean showRates) {
        // With showRates false and no amount the right text is blank.
        if (!showRates && amount == null) {
            card.setRightText("");
            return;
        }
        Resources resources = card.getResources();
        // A missing amount counts as 0; with showRates, amounts of 0 or more get the positive
        // colour and negative ones the negative colour.
        double amountValue = amount != null ? amount.getAmount() : 0;
        int color = amountValue >= 0 && showRates ? R.color.price_positive : R.color.price_negative;
        card.setRightTextColor(ContextCompat.getColor(card.getContext(), color));
        // Zero shows the free string; otherwise the sign picks the template and the absolute value
        // is formatted, so -2.5 uses the negative template with 2.5 and 3 the positive one with 3.
        if (amountValue == 0 && showRates) {
            card.setRightText(R.string.charges_history_price_free);
        } else {
            int resId = amountValue <= 0 ? R.string.charges_history_price_negative : R.string.charges_history_price_positive;
            card.setRightText(
                    resources.getString(resId,
                            MessageFormatter.formatAmount(Math.abs(amountValue), currencyFormatter.getFormat(amount.getCurrency()))));
        }
    }

    private boolean startsWith(String development, String destination) {
        // True only when both strings are non-null and destination begins with development.
        return development != null && destination != null && destination.startsWith(development);
    }

    /**
     * Type 1 uses the domestic call icon when the destination starts with numberPrefix and the
     * international one otherwise; unlisted types return 0.
     */
    private int getIconResource(ChargeEvent chargeEvent) {
        switch (chargeEvent.getType()) {
            case 1:
                return startsWith(numberPrefix, chargeEvent.getDestination()) ? R.drawable.ic_charges_history_calls
                        : R.drawable.ic_charges_history_calls_int;
            case 2:
                return R.drawable.ic_charges_history_message;
            case 3:
                return chargeEvent.isRoaming() ? R.drawable.ic_charges_history_data_roaming : R.drawable.ic_charges_history_data;
            case 4:
                return R.drawable.ic_charges_history_top_up;
            case 5:
                return R.drawable.ic_charges_history_movie;
            case 6:
            case 7:
                return R.drawable.v_ic_charges_history_money_transfer;
            case 8:
                return R.drawable.ic_charges_history_bundle;
            case 9:
                return R.drawable.ic_charges_history_mms;
            default:
                return 0;
        }
    }
}
