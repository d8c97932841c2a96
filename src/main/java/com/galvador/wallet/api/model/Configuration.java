/*
 * Holds the app's remote configuration as a tree of plain objects that Gson fills from JSON, one
 * root field per top-level key, each typed by a nested config class, many of which extend
 * FeatureConfig to carry an enabled flag plus their own keys. Callers read sections through the
 * static getX(Configuration) helpers, each of which accepts a null Configuration or a missing
 * section and then returns a freshly built default instead of null. getAutoTopUp and
 * getLinksConfig also write defaults into the stored objects, so later reads of the same instance
 * see the filled values. Lombok generates the getters and setters named in the annotations,
 * dropping the m prefix where @Accessors(prefix = "m") is declared.
 */
package com.galvador.wallet.api.model;

import androidx.annotation.StringDef;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import query.ListQuery;

@Getter
@Setter
public class Configuration {

    /**
     * Read through getPaymentConfig only; no static helper in this class wraps it, so callers
     * null-check it themselves, as for guestTopUpConfig, firstTopUpPromo, voucherTopUpConfig, tabs
     * and bannersConfig.
     */
    @SerializedName("purchase")
    private PaymentConfig paymentConfig;

    @SerializedName("cpa")
    private FeatureConfig cpaConfig;

    @SerializedName("guestTopup")
    private FeatureConfig guestTopUpConfig;

    @SerializedName("fmvno")
    @Setter(AccessLevel.NONE)
    private BannerConfig closableBanner;

    @SerializedName("biometryLogin")
    private FeatureConfig biometryLogin;

    /**
     * Its threshold may be rewritten in place by getAutoTopUp, so this object can change after
     * deserialization.
     */
    @SerializedName("autoTopup")
    private AutoTopUpConfig autoTopUpConfig;

    @SerializedName("autoRenew")
    private AutoRenewConfig autoRenewConfig;

    @SerializedName("storeLocator")
    private FeatureConfig storeFinder;

    @SerializedName("repayment")
    private RepaymentConfig repaymentConfig;

    @SerializedName("bills")
    private BillsConfig billsConfig;

    @SerializedName("firstTopupPromo")
    private FirstTopUpPromo firstTopUpPromo;

    @SerializedName("voucherTopup")
    private VoucherTopUpConfig voucherTopUpConfig;

    @SerializedName("cardTopup")
    private CardTopUpConfig cardTopUpConfig;

    @SerializedName("simManagement")
    private SimManagementConfig simManagementConfig;

    @SerializedName("paymentHistory")
    private FeatureConfig paymentHistory;

    @SerializedName("news")
    private UrlConfig newsConfig;

    @SerializedName("downgrade")
    private UrlConfig downgradeConfig;

    @SerializedName("feedback")
    private UrlConfig feedbackConfig;

    @SerializedName("tabs")
    private List<WebTab> tabs;

    @SerializedName("marketingPreferences")
    private MarketingPreferences marketingPreferences;

    @SerializedName("rates")
    private UrlConfig rates;

    @SerializedName("liveChat")
    private LiveChatConfig liveChatConfig;

    @SerializedName("activity")
    private UserActivityConfig userActivity;

    @SerializedName("support")
    private SupportConfig supportConfig;

    /**
     * getLinksConfig fills missing links directly into this object, so after the first call it no
     * longer reflects only the JSON.
     */
    @SerializedName("links")
    private LinksConfig links;

    /**
     * Searched by numeric id through getImageConfigWithId; entries may be null and are skipped
     * there.
     */
    @SerializedName("images")
    private List<ImageConfig> imageConfigs;

    @SerializedName("banners")
    private BannersConfig bannersConfig;

    @SerializedName("hybridPayment")
    private HybridPaymentConfig hybridPaymentConfig;

    @SerializedName("zeroPayments")
    private ZeroAuthConfig zeroAuthConfig;

    @SerializedName("postPayMigration")
    private PostPayMigrationConfig postPayMigrationConfig;

    @SerializedName("postPayBundleManagement")
    private PostPayBundleManagementConfig postPayBundleManagementConfig;

    @SerializedName("planActionTab")
    private UrlConfig planActionConfig;

    @SerializedName("preToPostBanner")
    private FirebaseImageFeatureConfig preToPostBanner;

    @SerializedName("rafBanner")
    private FirebaseImageFeatureConfig rafBanner;

    @SerializedName("changeEmail")
    private FeatureConfig changeEmailConfig;

    @SerializedName("verifyEmail")
    private FeatureConfig verifyEmailConfig;

    /**
     * Returns the stored section, or a new AutoRenewConfig built by its no-argument constructor,
     * which leaves it disabled with defaultOn true and methods, forced and pricing null. The
     * fallback is not stored, so changes made to it are lost on the next call.
     */
    public static AutoRenewConfig getAutoRenewConfig(final Configuration configuration) {
        return configuration != null && configuration.getAutoRenewConfig() != null
               ? configuration.getAutoRenewConfig()
               : new AutoRenewConfig();
    }

    /**
     * True when at least one of user activity, payment history or bills is present and enabled;
     * for example, user activity absent, payment history disabled and bills enabled gives true. It
     * reads the raw fields, not the fallback helpers, so a configuration with all three sections
     * absent gives false even though getPaymentHistoryConfig would default to enabled. A null
     * configuration also gives false.
     */
    public static boolean getHistoryEnabled(final Configuration configuration) {
        return configuration != null
               && (
                       (configuration.getUserActivity() != null && configuration.getUserActivity().isEnabled())
                       || (configuration.getPaymentHistory() != null && configuration.getPaymentHistory().isEnabled())
                       || (configuration.getBillsConfig() != null && configuration.getBillsConfig().isEnabled())
               );
    }

    /**
     * Fallback is a BillsConfig that is disabled and has payNowButton false.
     */
    public static BillsConfig getBillsConfig(final Configuration configuration) {
        return configuration != null && configuration.getBillsConfig() != null ? configuration.getBillsConfig() : new BillsConfig(false, false);
    }

    /**
     * Fallback is enabled, so biometric login stays available when the section is missing, unlike
     * verify and change email, which default to disabled.
     */
    public static FeatureConfig getBiometryLogin(final Configuration configuration) {
        return configuration != null && configuration.getBiometryLogin() != null ? configuration.getBiometryLogin() : new FeatureConfig(true);
    }

    /**
     * Always returns an AutoTopUpConfig with a non-zero threshold unless the JSON threshold was
     * itself non-zero, in which case that value is kept unchanged.
     */
    public static AutoTopUpConfig getAutoTopUp(final Configuration configuration) {
        if (configuration != null && configuration.getAutoTopUpConfig() != null) {
            // An int field holds 0 when the JSON had no threshold key, so 0 is treated as unset
            // and replaced with 200 in the stored object itself; an explicit 0 in the JSON is
            // overwritten the same way, and every later caller sees 200.
            if (configuration.getAutoTopUpConfig().getThreshold() == 0) {
                configuration.getAutoTopUpConfig().setThreshold(200);
            }

            return configuration.getAutoTopUpConfig();
        }

        // Fallback when there is no stored section: a new disabled config with threshold 200,
        // defaultOn false and null amounts and methods, rebuilt on every call.
        AutoTopUpConfig autoTopUpConfig = new AutoTopUpConfig();
        autoTopUpConfig.setThreshold(200);

        return autoTopUpConfig;
    }

