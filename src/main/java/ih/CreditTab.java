package ih;

import android.content.Context;
import android.os.Bundle;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import wd.Tab;

/**
 * A tab of the add-credit screen: a product list of one type, or the plan action page (a text and
 * a button leading to the configured address). Tabs are equal when their ids are.
 */
public class CreditTab implements Tab {

    public static final String TOP_UP = "top-up";
    public static final String DATA = "data";
    public static final String PLAN = "plan";

    private final String id;
    private final int titleRes;
    private final int type;
    private final String description;
    private final String buttonText;
    private final String actionUrl;

    private CreditTab(String id, int titleRes, int type, String description, String buttonText, String actionUrl) {
        this.id = id;
        this.titleRes = titleRes;
        this.type = type;
        this.description = description;
        this.buttonText = buttonText;
        this.actionUrl = actionUrl;
    }

    /**
     * The top-ups (product list type 1, with the voucher row).
     */
    public static CreditTab topUp() {
        return new CreditTab(TOP_UP, R.string.add_credit_tab_top_up, 1, null, null, null);
    }

    /**
     * The bundles of the bundle catalogue (product list type 6).
     */
    public static CreditTab data() {
        return new CreditTab(DATA, R.string.add_credit_tab_data, 6, null, null, null);
    }

    /**
     * The plan page: the description and a button opening the action address.
     */
    public static CreditTab plan(String description, String buttonText, String actionUrl) {
        return new CreditTab(PLAN, R.string.add_credit_tab_plan, -1, description, buttonText, actionUrl);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(titleRes);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public AnalyticsScreen getScreen() {
        return WalletScreen.ADD_CREDIT;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        if (type >= 0) {
            arguments.putInt("ex.type", type);
        } else {
            arguments.putString("extra_description_text", description);
            arguments.putString("extra_button_text", buttonText);
            arguments.putString("extra_action_url", actionUrl);
        }
        return arguments;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof CreditTab && id.equals(((CreditTab) o).id));
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "CreditTab{" + id + '}';
    }
}
