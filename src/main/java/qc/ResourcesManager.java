package qc;

import android.content.Context;

import javax.inject.Inject;

import ua.MoneyFormatter;

/**
 * The app's texts and amounts as views show them.
 */
public class ResourcesManager {

    private final Context context;

    @Inject
    public ResourcesManager(Context context) {
        this.context = context;
    }

    /**
     * An amount in minor units with the currency symbol in front, e.g. (-300, 2, "€") gives
     * "€-3.00".
     */
    public String formatAmount(int amount, int decimals, String symbol) {
        return MoneyFormatter.format(context, amount, decimals, symbol);
    }

    public String getString(int res, Object... args) {
        return context.getString(res, args);
    }
}