    /**
     * Fallback keeps the field initializers: disabled, cvcRequired, cvcRecurringRequired and
     * addressRequired true, addressValidationRequired false, allowed and encryptionKey null.
     */
    public static CardTopUpConfig getCardTopUpConfig(final Configuration configuration) {
        return configuration != null && configuration.getCardTopUpConfig() != null ? configuration.getCardTopUpConfig() : new CardTopUpConfig();
    }

    /**
     * Fallback is enabled, matching biometry, payment history and store finder.
     */
    public static FeatureConfig getCpaConfig(final Configuration configuration) {
        return configuration != null && configuration.getCpaConfig() != null ? configuration.getCpaConfig() : new FeatureConfig(true);
    }

    /**
     * Fallback UrlConfig from the no-argument constructor is disabled with a null url, so callers
     * must check isEnabled or the url before opening it.
     */
    public static UrlConfig getDowngradeConfig(final Configuration configuration) {
        return configuration != null && configuration.getDowngradeConfig() != null ? configuration.getDowngradeConfig() : new UrlConfig();
    }

    /**
     * Same fallback shape as getDowngradeConfig: disabled, null url.
     */
    public static UrlConfig getFeedbackConfig(final Configuration configuration) {
        return configuration != null && configuration.getFeedbackConfig() != null ? configuration.getFeedbackConfig() : new UrlConfig();
    }

    /**
     * Fallback is disabled with lockAmount 0 and a null methods list.
     */
    public static HybridPaymentConfig getHybridPaymentConfig(final Configuration configuration) {
        return configuration != null && configuration.getHybridPaymentConfig() != null
               ? configuration.getHybridPaymentConfig()
               : new HybridPaymentConfig();
    }

    /**
     * Fills each link that is still null with a built-in template whose {country} and {language}
     * placeholders are replaced by the given codes, writing into the stored LinksConfig when there
     * is one. Because of that write, the first call's codes stick: a call with "gb" and "en"
     * followed by one with "fr" and "fr" leaves every link on the first pair. String.replace
     * throws NullPointerException for a null replacement, so both codes must be non-null whenever
     * any link is still missing.
     */
    public static LinksConfig getLinksConfig(final Configuration configuration, final String countryCode, final String languageCode) {
        final LinksConfig linksConfig = configuration != null && configuration.getLinks() != null ? configuration.getLinks() : new LinksConfig();

        // Each link is checked separately, so a JSON that sets only help keeps that value while
        // the other six receive templates.
        if (linksConfig.getTermsAndConditions() == null) {
            linksConfig.setTermsAndConditions("https://my.carrier.example/{country}/{language}/terms-conditions".replace("{country}", countryCode)
                    .replace("{language}", languageCode));
        }

        if (linksConfig.getPrivacyPolicy() == null) {
            linksConfig.setPrivacyPolicy("https://my.carrier.example/{country}/{language}/privacy-policy".replace("{country}", countryCode)
                    .replace("{language}", languageCode));
        }

        if (linksConfig.getHelp() == null) {
            linksConfig.setHelp("https://help.carrier.example/{country}/{language}?embed".replace("{country}", countryCode).replace("{language}",
                    languageCode));
        }

        if (linksConfig.getOrderSim() == null) {
            linksConfig.setOrderSim("https://my.carrier.example/{country}/{language}/order-sim".replace("{country}", countryCode)
                    .replace("{language}", languageCode));
        }

        if (linksConfig.getTopup() == null) {
            linksConfig.setTopup("https://my.carrier.example/{country}/{language}/topup".replace("{country}", countryCode)
                    .replace("{language}", languageCode));
        }

        if (linksConfig.getSimActivation() == null) {
            linksConfig.setSimActivation("https://my.carrier.example/{country}/{language}/activate-sim".replace("{country}", countryCode)
                    .replace("{language}", languageCode));
        }

        if (linksConfig.getRedeemTransfer() == null) {
            linksConfig.setRedeemTransfer("https://my.carrier.example/{country}/{language}/redeem-money-transfer".replace("{country}", countryCode)
                    .replace("{language}", languageCode));
        }

        // Every one of the seven link fields is non-null on return, as each null one was given a
        // template above.
        return linksConfig;
    }

    /**
     * Searches getImageConfigs rather than the raw field, so a null configuration or absent images
     * list gives an empty list to search instead of a null. The predicate checks for a null entry
     * before reading its id, since the JSON list may hold nulls; with entries of id 3 and 7,
     * asking for 5 matches nothing.
     */
    public static ImageConfig getImageConfigWithId(final Configuration configuration, final int id) {
        return ListQuery.of(getImageConfigs(configuration)).filter(value -> value != null && value.getId() == id).firstOrNull();
    }

    /**
     * The stored list is returned as is, while the fallback is a new empty ArrayList each time, so
     * adding to the fallback changes nothing in the configuration.
     */
    public static List<ImageConfig> getImageConfigs(final Configuration configuration) {
        return configuration != null && configuration.getImageConfigs() != null ? configuration.getImageConfigs() : new ArrayList<>();
    }

    /**
     * Fallback is disabled with accountId 0, an empty sections array, null style and
     * withAttributes false.
     */
    public static LiveChatConfig getLiveChatConfig(final Configuration configuration) {
        return configuration != null && configuration.getLiveChatConfig() != null ? configuration.getLiveChatConfig() : new LiveChatConfig();
    }

    /**
     * The fallback is enabled and uses selected as its defaultOn value, because the constructor
     * takes enabled first and defaultOn second; with selected false the result is enabled true,
     * defaultOn false. When the section exists, selected is ignored.
     */
    public static MarketingPreferences getMarketingPreferences(final Configuration configuration, final boolean selected) {
        return configuration != null && configuration.getMarketingPreferences() != null
               ? configuration.getMarketingPreferences()
               : new MarketingPreferences(true, selected);
    }

    /**
     * Fallback: a disabled UrlConfig with a null url.
     */
    public static UrlConfig getNewsConfig(final Configuration configuration) {
        return configuration != null && configuration.getNewsConfig() != null ? configuration.getNewsConfig() : new UrlConfig();
    }

    /**
     * Fallback is enabled; note that getHistoryEnabled does not use this default.
     */
    public static FeatureConfig getPaymentHistoryConfig(final Configuration configuration) {
        return configuration != null && configuration.getPaymentHistory() != null ? configuration.getPaymentHistory() : new FeatureConfig(true);
    }

    /**
     * Fallback is enabled and holds the caller's availableConfig list by reference as its methods,
     * with settlementFee 0; the stored section, when present, ignores availableConfig.
     */
    public static RepaymentConfig getRepaymentConfig(final Configuration configuration, final List<String> availableConfig) {
        return configuration != null && configuration.getRepaymentConfig() != null
               ? configuration.getRepaymentConfig()
               : new RepaymentConfig(true, availableConfig);
    }

    /**
     * Fallback is enabled.
     */
    public static FeatureConfig getStoreFinder(final Configuration configuration) {
        return (configuration != null && configuration.getStoreFinder() != null) ? configuration.getStoreFinder() : new FeatureConfig(true);
    }

