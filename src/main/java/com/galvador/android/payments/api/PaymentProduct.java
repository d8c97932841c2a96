package com.galvador.android.payments.api;

import java.io.Serializable;

/**
 * A product chosen on the add credit screen, as the payment needs it: id, headline, price text and
 * amount in minor units.
 */
public class PaymentProduct implements Serializable {

    private final String id;
    private final String name;
    private final String price;
    private final int amount;

    public PaymentProduct(String id, String name, String price, int amount) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }
}
