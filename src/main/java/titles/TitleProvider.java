/*
 * Turns a PaymentMethod into a Title by switching on its type string, reading card and account
 * details only when the method is a Contract. Labels come from string resources of the injected
 * Context. Every Title here gets icon 0, so no drawable is set at its start.
 */
package titles;

import android.content.Context;
import android.text.TextUtils;

import com.galvador.android.payments.api.AccountDetails;
import com.galvador.android.payments.api.CardDetails;
import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.PaymentMethod;
import com.galvador.wallet.R;

import javax.inject.Inject;

import util.CardLabels;

/**
 * Names payment methods: a saved card by its brand and last digits, an account by its owner's
 * address or the end of its IBAN, a new method by its provider.
 */
public class TitleProvider {

    private final Context context;

    @Inject
    public TitleProvider(Context context) {
        this.context = context;
    }

    public Title titleFor(PaymentMethod method) {
        // A null type becomes "" because switching on a null String throws; "" falls to the
        // default branch and yields a Title with empty text.
        String type = method.getType() != null ? method.getType() : "";
        CardDetails card = method instanceof Contract ? ((Contract) method).getCardDetails() : null;
        AccountDetails account = null;
        if (method instanceof Contract) {
            // PayPal details take precedence over account details when both are present; the
            // chosen one feeds both the paypal email and the sepa IBAN cases.
            account = ((Contract) method).getPaypalDetails() != null
                    ? ((Contract) method).getPaypalDetails() : ((Contract) method).getAccountDetails();
        }
        switch (type) {
            case "card":
                // A card without details or with an empty number is named as a new card. Otherwise
                // the brand label is followed by the last four digits, e.g. "12345678" gives
                // "5678".
                if (card != null && !TextUtils.isEmpty(card.getNumber())) {
                    return new Title(context.getString(R.string.payment_method_card_number,
                            CardLabels.label(method.getCardBrand(), context), last(card.getNumber(), 4)), 0);
                }
                return new Title(context.getString(R.string.payment_method_new_card), 0);
            case "paypal":
                return new Title(withDetail(R.string.paypal, account != null ? account.getEmail() : null), 0);
            case "sepa":
                // The IBAN shows as an ellipsis plus its last four characters, e.g. one ending in
                // "4300" gives the SEPA label followed by " (…4300)".
                return new Title(withDetail(R.string.sepa, account != null && account.getIban() != null
                        ? "…" + last(account.getIban(), 4) : null), 0);
            case "sofort":
                return new Title(context.getString(R.string.sofort), 0);
            case "ideal":
                return new Title(context.getString(R.string.ideal), 0);
            default:
                return new Title(type, 0);
        }
    }

    private String withDetail(int labelRes, String detail) {
        String label = context.getString(labelRes);
        // A null or empty detail yields the bare label; otherwise the result is label, space, then
        // the detail in parentheses.
        return TextUtils.isEmpty(detail) ? label : label + " (" + detail + ")";
    }

    private static String last(String text, int count) {
        // Text of count characters or fewer is returned whole, e.g. "123" with count 4 stays
        // "123".
        return text.length() <= count ? text : text.substring(text.length() - count);
    }
}