    /**
     * Fallback is built with the flag false and no lines, so its isEnabled is false on both
     * counts.
     */
    public static SupportConfig getSupportConfig(final Configuration configuration) {
        return configuration != null && configuration.getSupportConfig() != null ? configuration.getSupportConfig() : new SupportConfig(false);
    }

    /**
     * Returns the stored rates section, or a new enabled UrlConfig pointing at a built-in template
     * with {country} and {language} replaced. Unlike getLinksConfig nothing is written back, so
     * each fallback call builds a new object, and a null code throws NullPointerException on this
     * path.
     */
    public static UrlConfig getRatesConfig(final Configuration configuration, final String countryCode, final String languageCode) {
        if (configuration != null && configuration.getRates() != null) {
            return configuration.getRates();
        } else {
            final String ratesUrl = "https://my.carrier.example/{country}/{language}/rates".replace("{country}",
                    countryCode).replace("{language}", languageCode);
            return new UrlConfig(true, ratesUrl);
        }
    }

    /**
     * Fallback is enabled with showPrice false.
     */
    public static UserActivityConfig getUserActivityConfig(final Configuration configuration) {
        return configuration != null && configuration.getUserActivity() != null ? configuration.getUserActivity() : new UserActivityConfig(true, false);
    }

    /**
     * Fallback is disabled with a null methods list.
     */
    public static ZeroAuthConfig getZeroAuthConfig(final Configuration configuration) {
        return configuration != null && configuration.getZeroAuthConfig() != null ? configuration.getZeroAuthConfig() : new ZeroAuthConfig();
    }

    /**
     * Fallback is disabled and its link and delink configs are null, so callers must null-check
     * getLinkConfig and getDelinkConfig even after this helper.
     */
    public static SimManagementConfig getSimManagementConfig(final Configuration configuration) {
        return configuration != null && configuration.getSimManagementConfig() != null
               ? configuration.getSimManagementConfig()
               : new SimManagementConfig(false, null, null);
    }

    /**
     * Fallback is disabled with null reasons but eight separate disabled UrlConfig objects, in
     * constructor order promo, terms, privacy, return, moreAboutSimOnly, fair use, data protection
     * and credit check. Those eight getters therefore never give null on the fallback, while
     * getReasons does.
     */
    public static PostPayMigrationConfig getPostPayMigrationConfig(final Configuration configuration) {
        return configuration != null && configuration.getPostPayMigrationConfig() != null
               ? configuration.getPostPayMigrationConfig()
               : new PostPayMigrationConfig(false, null, new UrlConfig(), new UrlConfig(), new UrlConfig(),
                       new UrlConfig(), new UrlConfig(), new UrlConfig(), new UrlConfig(), new UrlConfig());
    }

    /**
     * Fallback from the no-argument constructor is disabled and has every nested section null,
     * including retention, which is why the retention helpers below walk the chain themselves.
     */
    public static PostPayBundleManagementConfig getPostPayBundleManagementConfig(Configuration configuration) {
        return configuration != null && configuration.getPostPayBundleManagementConfig() != null
               ? configuration.getPostPayBundleManagementConfig()
               : new PostPayBundleManagementConfig();
    }

    /**
     * Fallback: disabled, null url.
     */
    public static UrlConfig getPlanActionConfig(Configuration configuration) {
        return configuration != null && configuration.getPlanActionConfig() != null ? configuration.getPlanActionConfig() : new UrlConfig();
    }

    /**
     * Fallback is disabled with null imageId and url fields.
     */
    public static FirebaseImageFeatureConfig getPreToPostBannerConfig(Configuration configuration) {
        return configuration != null && configuration.getPreToPostBanner() != null ?
               configuration.getPreToPostBanner() :
               new FirebaseImageFeatureConfig();
    }

    /**
     * Same fallback as getPreToPostBannerConfig.
     */
    public static FirebaseImageFeatureConfig getRafBannerConfig(Configuration configuration) {
        return configuration != null && configuration.getRafBanner() != null ?
               configuration.getRafBanner() :
               new FirebaseImageFeatureConfig();
    }

    /**
     * Fallback is disabled, so email verification stays off when the section is missing.
     */
    public static FeatureConfig getVerifyEmailConfig(Configuration configuration) {
        return configuration != null && configuration.getVerifyEmailConfig() != null ?
               configuration.getVerifyEmailConfig() :
               new FeatureConfig(false);
    }

    /**
     * Fallback is disabled, like getVerifyEmailConfig.
     */
    public static FeatureConfig getChangeEmailConfig(Configuration configuration) {
        return configuration != null && configuration.getChangeEmailConfig() != null ?
               configuration.getChangeEmailConfig() :
               new FeatureConfig(false);
    }

    /**
     * Fallback is disabled with every string null.
     */
    public static BannerConfig getClosableBannerConfig(Configuration configuration) {
        return configuration != null && configuration.getClosableBanner() != null ?
               configuration.getClosableBanner() :
               new BannerConfig();
    }

    /**
     * Walks root, bundle management and retention, stopping at the first null with false; only a
     * present retention section with its flag set gives true.
     */
    public static boolean isRetentionEnabled(Configuration configuration) {
        return configuration != null &&
                configuration.getPostPayBundleManagementConfig() != null &&
                configuration.getPostPayBundleManagementConfig().getRetention() != null &&
                configuration.getPostPayBundleManagementConfig().getRetention().isEnabled();
    }

    /**
     * Returns the retention terms link, or a disabled UrlConfig with an empty url when any step of
     * the chain, including the terms link itself, is null.
     */
    public static UrlConfig getRetentionTermsAndConditions(Configuration configuration) {
        return configuration != null &&
                configuration.getPostPayBundleManagementConfig() != null &&
                configuration.getPostPayBundleManagementConfig().getRetention() != null &&
                configuration.getPostPayBundleManagementConfig().getRetention().getTermsAndConditions() != null ?
               configuration.getPostPayBundleManagementConfig().getRetention().getTermsAndConditions() :
               new Configuration.UrlConfig(false, "");
    }

    /**
     * Same chain as getRetentionTermsAndConditions, ending at the privacy policy link, with the
     * same disabled fallback.
     */
    public static UrlConfig getRetentionPrivacyPolicy(Configuration configuration) {
        return configuration != null &&
                configuration.getPostPayBundleManagementConfig() != null &&
                configuration.getPostPayBundleManagementConfig().getRetention() != null &&
                configuration.getPostPayBundleManagementConfig().getRetention().getPrivacyPolicy() != null ?
               configuration.getPostPayBundleManagementConfig().getRetention().getPrivacyPolicy() :
               new Configuration.UrlConfig(false, "");
    }

    /**
     * Same chain again, ending at the promo banner; fallback is a disabled
     * FirebaseImageFeatureConfig with null strings.
     */
    public static FirebaseImageFeatureConfig getRetentionPromoBannerConfig(Configuration configuration) {
        return configuration != null &&
                configuration.getPostPayBundleManagementConfig() != null &&
                configuration.getPostPayBundleManagementConfig().getRetention() != null &&
                configuration.getPostPayBundleManagementConfig().getRetention().getRetentionPromoBanner() != null ?
               configuration.getPostPayBundleManagementConfig().getRetention().getRetentionPromoBanner() :
               new FirebaseImageFeatureConfig();
    }

