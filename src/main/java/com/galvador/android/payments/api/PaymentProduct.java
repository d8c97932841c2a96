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
    private final String info;

    public PaymentProduct(String id, String name, String price, int amount) {
        this(id, name, price, amount, null);
    }

    /**
     * With the product's info text, shown when the user asks about it.
     */
    public PaymentProduct(String id, String name, String price, int amount, String info) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.amount = amount;
        this.info = info;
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

    public String getInfo() {
        return info;
    }
}
