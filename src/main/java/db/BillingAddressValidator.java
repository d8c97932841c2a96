package db;

import android.text.TextUtils;

import com.galvador.android.payments.api.BillingAddress;

/**
 * Whether a card's billing address is complete enough for the payment provider: country, city,
 * street and post code.
 */
public final class BillingAddressValidator {

    private BillingAddressValidator() {
    }

    public static boolean isValid(BillingAddress address) {
        return address != null
                && !TextUtils.isEmpty(address.getCountryCode())
                && !TextUtils.isEmpty(address.getCity())
                && !TextUtils.isEmpty(address.getStreet())
                && !TextUtils.isEmpty(address.getPostCode());
    }
}