    /**
     * Auto-renew settings on top of PaymentConfig's enabled flag and methods list. The defaultOn
     * initializer applies whenever the no-argument constructor runs, as in the getAutoRenewConfig
     * fallback; Lombok names the boolean accessor isDefaultOn after dropping the m prefix.
     */
    @Getter
    @Setter
    @Accessors(prefix = "m")
    public static class AutoRenewConfig extends Configuration.PaymentConfig {
        public static final String TYPE_PLANS = "plans";
        public static final String TYPE_SIM_ONLY = "simOnly";
        public static final String TYPE_DATA = "data";
        public static final String TYPE_VOICE = "voice";

        @SerializedName("defaultOn")
        private boolean mDefaultOn = true;
        /**
         * List of strings read from the forced key; null when the key is absent.
         */
        @SerializedName("forced")
        private List<String> mForced;
        /** The pricing texts of the auto-renew cards. */
        @SerializedName("pricing")
        private pricing.AutoRenewPricing mPricing;
    }

    /**
     * Adds the on-by-default flag, a threshold and a list of amounts to PaymentConfig; JSON
     * amounts maps to mTransactionAmounts, so the getter is getTransactionAmounts.
     */
    @Getter
    @Setter
    @Accessors(prefix = "m")
    public static class AutoTopUpConfig extends Configuration.PaymentConfig {
        @SerializedName("defaultOn")
        private boolean mDefaultOn = false;

        /**
         * 0 when absent from the JSON, which getAutoTopUp replaces with 200.
         */
        @SerializedName("threshold")
        private int mThreshold;

        @SerializedName("amounts")
        private List<Integer> mTransactionAmounts;
    }

    /**
     * Banner settings with getters only; values come from Gson or the four-argument constructor.
     * equals compares the flag and the three strings, and hashCode appends the same four values,
     * so equal banners hash alike.
     */
    @Getter
    @Accessors(prefix = "m")
    public static class BannerConfig {
        @SerializedName("enabled")
        private boolean mEnabled;
        @SerializedName("imageId")
        private String mImageId;
        @SerializedName("imageUrl")
        private String mImageUrl;
        @SerializedName("url")
        private String mUrl;

        public BannerConfig() {
        }

        /**
         * Parameters are in the order enabled, image id, image url, link url.
         */
        public BannerConfig(boolean enabled, String imageId, String imageIrl, String url) {
            this.mEnabled = enabled;
            this.mImageId = imageId;
            this.mImageUrl = imageIrl;
            this.mUrl = url;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof BannerConfig)) {
                return false;
            }

            BannerConfig bannerConfig = (BannerConfig) object;
            if (isEnabled() != bannerConfig.isEnabled()) {
                return false;
            }
            // Null-safe comparison: two nulls match, while null against any value does not; the
            // same pattern repeats for the other strings.
            if (getImageId() != null ? !getImageId().equals(bannerConfig.getImageId()) : bannerConfig.getImageId() != null) {
                return false;
            }
            if (getImageUrl() != null ? !getImageUrl().equals(bannerConfig.getImageUrl()) : bannerConfig.getImageUrl() != null) {
                return false;
            }

