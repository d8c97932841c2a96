/*
 * The presenter's only way to render the tab. The presenter turns setLoading and setRefreshing off
 * again after a load, whether it succeeded or failed. For a missing or unverified number, one
 * panel method (promo, verification or link disabled) replaces the data calls.
 */
package com.galvador.wallet.ui.main;

import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.Bill;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.PostPaidPlan;
import com.galvador.wallet.config.AppConfig;
import com.galvador.wallet.ui.main.postpaid.PostPaidSummary;
import com.galvador.wallet.ui.planConfigurator.model.Bolton;

import java.util.List;

/**
 * The mobile tab as its presenter drives it: the selected number's balance, bundles, plans and
 * extras, or in their place the panel for a missing or unverified number.
 */
public interface MobileTabView {
    void setLoading(boolean loading);

    void setAppUpdateRequired(boolean appUpdateRequired);

    void setRefreshing(boolean refreshing);

    void showBalance(Balance balance);

    /**
     * autoTopUp is null on the first show from the stores, and whenever auto top-up or the balance
     * did not load.
     */
    void showAutoTopUp(AutoTopUpCombinedInfo autoTopUp, List<AutoRenewInfo> autoRenews, boolean renewEnabled);

    void showAppConfig(AppConfig config);

    /**
     * All of plan, bill and summary are null for a pre-paid number; bill is also null when there
     * are no bills.
     */
    void showPostPaid(PostPaidPlan postPaidPlan, Bill bill, PostPaidSummary postPaidSummary,
                      Configuration.BannersConfig banners);

    /**
     * banner is null when the banner is off or the number is post-paid; highlight stays true until
     * the user dismisses it.
     */
    void showHighlightBanner(Configuration.ImageConfig banner, boolean highlight);

    void showClickBanner(Configuration.ImageConfig config);

    /**
     * null hides bolt-ons: a pre-paid number, bolt-ons disabled in configuration, or no catalogue.
     */
    void showBoltons(List<Bolton> boltons);

    void showPromo();

    void showSimVerificationAllowed(String msisdn, boolean showDelink);

    void showSimVerificationNotAllowed(String msisdn, boolean showButton, boolean showDelink);

    void showSimLinkDisabled();

    void finishActivity();

    void setPlanLoading(boolean loading);

    void showDuePayment();
}
