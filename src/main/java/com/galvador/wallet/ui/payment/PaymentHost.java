package com.galvador.wallet.ui.payment;

import android.content.Context;

import com.galvador.wallet.R;

import javax.inject.Inject;

/**
 * What the payment screens share; here the names of payment methods shown by their key
 * ("sofort"), an unknown key as itself.
 */
public class PaymentHost {

    private final Context context;

    @Inject
    public PaymentHost(Context context) {
        this.context = context;
    }

    public String getLabel(String key) {
        int res = context.getResources().getIdentifier("payment_method_label_" + key, "string",
                context.getPackageName());
        return res != 0 ? context.getString(res) : key;
    }
}
