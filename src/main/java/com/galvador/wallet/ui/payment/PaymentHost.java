package com.galvador.wallet.ui.payment;

import android.content.Context;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.GenericPaymentMethod;

import javax.inject.Inject;

import shared.mobile.core.ui.card.CardInfo;
import titles.Title;
import titles.TitleProvider;

/**
 * What payment method lists ask about the ways to pay: their names.
 */
public class PaymentHost {

    private final Context context;
    private final TitleProvider titleProvider;

    @Inject
    public PaymentHost(Context context, TitleProvider titleProvider) {
        this.context = context;
        this.titleProvider = titleProvider;
    }

    /**
     * The name of a payment method type ("card", "paypal", "sepa", "sofort", "ideal", "credit").
     */
    public String getLabel(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case "card":
                return context.getString(R.string.payment_method_new_card);
            case "paypal":
                return context.getString(R.string.paypal);
            case "sepa":
                return context.getString(R.string.sepa);
            case "sofort":
                return context.getString(R.string.sofort);
            case "ideal":
                return context.getString(R.string.ideal);
            case "credit":
                return context.getString(R.string.payment_pay_balance_credit);
            default:
                return type;
        }
    }

    /**
     * The row title of a way to pay; credit has its own.
     */
    public Title resolveMethod(GenericPaymentMethod method) {
        if (method.getType() == GenericPaymentMethod.TYPE_CREDIT || method.getContract() == null) {
            return new Title(getLabel("credit"), 0);
        }
        return titleProvider.titleFor(method.getContract());
    }

    /**
     * A saved card as the card form shows it: the last digits of its number (no brand art here).
     */
    public CardInfo lookupCard(com.galvador.android.payments.api.Contract contract) {
        if (contract == null || contract.getCardDetails() == null || contract.getCardDetails().getNumber() == null) {
            return null;
        }
        return new CardInfo(context.getString(R.string.card_details_masked_number, contract.getCardDetails().getNumber()),
                new int[]{0});
    }
}