            return getUrl() != null ? getUrl().equals(bannerConfig.getUrl()) : bannerConfig.getUrl() == null;
        }

        @Override
        public int hashCode() {
            // Appends exactly the fields equals compares, in the same order, which keeps hashCode
            // consistent with equals.
            return new HashCodeBuilder().append(isEnabled())
                    .append(getImageId())
                    .append(getImageUrl())
                    .append(getUrl())
                    .toHashCode();
        }

        @Override
        public String toString() {
            return "FirebaseImageFeatureConfig{" +
                    "enabled=" + mEnabled +
                    ", imageID='" + mImageId + '\'' +
                    ", imageUrl='" + mImageUrl + '\'' +
                    ", url='" + mUrl + '\'' +
                    '}';
        }
    }

    /**
     * Card top-up settings; the JSON key cvcRequired maps to mCvvRequired, so its getter is
     * isCvvRequired. equals and hashCode come from FeatureConfig, so two instances are equal when
     * their enabled flags match.
     */
    @Getter
    @Setter
    @Accessors(prefix = "m")
    public static class CardTopUpConfig extends Configuration.FeatureConfig {
        /**
         * Possible values for the allowed list, which stays null when the key is absent.
         */
        public static final String ALLOWED_NEW = "new";
        public static final String ALLOWED_EXISTING = "existing";

        /**
         * The three required flags default to true and address validation to false whenever the
         * no-argument constructor runs.
         */
        @SerializedName("cvcRequired")
        private boolean mCvvRequired = true;
        @SerializedName("cvcRecurringRequired")
        private boolean mCvcRecurringRequired = true;
        @SerializedName("addressRequired")
        private boolean mAddressRequired = true;
        @SerializedName("allowed")
        private List<String> mAllowed;
        @SerializedName("encryptionKey")
        private String mEncryptionKey;
        @SerializedName("addressValidationRequired")
        private boolean mAddressValidationRequired = false;
    }

    /**
     * Base for feature sections: a single enabled flag read from the enabled key, false when
     * absent or when built with the no-argument constructor. equals and hashCode use only that
     * flag, and subclasses that don't override them, such as PaymentConfig and BillsConfig,
     * compare on it alone.
     */
    @Getter
    @Setter
    @Accessors(prefix = "m")
    public static class FeatureConfig {

        @SerializedName("enabled")
        private boolean mEnabled;

        public FeatureConfig() {
        }

        /**
         * Used by subclass constructors through super(enable) and by the static helpers to build
         * enabled or disabled fallbacks.
         */
        public FeatureConfig(boolean enable) {
            this.mEnabled = enable;
        }

        /** Written out (Lombok's would be invisible to the Kotlin views that read it). */
        public boolean isEnabled() {
            return mEnabled;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof FeatureConfig)) {
                return false;
            }

            FeatureConfig config = (FeatureConfig) object;

            // Reads the other side through isEnabled, so an overriding subclass is compared by its
            // derived value: a SupportConfig with its flag true but no lines equals new
            // FeatureConfig(false).
            return isEnabled() == config.isEnabled();
        }

        @Override
        public int hashCode() {
            // Hash built from the same single flag equals uses.
            return new HashCodeBuilder().append(isEnabled())
                    .toHashCode();
        }
    }

    /**
     * Image banner settings with getters only; the JSON key imageId maps to mFirebaseField, so its
     * getter is getFirebaseField. equals and hashCode both cover the flag, that field and the url.
     */
    @Getter
    @Accessors(prefix = "m")
    public static class FirebaseImageFeatureConfig {
        @SerializedName("enabled")
        private boolean mEnabled;
        @SerializedName("imageId")
        private String mFirebaseField;
        @SerializedName("url")
        private String mUrl;

        public FirebaseImageFeatureConfig() {
        }

        /**
         * Parameters are in the order enabled, imageId value, url.
         */
        public FirebaseImageFeatureConfig(boolean enabled, String firebaseField, String url) {
            this.mEnabled = enabled;
            this.mFirebaseField = firebaseField;
            this.mUrl = url;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof FirebaseImageFeatureConfig)) {
                return false;
            }

            FirebaseImageFeatureConfig that = (FirebaseImageFeatureConfig) object;
            if (isEnabled() != that.isEnabled()) {
                return false;
            }
            // Null-safe: two null fields match, a null against a value does not.
            if (getFirebaseField() != null ? !getFirebaseField().equals(that.getFirebaseField()) : that.getFirebaseField() != null) {
                return false;
            }
            return getUrl() != null ? getUrl().equals(that.getUrl()) : that.getUrl() == null;
        }

        @Override
        public int hashCode() {
            // Same three fields as equals, so equal objects hash alike.
            return new HashCodeBuilder().append(isEnabled())
                    .append(getFirebaseField())
                    .append(getUrl())
                    .toHashCode();
        }

        @Override
        public String toString() {
            return "FirebaseImageFeatureConfig{" +
                    "enabled=" + mEnabled +
                    ", firebaseField='" + mFirebaseField + '\'' +
                    ", url='" + mUrl + '\'' +
                    '}';
        }
    }

    /**
     * A feature flag with a url, used for many linked pages; no-argument construction gives
     * disabled with a null url. equals adds the url to the inherited flag check, and hashCode
     * folds the parent hash in with the url.
     */
    @Getter
    @Setter
    @Accessors(prefix = "m")
    public static class UrlConfig extends Configuration.FeatureConfig {
        @SerializedName("url")
        private String mUrl;

        public UrlConfig() {
        }

        /**
         * Used by getRatesConfig and the retention helpers to build ready-made enabled or disabled
         * links.
         */
        public UrlConfig(boolean enable, String url) {
            super(enable);
            this.mUrl = url;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Requires the exact same runtime class before comparing, rather than an instanceof
            // test.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // Delegates the enabled comparison to FeatureConfig before the url check.
            if (!super.equals(object)) {
                return false;
            }

            UrlConfig urlConfig = (UrlConfig) object;

            return getUrl() != null ? getUrl().equals(urlConfig.getUrl()) : urlConfig.getUrl() == null;
        }

        @Override
        public int hashCode() {
            // Includes super.hashCode so the enabled flag counts, matching the super.equals call.
            return new HashCodeBuilder().append(super.hashCode())
                    .append(getUrl())
                    .toHashCode();
        }
    }

    /**
     * First top-up promotion texts for a banner and a dialog; no static helper wraps it, so the
     * root field may be null.
     */
    @Getter
    @Setter
    @Accessors(prefix = "m")
    public static class FirstTopUpPromo extends Configuration.FeatureConfig {
        @SerializedName("banner")
        private String mBannerText;
        @SerializedName("dialogMessage")
        private String mDialogMessage;
        @SerializedName("dialogTitle")
        private String mDialogTitle;
    }

    @Getter
    @Setter
    public static class HybridPaymentConfig extends Configuration.FeatureConfig {
        @SerializedName("lockAmount")
        private int lockAmount;
        @SerializedName("methods")
        private List<Configuration.HybridPaymentMethod> methods;
    }

    /**
     * One payment method with its type string and a minimal amount that is 0 when absent; getters
     * only.
     */
    @Getter
    public static class HybridPaymentMethod {
        @SerializedName("type")
        private String type;

        @SerializedName("minimalAmount")
        private int minimalAmount;
    }

    /**
     * An image entry keyed by an int id; getImageConfigWithId matches on getId.
     */
    @Getter
    @Accessors(prefix = "m")
    public static class ImageConfig {
        @SerializedName("id")
        private int mId;
        @SerializedName("url")
        private String mUrl;

        /**
         * The only constructor, so every instance built in code needs both id and url.
         */
        public ImageConfig(int id, String url) {
            this.mId = id;
            this.mUrl = url;
        }
    }

    /**
     * Seven link strings, each null when absent from the JSON, which getLinksConfig fills from
     * templates.
     */
    @Getter
    @Setter
    public static class LinksConfig {
        @SerializedName("orderSim")
        private String orderSim;

        @SerializedName("privacyPolicy")
        private String privacyPolicy;

        @SerializedName("help")
        private String help;

        @SerializedName("topup")
        private String topup;

        @SerializedName("redeemTransfer")
        private String redeemTransfer;

        @SerializedName("simActivation")
        private String simActivation;

        @SerializedName("termsAndConditions")
        private String termsAndConditions;
    }

    /**
     * Live chat settings with getters only, so values come from the JSON; accountId is 0 and
     * withAttributes false when absent.
     */
    @Getter
    public static class LiveChatConfig extends Configuration.FeatureConfig {
        @SerializedName("accountId")
        private int accountId;
        /**
         * The empty array gives a non-null default when the sections key is absent and the
         * implicit no-argument constructor runs.
         */
        @SerializedName("sections")
        private String[] sections = new String[0];
        @SerializedName("style")
        private String style;
        @SerializedName("withAttributes")
        private boolean withAttributes;
    }

    /**
     * Both flags default to true; note the two-argument constructor takes enabled before
     * defaultOn, the reverse of the field order.
     */
    @Getter
    @Setter
    public static class MarketingPreferences {
        @SerializedName("defaultOn")
        private boolean defaultOn = true;
        @SerializedName("enabled")
        private boolean enabled = true;

        public MarketingPreferences() {
        }

        public MarketingPreferences(boolean enabled, boolean defaultOn) {
            this.enabled = enabled;
            this.defaultOn = defaultOn;
        }
    }

    /**
     * Flag plus a list of payment method strings; base of AutoRenewConfig and AutoTopUpConfig,
     * which inherit methods and its FeatureConfig equality.
     */
    @Getter
    @Setter
    @Accessors(prefix = "m")
    public static class PaymentConfig extends Configuration.FeatureConfig {
        @SerializedName("methods")
        private List<String> mMethods;
    }

    /**
     * Repayment flag, allowed methods and a settlement fee that is 0 when absent. equals checks
     * the parent flag, then fee, then methods, and hashCode uses the same three values.
     */
    @Getter
    @Setter
    @Accessors(prefix = "m")
    public static class RepaymentConfig extends Configuration.FeatureConfig {
        @SerializedName("methods")
        private List<String> mMethods;
        @SerializedName("settlementFee")
        private int mSettlementFee;

        public RepaymentConfig() {
        }

        /**
         * Stores the given list directly; getRepaymentConfig passes the caller's list here.
         */
        public RepaymentConfig(boolean enable, List<String> methods) {
            super(enable);
            this.mMethods = methods;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof RepaymentConfig)) {
                return false;
            }
            if (!super.equals(object)) {
                return false;
            }

            RepaymentConfig that = (RepaymentConfig) object;
            if (getSettlementFee() != that.getSettlementFee()) {
                return false;
            }

            // Null-safe list comparison; List.equals compares element by element.
            return getMethods() != null ? getMethods().equals(that.getMethods()) : that.getMethods() == null;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder().append(super.hashCode())
                    .append(getSettlementFee())
                    .append(getMethods())
                    .toHashCode();
        }
    }

    /**
     * SIM link and delink settings with getters only and no no-argument constructor; the nested
     * fields are package-private and may be null.
     */
    @Getter
    public static class SimManagementConfig extends Configuration.FeatureConfig {
        @SerializedName("link")
        LinkConfig linkConfig;

        @SerializedName("delink")
        FeatureConfig delinkConfig;

        public SimManagementConfig(boolean enable, LinkConfig linkConfig, FeatureConfig delinkConfig) {
            super(enable);
            this.linkConfig = linkConfig;
            this.delinkConfig = delinkConfig;
        }

        /**
         * Link settings adding a multiMsisdn flag to the enabled flag.
         */
        @Getter
        public static class LinkConfig extends FeatureConfig {
            @SerializedName("multiMsisdn")
            boolean multiMsisdn;

            public LinkConfig(boolean enable, boolean multiMsisdn) {
                super(enable);
                this.multiMsisdn = multiMsisdn;
            }
        }
    }

    /**
     * Support section whose effective enabled state also depends on its list of support lines.
     */
    @Getter
    @Setter
    public static class SupportConfig extends Configuration.FeatureConfig {
        @SerializedName("lines")
        private List<Configuration.BaseSupportLine> supportLines;

        public SupportConfig() {
        }

        public SupportConfig(boolean enable) {
            super(enable);
        }

        /**
         * Needs both the JSON flag and at least one line: enabled true with an empty or null lines
         * list gives false, and enabled false with three lines also gives false.
         */
        @Override
        public boolean isEnabled() {
            return super.isEnabled() && supportLines != null && supportLines.size() > 0;
        }
    }

    @Getter
    @Setter
    public static class BaseSupportLine {
        public static final String EMBEDDED = "embedded";
        public static final String FULL_SCREEN = "fullscreen";
        @SerializedName("type")
        private String type;

        public BaseSupportLine() {
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface Style {
        }
    }

    /**
     * International dial line; DIAL_INTERNATIONAL is the type value for this kind of line.
     */
    @Getter
    public static class SupportLineDialInternational extends Configuration.BaseSupportLine {
        public static final String DIAL_INTERNATIONAL = "dialInternational";
        @SerializedName("number")
        private String number;
    }

    /**
     * National dial line with a number and a price string.
     */
    @Getter
    public static class SupportLineDialNational extends Configuration.BaseSupportLine {
        public static final String DIAL_NATIONAL = "dialNational";
        @SerializedName("number")
        private String number;
        @SerializedName("price")
        private String price;
    }

    /**
     * Email line carrying a style string marked with Style.
     */
    @Getter
    @Accessors(prefix = "m")
    public static class SupportLineEmail extends Configuration.BaseSupportLine {
        public static final String EMAIL = "email";
        @Style
        @SerializedName("style")
        private String mStyle;
    }

    @Getter
    @Setter
    @Accessors(prefix = "m")
    public static class SupportLineLiveChat extends Configuration.BaseSupportLine {
        public static final String LIVE_CHAT = "livechat";
        @SerializedName("account")
        private int mAccountId;
        @SerializedName("sections")
        private List<String> mSections;
        @Style
        @SerializedName("style")
        @Setter(AccessLevel.NONE)
        private String mStyle;
    }

    /**
     * Web line with a style and a url.
     */
    @Getter
    @Accessors(prefix = "m")
    public static class SupportLineWeb extends Configuration.BaseSupportLine {
        public static final String WEB = "web";
        @Style
        @SerializedName("style")
        private String mStyle;
        @SerializedName("url")
        private String mUrl;
    }

    /**
     * Activity feed settings adding showPrice; equals and hashCode add it to the parent flag.
     */
    @Getter
    @Setter
    public static class UserActivityConfig extends Configuration.FeatureConfig {
        @SerializedName("showPrice")
        private boolean showPrice;

        public UserActivityConfig() {
        }

        public UserActivityConfig(boolean enable, boolean showPrice) {
            super(enable);
            this.showPrice = showPrice;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof UserActivityConfig)) {
                return false;
            }
            if (!super.equals(object)) {
                return false;
            }

            UserActivityConfig that = (UserActivityConfig) object;

            // Reached only after super.equals has matched the flags.
            return isShowPrice() == that.isShowPrice();
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder().append(super.hashCode())
                    .append(isShowPrice())
                    .toHashCode();
        }
    }

    /**
     * pinLength is an Integer, so it is null rather than 0 when the JSON omits it.
     */
    @Getter
    @Setter
    public static class VoucherTopUpConfig extends Configuration.FeatureConfig {
        @SerializedName("pinLength")
        private Integer pinLength;
    }

    /**
     * A web tab with a title and url, kept as a list on the root with no static helper.
     */
    @Getter
    @Setter
    public static class WebTab {
        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String url;
    }

    /**
     * Bills flag plus payNowButton; equals and hashCode are inherited, so only the enabled flag
     * takes part.
     */
    @Getter
    @Setter
    public static class BillsConfig extends Configuration.FeatureConfig {
        @SerializedName("payNowButton")
        private boolean payNowButton;

        public BillsConfig() {
        }

        public BillsConfig(boolean enable, boolean paynow) {
            super(enable);
            this.payNowButton = paynow;
        }
    }

    /**
     * Banner section read only through getters; the list comes from the data key, and type is 0
     * when absent.
     */
    @Getter
    public static class BannersConfig {

        @SerializedName("data")
        private List<Banner> banners;

        @SerializedName("sectionTitle")
        private String sectionTitle;

        @SerializedName("type")
        private int type;
    }

    /**
     * A zero-payment method with a name and an amount that is 0 when absent.
     */
    @Getter
    @Setter
    public static class ZeroAuthMethod {
        @SerializedName("name")
        private String name;

        @SerializedName("amount")
        private int amount;
    }

    /**
     * Zero-payment settings; equals and hashCode cover the parent flag and the methods list.
     */
    @Getter
    @Setter
    public static class ZeroAuthConfig extends Configuration.FeatureConfig {
        @SerializedName("methods")
        private List<Configuration.ZeroAuthMethod> methods;

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ZeroAuthConfig)) {
                return false;
            }
            if (!super.equals(object)) {
                return false;
            }

            ZeroAuthConfig that = (ZeroAuthConfig) object;

            return getMethods() != null ? getMethods().equals(that.getMethods()) : that.getMethods() == null;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder().append(super.hashCode())
                    .append(getMethods())
                    .toHashCode();
        }
    }

    /**
     * Post-pay bundle management settings with getters only; the REASON constants are the values
     * PostPayBundleReason allows for the reasons list. The retention getter is suppressed and
     * replaced by getRetention. equals and hashCode cover the flag and all eight nested fields.
     */
    @Getter
    public static class PostPayBundleManagementConfig extends FeatureConfig {
        public static final String REASON_NOT_ELIGIBLE = "not-eligible";
        public static final String REASON_NOT_ALLOWED = "not-allowed";
        public static final String REASON_ACTIVE_PROMO = "active-promo";

        @SerializedName("reasons")
        private List<String> reasons;

        @SerializedName("retention")
        @Getter(AccessLevel.NONE)
        private RetentionConfig retentionConfig;

        @SerializedName("boltons")
        private BoltonsConfig boltonsConfig;

        @SerializedName("plan")
        private PlanChangeConfig planChangeConfig;

        @SerializedName("termsAndConditions")
        private UrlConfig termsAndConditionsConfig;

        @SerializedName("fairUsePolicy")
        private UrlConfig fairUsePolicyConfig;

        @SerializedName("privacyPolicy")
        private UrlConfig privacyPolicy;

        @SerializedName("returnPolicy")
        private UrlConfig returnPolicy;

        public PostPayBundleManagementConfig() {
        }

        public PostPayBundleManagementConfig(
                boolean enable,
                List<String> reasons,
                RetentionConfig retentionConfig,
                BoltonsConfig boltonsConfig,
                PlanChangeConfig planChangeConfig,
                UrlConfig termsAndConditionsConfig,
                UrlConfig fairUsePolicyConfig,
                UrlConfig privacyPolicy,
                UrlConfig returnPolicy
        ) {
            super(enable);
            this.reasons = reasons;
            this.retentionConfig = retentionConfig;
            this.boltonsConfig = boltonsConfig;
            this.planChangeConfig = planChangeConfig;
            this.termsAndConditionsConfig = termsAndConditionsConfig;
            this.fairUsePolicyConfig = fairUsePolicyConfig;
            this.privacyPolicy = privacyPolicy;
            this.returnPolicy = returnPolicy;
        }

        /**
         * Hand-written so the accessor is named getRetention rather than the Lombok
         * getRetentionConfig; the static retention helpers and equals call this name.
         */
        public RetentionConfig getRetention() {
            return retentionConfig;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof PostPayBundleManagementConfig)) {
                return false;
            }
            if (!super.equals(object)) {
                return false;
            }

            PostPayBundleManagementConfig that = (PostPayBundleManagementConfig) object;
            // Each nested section is compared null-safely; BoltonsConfig and PlanChangeConfig
            // don't override equals, so for them only the enabled flag counts.
            if (getReasons() != null ? !getReasons().equals(that.getReasons()) : that.getReasons() != null) {
                return false;
            }
            if (getRetention() != null ? !getRetention().equals(that.getRetention()) : that.getRetention() != null) {
                return false;
            }
            if (getPlanChangeConfig() != null ? !getPlanChangeConfig().equals(that.getPlanChangeConfig()) : that.getPlanChangeConfig() != null) {
                return false;
            }
            if (getBoltonsConfig() != null ? !getBoltonsConfig().equals(that.getBoltonsConfig()) : that.getBoltonsConfig() != null) {
                return false;
            }
            if (getFairUsePolicyConfig() != null ?
                    !getFairUsePolicyConfig().equals(that.getFairUsePolicyConfig()) :
                    that.getFairUsePolicyConfig() != null) {
                return false;
            }
            if (getPrivacyPolicy() != null ? !getPrivacyPolicy().equals(that.getPrivacyPolicy()) : that.getPrivacyPolicy() != null) {
                return false;
            }
            if (getReturnPolicy() != null ? !getReturnPolicy().equals(that.getReturnPolicy()) : that.getReturnPolicy() != null) {
                return false;
            }
            return getTermsAndConditionsConfig() != null ?
                    getTermsAndConditionsConfig().equals(that.getTermsAndConditionsConfig()) :
                    that.getTermsAndConditionsConfig() == null;
        }

        @Override
        public int hashCode() {
            // Appends the parent hash and the same eight fields equals compares, so adding a field
            // means adding it to both methods.
            return new HashCodeBuilder().append(super.hashCode())
                    .append(getReasons())
                    .append(getRetention())
                    .append(getPlanChangeConfig())
                    .append(getBoltonsConfig())
                    .append(getTermsAndConditionsConfig())
                    .append(getFairUsePolicyConfig())
                    .append(getPrivacyPolicy())
                    .append(getReturnPolicy())
                    .toHashCode();
        }

        /**
         * Bolt-on actions, each a FeatureConfig whose flag switches that action; no no-argument
         * constructor.
         */
        @Getter
        public static class BoltonsConfig extends FeatureConfig {
            @SerializedName("turnOn")
            private FeatureConfig turnOn;
            @SerializedName("turnOff")
            private FeatureConfig turnOff;
            @SerializedName("cancelTurnOff")
            private FeatureConfig cancelTurnOff;

            public BoltonsConfig(boolean enable, FeatureConfig turnOn, FeatureConfig turnOff, FeatureConfig cancelTurnOff) {
                super(enable);
                this.turnOn = turnOn;
                this.turnOff = turnOff;
                this.cancelTurnOff = cancelTurnOff;
            }
        }

        /**
         * Plan upgrade and cancel actions, each with its own flag.
         */
        @Getter
        public static class PlanChangeConfig extends FeatureConfig {
            @SerializedName("upgrade")
            private FeatureConfig upgrade;
            @SerializedName("cancel")
            private FeatureConfig cancel;

            public PlanChangeConfig(boolean enable, FeatureConfig upgrade, FeatureConfig cancel) {
                super(enable);
                this.upgrade = upgrade;
                this.cancel = cancel;
            }
        }

        /**
         * Retention offer settings: reasons, promo details, a promo banner and two links. The
         * promoDetails getter is suppressed and replaced by getPromoDetails; equals and hashCode
         * cover the flag and all five fields.
         */
        @Getter
        public static class RetentionConfig extends FeatureConfig {
            @SerializedName("reasons")
            private List<String> reasons;
            @SerializedName("promoDetails")
            @Getter(AccessLevel.NONE)
            private PromoDetailsConfig promoDetailsConfig;
            @SerializedName("retentionPromoBanner")
            private FirebaseImageFeatureConfig retentionPromoBanner;
            @SerializedName("termsAndConditions")
            private UrlConfig termsAndConditions;
            @SerializedName("privacyPolicy")
            private UrlConfig privacyPolicy;

            public RetentionConfig(
                    boolean enable,
                    List<String> reasons,
                    PromoDetailsConfig promoDetailsConfig,
                    FirebaseImageFeatureConfig retentionPromoBanner,
                    UrlConfig termsAndConditions,
                    UrlConfig privacyPolicy
            ) {
                super(enable);
                this.reasons = reasons;
                this.promoDetailsConfig = promoDetailsConfig;
                this.retentionPromoBanner = retentionPromoBanner;
                this.termsAndConditions = termsAndConditions;
                this.privacyPolicy = privacyPolicy;
            }

            /**
             * Hand-written so the accessor is getPromoDetails instead of getPromoDetailsConfig.
             */
            public PromoDetailsConfig getPromoDetails() {
                return promoDetailsConfig;
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (!(object instanceof RetentionConfig)) {
                    return false;
                }
                if (!super.equals(object)) {
                    return false;
                }

                RetentionConfig that = (RetentionConfig) object;
                if (getReasons() != null ? !getReasons().equals(that.getReasons()) : that.getReasons() != null) {
                    return false;
                }
                // PromoDetailsConfig overrides equals, so promo details compare by duration and
                // unit, not identity.
                if (getPromoDetails() != null ? !getPromoDetails().equals(that.getPromoDetails()) : that.getPromoDetails() != null) {
                    return false;
                }
                if (getTermsAndConditions() != null ? !getTermsAndConditions().equals(that.getTermsAndConditions()) : that.getTermsAndConditions() != null) {
                    return false;
                }
                if (getPrivacyPolicy() != null ? !getPrivacyPolicy().equals(that.getPrivacyPolicy()) : that.getPrivacyPolicy() != null) {
                    return false;
                }
                return getRetentionPromoBanner() != null ?
                        getRetentionPromoBanner().equals(that.getRetentionPromoBanner()) :
                        that.getRetentionPromoBanner() == null;
            }

            @Override
            public int hashCode() {
                return new HashCodeBuilder().append(super.hashCode())
                        .append(getReasons())
                        .append(getPromoDetails())
                        .append(getRetentionPromoBanner())
                        .append(getTermsAndConditions())
                        .append(getPrivacyPolicy())
                        .toHashCode();
            }
        }

        /**
         * Promotion length as a duration and unit; duration is an Integer and may be null. equals
         * and hashCode use both fields null-safely.
         */
        @Getter
        public static class PromoDetailsConfig {
            public static final String MEASURE_UNIT_MONTH = "month";
            @SerializedName("duration")
            private Integer duration;

            @SerializedName("measureUnit")
            @MeasureUnit
            private String measureUnit;

            public PromoDetailsConfig(Integer duration, String measureUnit) {
                this.duration = duration;
                this.measureUnit = measureUnit;
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (!(object instanceof PromoDetailsConfig)) {
                    return false;
                }

                PromoDetailsConfig that = (PromoDetailsConfig) object;
                if (getDuration() != null ? !getDuration().equals(that.getDuration()) : that.getDuration() != null) {
                    return false;
                }
                return getMeasureUnit() != null ? getMeasureUnit().equals(that.getMeasureUnit()) : that.getMeasureUnit() == null;
            }

            @Override
            public int hashCode() {
                return new HashCodeBuilder()
                        .append(getDuration())
                        .append(getMeasureUnit())
                        .toHashCode();
            }

            /**
             * Lint-only constraint limiting measureUnit to MEASURE_UNIT_MONTH in source; with
             * SOURCE retention it does not stop Gson from storing other strings.
             */
            @Retention(RetentionPolicy.SOURCE)
            @StringDef({MEASURE_UNIT_MONTH})
            public @interface MeasureUnit {
            }
        }

        /**
         * Lint-only set of allowed reason strings for the bundle management reasons.
         */
        @Retention(RetentionPolicy.SOURCE)
        @StringDef(value = {
                REASON_NOT_ALLOWED,
                REASON_NOT_ELIGIBLE,
                REASON_ACTIVE_PROMO
        })
        public @interface PostPayBundleReason {
        }
    }

    /**
     * Post-pay migration settings: reason strings plus eight UrlConfig links, each null when
     * absent from the JSON but never null on the getPostPayMigrationConfig fallback.
     */
    @Getter
    @Setter
    public static class PostPayMigrationConfig extends FeatureConfig {
        public static final String REASON_RENEWAL_PAYMENT_INITIATED = "renewal-payment-initiated";
        public static final String REASON_DUNNING_AUTO_RENEW = "dunning-auto-renew";
        public static final String REASON_DUNNING_AUTO_TOP_UP = "dunning-auto-topup";

        @SerializedName("reasons")
        private List<String> reasons;

        @SerializedName("promo")
        private UrlConfig promo;

        @SerializedName("termsAndConditions")
        private UrlConfig termsAndConditions;

        @SerializedName("privacyPolicy")
        private UrlConfig privacyPolicy;

        @SerializedName("returnPolicy")
        private UrlConfig returnPolicy;

        @SerializedName("moreAboutSimOnly")
        private UrlConfig moreAboutSimOnly;

        @SerializedName("fairUsePolicy")
        private UrlConfig fairUsePolicy;

        @SerializedName("dataProtectionDeclaration")
        private UrlConfig dataProtectionPolicy;

        @SerializedName("creditCheck")
        private UrlConfig creditCheck;

        public PostPayMigrationConfig() {
        }

        /**
         * Parameter order matters since eight UrlConfig arguments share a type;
         * getPostPayMigrationConfig passes eight fresh disabled links in this order.
         */
        public PostPayMigrationConfig(
                boolean enable,
                List<String> reasons,
                UrlConfig promo,
                UrlConfig termsAndConditions,
                UrlConfig privacyPolicy,
                UrlConfig returnPolicy,
                UrlConfig moreAboutSimOnly,
                UrlConfig fairUsePolicy,
                UrlConfig dataProtectionPolicy,
                UrlConfig creditCheck
        ) {
            super(enable);
            this.reasons = reasons;
            this.promo = promo;
            this.termsAndConditions = termsAndConditions;
            this.privacyPolicy = privacyPolicy;
            this.returnPolicy = returnPolicy;
            this.moreAboutSimOnly = moreAboutSimOnly;
            this.fairUsePolicy = fairUsePolicy;
            this.dataProtectionPolicy = dataProtectionPolicy;
            this.creditCheck = creditCheck;
        }

        /**
         * Checks the parent flag first, then each link null-safely; hashCode below appends the
         * same fields in a different order, which does not affect its consistency with equals.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof PostPayMigrationConfig)) {
                return false;
            }
            if (!super.equals(object)) {
                return false;
            }

            PostPayMigrationConfig that = (PostPayMigrationConfig) object;
            if (getReasons() != null ? !getReasons().equals(that.getReasons()) : that.getReasons() != null) {
                return false;
            }
            if (getPromo() != null ? !getPromo().equals(that.getPromo()) : that.getPromo() != null) {
                return false;
            }
            if (getTermsAndConditions() != null ?
                    !getTermsAndConditions().equals(that.getTermsAndConditions()) :
                    that.getTermsAndConditions() != null) {
                return false;
            }
            if (getPrivacyPolicy() != null ? !getPrivacyPolicy().equals(that.getPrivacyPolicy()) : that.getPrivacyPolicy() != null) {
                return false;
            }
            if (getFairUsePolicy() != null ? !getFairUsePolicy().equals(that.getFairUsePolicy()) : that.getFairUsePolicy() != null) {
                return false;
            }
            if (getDataProtectionPolicy() != null ?
                    !getDataProtectionPolicy().equals(that.getDataProtectionPolicy()) :
                    that.getDataProtectionPolicy() != null) {
                return false;
            }
            if (getCreditCheck() != null ? !getCreditCheck().equals(that.getCreditCheck()) : that.getCreditCheck() != null) {
                return false;
            }
            return getReturnPolicy() != null ? getReturnPolicy().equals(that.getReturnPolicy()) : that.getReturnPolicy() == null;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder().append(super.hashCode())
                    .append(getReasons())
                    .append(getPromo())
                    .append(getTermsAndConditions())
                    .append(getPrivacyPolicy())
                    .append(getReturnPolicy())
                    .append(getFairUsePolicy())
                    .append(getDataProtectionPolicy())
                    .append(getCreditCheck())
                    .toHashCode();
        }

        /**
         * Lint-only set of the three migration reason strings with SOURCE retention.
         */
        @Retention(RetentionPolicy.SOURCE)
        @StringDef(value = {
                REASON_RENEWAL_PAYMENT_INITIATED,
                REASON_DUNNING_AUTO_RENEW,
                REASON_DUNNING_AUTO_TOP_UP
        })
        public @interface Reason {
        }
    }
}
