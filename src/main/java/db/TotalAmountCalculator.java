package db;

import java.util.ArrayList;
import java.util.List;

import com.galvador.wallet.api.model.ChargeEvent;
import com.galvador.wallet.api.model.Money;

/**
 * Adds up the money of a charge event's charges and adjustments.
 */
public final class TotalAmountCalculator {

    private TotalAmountCalculator() {
    }

    /**
     * The sum in the currency of the first line that has money; null when no line has money.
     */
    public static Money calculateTotal(ChargeEvent event) {
        List<ChargeEvent.Item> items = new ArrayList<>();
        if (event.getCharges() != null) {
            items.addAll(event.getCharges());
        }
        if (event.getAdjustments() != null) {
            items.addAll(event.getAdjustments());
        }
        String currency = null;
        double total = 0;
        boolean any = false;
        for (ChargeEvent.Item item : items) {
            Money money = item.getMoney();
            if (money != null) {
                if (!any) {
                    currency = money.getCurrency();
                    any = true;
                }
                total += money.getAmount();
            }
        }
        return any ? new Money(total, currency) : null;
    }
}
