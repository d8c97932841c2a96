/*
 * Maps a raw title string or a string-resource id to one of three title constants, giving the
 * empty string for anything else. The private constructor leaves only the static members usable.
 */
package com.galvador.wallet.api.model.sim;

import com.galvador.wallet.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PersonTitle {
    private PersonTitle() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Title {
    }

    public static final String MR = "Mr";
    public static final String MRS = "Mrs";
    public static final String MISS = "Miss";
    public static final String UNDEFINED = "";

    /**
     * Matching is case-sensitive: "Mrs" gives MRS, while "mrs", "Dr" or null give the empty
     * string.
     */
    public static String fromValue(String value) {
        if (MR.equals(value)) {
            return MR;
        }
        if (MRS.equals(value)) {
            return MRS;
        }
        if (MISS.equals(value)) {
            return MISS;
        }
        return "";
    }

    public static String fromResId(int resId) {
        if (resId == R.string.account_title_mr) {
            return MR;
        }
        if (resId == R.string.account_title_mrs) {
            return MRS;
        }
        if (resId == R.string.account_title_miss) {
            return MISS;
        }
        // Any id other than the three title strings yields the same empty text as UNDEFINED.
        return "";
    }
}
