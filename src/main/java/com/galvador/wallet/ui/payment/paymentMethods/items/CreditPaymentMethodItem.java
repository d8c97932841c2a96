/*
 * A payment-method row for paying from the number's credit. It is built on a credit-type method
 * with no contract, and carries the balance and the amount for display. The contract delegate
 * recognises it by this class and leaves it to another delegate.
 */
package com.galvador.wallet.ui.payment.paymentMethods.items;

import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.GenericPaymentMethod;
import com.galvador.wallet.api.model.Money;

/**
 * Paying with the number's credit: the balance and the amount to pay.
 */
public class CreditPaymentMethodItem extends hi.PaymentMethod {

    private final Balance balance;
    private final Money amount;

    public CreditPaymentMethodItem(Balance balance, Money amount) {
        // Credit type with a null second argument, which the item-level comment matches as the row
        // having no contract.
        super(new GenericPaymentMethod(GenericPaymentMethod.TYPE_CREDIT, null));
        this.balance = balance;
        this.amount = amount;
    }

    public Balance getBalance() {
        return balance;
    }

    public Money getAmount() {
        return amount;
    }
}
