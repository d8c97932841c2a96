/*
 * Renders one payment summary by inflating one of four layouts, chosen by the payment's integer
 * type, and filling it through a matching view holder. bind clears the view, inflates the layout
 * into it, copies the listeners into the holder and then calls the holder's bind method.
 * ProductViewHolder supplies the shared headline and MSISDN row logic. RecurringViewHolder adds
 * the auto-pay row for the prepaid and subscription layouts. The optional headline comes from a
 * layout attribute and is passed to every holder.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.Glide;
import com.galvador.android.analytics.Analytics;
import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.MSISDN;

import util.PhoneFormatter;
import com.galvador.wallet.util.PriceFormatter;
import gk.SpanUtils;

import databinding.PostPaidPaymentInfoBinding;
import databinding.PrepaidPaymentInfoBinding;
import databinding.SepaPaymentInfoBinding;
import databinding.SubscriptionPaymentInfoBinding;

import ua.MoneyFormatter;



import paymentinfo.AutoPayConfig;
import paymentinfo.PaymentInfo;
import paymentinfo.PostPaidPaymentInfo;
import paymentinfo.PrepaidPaymentInfo;
import paymentinfo.RecurringPaymentInfo;
import paymentinfo.SepaPaymentInfo;
import paymentinfo.SubscriptionPaymentInfo;

import plan.Promotion;

public class ProductPaymentInfoView extends FrameLayout {

    /**
     * Stays null when the attribute is unset, and then each holder keeps the layout's own headline
     * text.
     */
    private String headline;

    public ProductPaymentInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Index 0 is the first entry of the ProductPaymentInfoView styleable. recycle hands the
     * TypedArray back to the system and must come after the last read.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProductPaymentInfoView);
            if (attributes.hasValue(0)) {
                headline = attributes.getString(0);
            }
            attributes.recycle();
        }
        // Sample content for the layout editor preview
        if (isInEditMode()) {
            // Both listeners are null here, so the MSISDN row gets no click handler and the
            // auto-pay row gets no listener.
            bind(new PrepaidPaymentInfo("price", 0, "headLine"), null, null);
        }
    }

    /**
     * Type 0 is prepaid, 1 subscription, 2 Sepa and 3 post-paid, and each cast relies on getType
     * matching the concrete class. payment must be non-null. Any other type leaves the view empty,
     * because removeAllViews has already run. Only the prepaid and subscription holders receive
     * autoPayListener.
     */
    public void bind(PaymentInfo payment, MsisdnClickListener msisdnClickListener, RecurringProductView.AutoPayListener autoPayListener) {
        // Each call starts from a fresh inflation, so rows hidden during an earlier bind cannot
        // stay hidden, and layouts never stack.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (payment.getType() == 0) {
            PrepaidPaymentInfoBinding binding = PrepaidPaymentInfoBinding.inflate(inflater, this, true);
            PrepaidViewHolder viewHolder = new PrepaidViewHolder(binding);
            // Listeners are assigned before binding because bindAutoPay hands listener to the
            // recurring view, which notifies it at once, and bindSimCard reads clickListener when
            // it builds the row.
            viewHolder.listener = autoPayListener;
            viewHolder.clickListener = msisdnClickListener;
            viewHolder.bindPrepaid((PrepaidPaymentInfo) payment, headline);
        } else if (1 == payment.getType()) {
            SubscriptionPaymentInfoBinding binding = SubscriptionPaymentInfoBinding.inflate(inflater, this, true);
            SubscriptionViewHolder viewHolder = new SubscriptionViewHolder(binding);
            viewHolder.listener = autoPayListener;
            viewHolder.clickListener = msisdnClickListener;
            viewHolder.bindSubscription((SubscriptionPaymentInfo) payment,headline);
        } else if (2 == payment.getType()) {
            SepaPaymentInfoBinding binding = SepaPaymentInfoBinding.inflate(inflater, this, true);
            SepaViewHolder viewHolder = new SepaViewHolder(binding);
            viewHolder.clickListener = msisdnClickListener;
            viewHolder.bindSepa((SepaPaymentInfo) payment,headline);
        } else if (3 == payment.getType()) {
            PostPaidPaymentInfoBinding binding = PostPaidPaymentInfoBinding.inflate(inflater, this, true);
            PostPaidViewHolder viewHolder = new PostPaidViewHolder(binding);
            viewHolder.clickListener = msisdnClickListener;
            viewHolder.bindData((PostPaidPaymentInfo) payment, headline);
        }
    }

    static class PrepaidViewHolder extends RecurringViewHolder<PrepaidPaymentInfo> {

        private final PrepaidPaymentInfoBinding binding;

        PrepaidViewHolder(PrepaidPaymentInfoBinding binding) {
            this.binding = binding;
        }

        @Override
        View getContainer() {
            return binding.recurringContainer;
        }

        @Override
        RecurringProductView getRecurringView() {
            return binding.recurringProduct;
        }

        public void bindPrepaid(PrepaidPaymentInfo payment, String headline) {
            super.bindAutoPay(payment, headline);
            setTextIfPresent(binding.headline.text, headline);
            binding.priceCard.setRightText(payment.getPrice());
            binding.priceCard.setTitle(payment.getLabel());
            // The product label is shown only for a non-null, non-empty label; the same label is
            // also the price card title.
            binding.productLabel.setVisibility(!TextUtils.isEmpty(payment.getLabel()) ? View.VISIBLE : View.GONE);
            binding.productLabel.setText(payment.getLabel() != null ? payment.getLabel() : "Top-up");

            bindSimCard(binding.simCard.text, payment.getMsisdn());
        }
    }

    /**
     * Has no auto-pay row, so it extends ProductViewHolder directly and only takes the MSISDN
     * click listener.
     */
    static class SepaViewHolder extends ProductViewHolder<SepaPaymentInfo> {

        private final SepaPaymentInfoBinding binding;

        SepaViewHolder(SepaPaymentInfoBinding binding) {
            this.binding = binding;
        }

        public void bindSepa(SepaPaymentInfo sepaPayment, String headline) {
            setTextIfPresent(binding.headline.text, headline);
            binding.sepaCard.setTitle(binding.sepaCard.getResources().getString(R.string.payment_sepa_debt));
            binding.sepaCard.setRightText(sepaPayment.getPrice());
            // Amount, fee and reference id each fill their own string template, while the card
            // title is a fixed resource string.
            binding.amount.setText(PriceFormatter.formatTemplate(
                                    binding.sepaCard.getContext(),
                                    R.string.payment_amount,
                                    sepaPayment.getAmount()));
            binding.fee.setText(PriceFormatter.formatTemplate(
                                    binding.fee.getContext(),
                                    R.string.payment_your_fee_template,
                                    sepaPayment.getFee()));
            binding.referenceId.setText(PriceFormatter.formatTemplate(
                                    binding.referenceId.getContext(),
                                    R.string.payment_reference_id,
                                    sepaPayment.getReferenceId()));

            bindSimCard(binding.simCard.text, sepaPayment.getMsisdn());
        }
    }

    static class SubscriptionViewHolder extends RecurringViewHolder<SubscriptionPaymentInfo> {

        private final SubscriptionPaymentInfoBinding binding;

        SubscriptionViewHolder(SubscriptionPaymentInfoBinding binding) {
            this.binding = binding;
        }

        @Override
        View getContainer() {
            return binding.recurringContainer;
        }

        @Override
        RecurringProductView getRecurringView() {
            return binding.recurringProduct;
        }

        public void bindSubscription(SubscriptionPaymentInfo subscriptionPayment, String headline) {
            super.bindAutoPay(subscriptionPayment, headline);
            setTextIfPresent(binding.headline.text, headline);
            binding.price.setText(subscriptionPayment.getPrice());
            SpanUtils.setTextOrGone(binding.primaryInfo, PriceFormatter.toDisplayText(subscriptionPayment.getPrimaryInfo()));
            SpanUtils.setTextOrGone(binding.secondaryInfo, PriceFormatter.toDisplayText(subscriptionPayment.getSecondaryInfo()));

            // The URL is read only when a brand exists. With no brand or no URL the logo keeps its
            // layout visibility. Otherwise Glide loads it centred inside, without animation, and
            // shows the border colour until the image arrives.
            String logoUrl = null;
            if (subscriptionPayment.getBrand() != null) {
                logoUrl = subscriptionPayment.getBrand().getLogoUrl();
            }
            if (logoUrl != null) {
                binding.logo.setVisibility(View.VISIBLE);
                Glide.with(binding.logo.getContext())
                        .load(logoUrl)
                        .centerInside()
                        .dontAnimate()
                        .placeholder(R.color.border)
                        .into(binding.logo);
            }

            bindSimCard(binding.simCard.text, subscriptionPayment.getMsisdn());
        }
    }

    static class PostPaidViewHolder extends ProductViewHolder<PostPaidPaymentInfo> {
        private final PostPaidPaymentInfoBinding binding;

        PostPaidViewHolder(PostPaidPaymentInfoBinding binding) {
            this.binding = binding;
        }

        /**
         * Formats the amount with the balance's decimals and symbol, then passes the result and
         * the symbol to PriceFormatter.withSymbol. balance must be non-null.
         */
        private CharSequence formatPrice(Context context, int price, Balance balance) {
            CharSequence priceText = MoneyFormatter.format(
                    context,
                    price,
                    balance.getDecimals(),
                    balance.getSymbol()
            );
            return PriceFormatter.withSymbol(priceText, balance.getSymbol());
        }

        /**
         * Called only when getPromotion is non-null. The first line holds the promotional period
         * and price, and the second holds the regular price. The period is made bold by matching
         * its decimal text inside the resource string, so a period of 3 is matched as "3".
         * SPAN_EXCLUSIVE_EXCLUSIVE keeps each bold span from spreading onto text appended after
         * it.
         */
        private CharSequence buildPriceText(PostPaidPaymentInfo packPayment) {
            Context context = binding.getRoot().getContext();

            Integer promotionPeriod = packPayment.getPromotion().getPeriod();
            String formattedPeriod = PriceFormatter.formatPeriod(context, promotionPeriod);
            String formattedRegularPrice = MoneyFormatter.format(
                    context,
                    packPayment.getRegularPrice(),
                    packPayment.getBalance().getDecimals(),
                    packPayment.getBalance().getSymbol()
            );
            String formattedPromotionPrice = MoneyFormatter.format(
                    context,
                    packPayment.getPromotion().getPrice(),
                    packPayment.getBalance().getDecimals(),
                    packPayment.getBalance().getSymbol()
            );

            SpannableStringBuilder builder = new SpannableStringBuilder(
                    context.getString(R.string.plan_configurator_price_first, formattedPeriod)
            );
            SpanUtils.applySpan(builder, String.valueOf(promotionPeriod), new StyleSpan(Typeface.BOLD));
            builder.append(" ")
                    .append(formattedPromotionPrice, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append("\n")
                    .append(context.getString(R.string.plan_configurator_price_after))
                    .append(" ")
                    .append(formattedRegularPrice, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }

        /**
         * The plan price is the promotion price when a promotion exists, else the regular price; a
         * null price hides its label and value. The total is that price (or 0 when null) plus the
         * extras price when present, so 500 plus extras of 200 gives 700. Missing extras hide the
         * extras row and separator. Both labels are replaced only when non-null.
         */
        public void bindData(PostPaidPaymentInfo packPayment, String headLine) {
            setTextIfPresent(binding.headline.text, headLine);
            binding.planName.setText(packPayment.getPlanName());
            binding.extrasDescription.setText(TextUtils.isEmpty(packPayment.getExtrasDescription())
                    ? binding.getRoot().getResources().getString(R.string.post_paid_payment_no_extras)
                    : packPayment.getExtrasDescription());

            Integer total = null;
            Integer price = null;
            Promotion discount = packPayment.getPromotion();
            if (discount != null) {
                price = packPayment.getPromotion().getPrice();
                binding.priceDescription.setText(buildPriceText(packPayment));
                binding.priceDescription.setVisibility(View.VISIBLE);
            } else {
                price = packPayment.getRegularPrice();
                binding.priceDescription.setVisibility(View.GONE);
            }
            if (price == null) {
                binding.planPriceLabel.setVisibility(View.GONE);
                binding.planPrice.setVisibility(View.GONE);
            } else {
                binding.planPriceLabel.setVisibility(View.VISIBLE);
                binding.planPrice.setVisibility(View.VISIBLE);
                binding.planPrice.setText(formatPrice(
                        binding.planPrice.getContext(),
                        price,
                        packPayment.getBalance()));
            }
            total = price != null ? price : 0;
            if (packPayment.getExtrasPrice() != null) {
                binding.extrasPrice.setText(formatPrice(
                        binding.extrasPrice.getContext(),
                        packPayment.getExtrasPrice(),
                        packPayment.getBalance()));
                total += packPayment.getExtrasPrice();
            } else {
                binding.extrasRow.setVisibility(View.GONE);
                binding.extrasSeparator.setVisibility(View.GONE);
            }
            if (packPayment.getTotalLabel() != null) {
                binding.totalLabel.setText(packPayment.getTotalLabel());
            }
            if (packPayment.getExtrasLabel() != null) {
                binding.extrasLabel.setText(packPayment.getExtrasLabel());
            }
            // This is formatted even when price is null, so a plan with no price and no extras
            // shows a total of 0.
            binding.totalPrice.setText(formatPrice(
                    binding.totalPrice.getContext(),
                    total,
                    packPayment.getBalance()));

            bindSimCard(binding.simCard.text, packPayment.getMsisdn());
        }
    }

    /**
     * clickListener must be assigned before bindSimCard runs, because the row's tap handling is
     * fixed when the row is built.
     */
    abstract static class ProductViewHolder<T extends PaymentInfo> {

        MsisdnClickListener clickListener = null;

        private void notifyMsisdnClick(MSISDN msisdn, View v) {
            clickListener.onMsisdnClick(msisdn);
        }

        /**
         * A null value keeps the layout's text, while an empty string still overwrites it.
         */
        final void setTextIfPresent(TextView textView, String value) {
            if (value != null) {
                textView.setText(value);
            }
        }

        /**
         * A null MSISDN hides the row. Otherwise the bold span covers the last number.length()
         * characters, so the template must end with the number: a 20-character string ending in a
         * 12-character number is bold from 8 to 20. A null formatted number gives an empty span at
         * the end. With a listener, the number also turns blue, an end arrow appears and taps
         * report the MSISDN. Analytics.trackView runs in every case.
         */
        final void bindSimCard(TextView textView, final MSISDN msisdn) {
            if (msisdn != null) {
                textView.setVisibility(View.VISIBLE);
                String number = PhoneFormatter.format(msisdn.asStringWithPlus());
                String msisdnDesc = textView.getContext().getString(R.string.payment_sim_card, number);
                SpannableString msisdnForDisplay = new SpannableString(msisdnDesc);
                int numberStart = msisdnForDisplay.length();
                if (number != null) {
                    numberStart = msisdnForDisplay.length() - number.length();
                }
                int numberEnd = msisdnForDisplay.length();
                msisdnForDisplay.setSpan(new StyleSpan(Typeface.BOLD), numberStart, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (clickListener != null) {
                    int color = ContextCompat.getColor(textView.getContext(), R.color.text_blue);
                    msisdnForDisplay.setSpan(new ForegroundColorSpan(color), numberStart, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(msisdnForDisplay);
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, 0, 0, R.drawable.ic_arrow_right_blue, 0);
                    textView.setOnClickListener(v -> notifyMsisdnClick(msisdn, v));
                } else {
                    textView.setText(msisdnForDisplay);
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, 0, 0, 0, 0);
                    textView.setOnClickListener(null);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
            Analytics.trackView(textView);
        }
    }

    abstract static class RecurringViewHolder<T extends RecurringPaymentInfo> extends ProductViewHolder<T> {

        RecurringProductView.AutoPayListener listener = null;

        abstract View getContainer();

        abstract RecurringProductView getRecurringView();

        /**
         * The listener goes to the recurring view before setAutoPayConfig, which notifies it
         * straight away. A null config leaves the row and its container at layout visibility;
         * otherwise both follow isVisible together.
         */
        void bindAutoPay(T payment, String headLine) {
            AutoPayConfig autoPayConfig = payment.getAutoPayConfig();
            getRecurringView().setListener(listener);
            if (autoPayConfig != null) {
                getRecurringView().setAutoPayConfig(autoPayConfig);
                if (autoPayConfig.isVisible()) {
                    getRecurringView().setVisibility(View.VISIBLE);
                    getContainer().setVisibility(View.VISIBLE);
                } else {
                    getRecurringView().setVisibility(View.GONE);
                    getContainer().setVisibility(View.GONE);
                }
            }
        }
    }

    public interface MsisdnClickListener {
        void onMsisdnClick(MSISDN msisdn);
    }

}
