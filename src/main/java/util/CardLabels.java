/*
 * Maps a card brand to its localized display name.
 */
package util;

import android.content.Context;

import com.galvador.android.payments.api.CardBrand;
import com.galvador.wallet.R;

/**
 * The name of a card brand; an unknown or missing brand is just "Card".
 */
public final class CardLabels {

    private CardLabels() {
    }

    public static String label(CardBrand brand, Context context) {
        // A null brand gets the same label as an unrecognised one.
        if (brand == null) {
            return context.getString(R.string.card_brand_unknown);
        }
        switch (brand) {
            case VISA:
                return context.getString(R.string.card_brand_visa);
            case MASTERCARD:
                return context.getString(R.string.card_brand_mastercard);
            case AMERICAN_EXPRESS:
                return context.getString(R.string.card_brand_amex);
            case MAESTRO:
                return context.getString(R.string.card_brand_maestro);
            // Any brand other than the four listed falls back to the unknown label.
            default:
                return context.getString(R.string.card_brand_unknown);
        }
    }
}
