package com.galvador.wallet.charges;

import android.content.Context;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.ChargeEvent;
import com.galvador.wallet.api.model.Money;
import com.galvador.wallet.ui.history.format.CurrencyFormatter;
import com.galvador.wallet.util.MessageFormatter;

import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Texts and amounts of a charge event of the history.
 */
public final class ChargeUtils {

    /**
     * The main account first, then the others by name.
     */
    public static final Comparator<ChargeEvent.Item> ITEM_ORDER = (a, b) -> {
        String left = a.getAccount() == null ? "" : a.getAccount();
        String right = b.getAccount() == null ? "" : b.getAccount();
        boolean leftMain = "main".equalsIgnoreCase(left);
        boolean rightMain = "main".equalsIgnoreCase(right);
        if (leftMain != rightMain) {
            return leftMain ? -1 : 1;
        }
        return left.compareToIgnoreCase(right);
    };

    private ChargeUtils() {
    }

    /**
     * When it happened and how much: "1 May 2024 10:15, 2:00 min" for a call of two minutes,
     * the volume for data, the time alone otherwise.
     */
    public static String describe(Context context, ChargeEvent event) {
        String when = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                .format(new Date(event.getTimeMillis()));
        String usage = null;
        if ((event.getType() == ChargeEvent.TYPE_CALL) && event.getSeconds() > 0) {
            usage = context.getString(R.string.charges_history_duration,
                    String.format(Locale.US, "%d:%02d", event.getSeconds() / 60, event.getSeconds() % 60));
        } else if (event.getType() == ChargeEvent.TYPE_DATA && event.getBytes() > 0) {
            usage = formatBytes(context, event.getBytes());
        }
        return usage == null ? when : when + ", " + usage;
    }

    /**
     * The premium-rate call's charge: the total without the set-up fee; null without a total.
     */
    public static Money getCallChargeAmount(ChargeEvent event) {
        Money total = event.getTotalAmount();
        if (total == null) {
            return null;
        }
        return new Money(Math.abs(total.getAmount()) - event.getConnectionFee(), total.getCurrency());
    }

    /**
     * The premium-rate call's set-up fee (its connection fee); null without a total.
     */
    public static Money getSetUpAmount(ChargeEvent event) {
        Money total = event.getTotalAmount();
        if (total == null) {
            return null;
        }
        return new Money(event.getConnectionFee(), total.getCurrency());
    }

    /**
     * What one account was charged: an amount, minutes, SMS or data.
     */
    public static String describeItem(Context context, ChargeEvent.Item item, CurrencyFormatter formatter) {
        if (item.getMoney() != null) {
            return MessageFormatter.formatAmount(Math.abs(item.getMoney().getAmount()),
                    formatter.getFormat(item.getMoney().getCurrency()));
        }
        if (item.getSeconds() != null) {
            return context.getString(R.string.charges_history_duration,
                    String.format(Locale.US, "%d:%02d", item.getSeconds() / 60, item.getSeconds() % 60));
        }
        if (item.getSms() != null) {
            return context.getResources().getQuantityString(R.plurals.charges_history_sms,
                    item.getSms().intValue(), item.getSms().intValue());
        }
        if (item.getBytes() != null) {
            return formatBytes(context, item.getBytes());
        }
        return "";
    }

    private static String formatBytes(Context context, long bytes) {
        return context.getString(R.string.charges_history_data_mb,
                String.format(Locale.US, "%.1f", bytes / (1024.0 * 1024.0)));
    }
}
