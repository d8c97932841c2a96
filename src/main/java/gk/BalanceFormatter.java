package gk;

import android.content.Context;

import com.galvador.wallet.api.model.Balance;

import ua.MoneyFormatter;

/**
 * A balance's credit, or an amount in its currency: format(context, 0, balance) is the credit,
 * any other amount (minor units) is written in the balance's currency.
 */
public final class BalanceFormatter {

    private BalanceFormatter() {
    }

    public static String format(Context context, int amount, Balance balance) {
        if (balance == null) {
            return "";
        }
        int value = amount == 0 ? balance.getPaid() : amount;
        return MoneyFormatter.format(context, value, balance.getDecimals(), balance.getSymbol());
    }
}
