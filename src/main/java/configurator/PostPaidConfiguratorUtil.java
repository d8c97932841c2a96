package configurator;

import android.content.Context;

import com.galvador.wallet.R;

import javax.inject.Inject;

import ua.MoneyFormatter;

/**
 * Post-paid prices as the plan screens show them (minor units, in the plans' currency).
 */
public class PostPaidConfiguratorUtil {

    private final Context context;

    @Inject
    public PostPaidConfiguratorUtil(Context context) {
        this.context = context;
    }

    public String formatPrice(int amount) {
        return MoneyFormatter.format(context, amount, 2, context.getString(R.string.plan_currency_symbol));
    }
}
