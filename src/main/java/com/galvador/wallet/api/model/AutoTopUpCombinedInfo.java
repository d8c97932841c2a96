/*
 * Combines a number's stored auto top-up settings with the feature configuration and the balance
 * currency into one value. From that value, amounts, thresholds, caps and payment methods are
 * offered and formatted. The static of method fills a Builder, whose create passes all twelve
 * collected fields to the constructor. Most fields are final, but the transaction amount, cap and
 * dunning flag can be changed later through setters. The caps for an amount are its first four
 * multiples, with the stored cap merged in while the amount is unchanged. getDefaultAmount and
 * getDefaultCap pick starting values from these lists.
 */
package com.galvador.wallet.api.model;

import payment.PaymentMethods;

import android.content.Context;

import com.galvador.android.payments.api.AutoTopUpPresenter;
import com.galvador.android.payments.api.Contract;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ua.MoneyFormatter;

public class AutoTopUpCombinedInfo {

    /**
     * The number of multiples that getCaps offers. For an amount of 500, the caps are 500, 1000,
     * 1500 and 2000.
     */
    public static final int MAX_CAP_MULTIPLIER = 4;

    /**
     * Collects values field by field and hands them to the constructor in create; any field never
     * set stays null, false or 0. withDunning returns nothing, so it has to be called as its own
     * statement rather than inside a chain.
     */
    public static class Builder {
        private boolean featureEnabled;

        private boolean switchedOn;

        private Contract contract;

        private int transactionAmount;

        private int threshold;

        private AutoTopUpPresenter cap;

        private int decimals;

        private String symbol;

        private boolean priorTopUpRequired;

        private List<String> methods;

        private List<Integer> amounts;

        private boolean isDunning;

        public AutoTopUpCombinedInfo create() {
            return new AutoTopUpCombinedInfo(featureEnabled, switchedOn, contract, transactionAmount, threshold, cap,
                    decimals, symbol, priorTopUpRequired, methods, amounts, isDunning);
        }

        public Builder withAmounts(List<Integer> amounts) {
            this.amounts = amounts;

            return this;
        }

        public Builder withCap(AutoTopUpPresenter cap) {
            this.cap = cap;

            return this;
        }

        public Builder withContract(Contract contract) {
            this.contract = contract;

            return this;
        }

        public Builder withDecimals(int decimals) {
            this.decimals = decimals;

            return this;
        }

        public void withDunning(boolean dunning) {
            isDunning = dunning;
        }

        public Builder withFeatureEnabled(boolean featureEnabled) {
            this.featureEnabled = featureEnabled;

            return this;
        }

        public Builder withMethods(List<String> methods) {
            this.methods = methods;

            return this;
        }

        public Builder withPriorTopUpRequired(boolean priorTopUpRequired) {
            this.priorTopUpRequired = priorTopUpRequired;

            return this;
        }

        public Builder withSwitchedOn(boolean switchedOn) {
            this.switchedOn = switchedOn;

            return this;
        }

        public Builder withSymbol(String symbol) {
            this.symbol = symbol;

            return this;
        }

        public Builder withThreshold(int threshold) {
            this.threshold = threshold;

            return this;
        }

        public Builder withTransactionAmount(int transactionAmount) {
            this.transactionAmount = transactionAmount;

            return this;
        }
    }

    private final boolean featureEnabled;

    private final boolean switchedOn;

    private final Contract contract;

    private int transactionAmount;

    private final int threshold;

    private AutoTopUpPresenter cap;

    private final int decimals;

    private final String symbol;

    private final boolean priorTopUpRequired;

    private final List<String> methods;

    private final List<Integer> amounts;

    private boolean isDunning;

    public AutoTopUpCombinedInfo(boolean featureEnabled, boolean switchedOn, Contract contract,
                                 int transactionAmount, int threshold, AutoTopUpPresenter cap, int decimals, String symbol,
                                 boolean priorTopUpRequired, List<String> methods, List<Integer> amounts,
                                 boolean isDunning) {
        this.featureEnabled = featureEnabled;
        this.switchedOn = switchedOn;
        this.contract = contract;
        this.transactionAmount = transactionAmount;
        this.threshold = threshold;
        this.cap = cap;
        this.decimals = decimals;
        this.symbol = symbol;
        this.priorTopUpRequired = priorTopUpRequired;
        this.methods = methods;
        this.amounts = amounts;
        this.isDunning = isDunning;
    }

    /**
     * Returns null when no currency symbol is known. Otherwise it converts the value to major
     * units with the stored decimals, and the formatter receives it as a whole number with zero
     * decimal places.
     */
    private String formatMoney(Context context, int money) {
        String result = null;

        if (symbol != null) {
            double amount = MoneyFormatter.toMajorUnits(money, decimals);
            result = MoneyFormatter.format(context, (int)amount, 0, symbol);
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof AutoTopUpCombinedInfo))
            return false;

        AutoTopUpCombinedInfo that = (AutoTopUpCombinedInfo)o;

        // Compares all twelve fields: primitives directly, object fields with null-safe equals.
        // getAmounts turns a null list into an empty one, so a null amounts list equals an empty
        // one, both here and in hashCode.
        return isFeatureEnabled() == that.isFeatureEnabled()
                && isSwitchedOn() == that.isSwitchedOn()
                && getTransactionAmount() == that.getTransactionAmount()
                && getThreshold() == that.getThreshold()
                && getDecimals() == that.getDecimals()
                && isPriorTopUpRequired() == that.isPriorTopUpRequired()
                && isDunning() == that.isDunning()
                && (getContract() != null ? getContract().equals(that.getContract()) : that.getContract() == null)
                && (getCap() != null ? getCap().equals(that.getCap()) : that.getCap() == null)
                && (getSymbol() != null ? getSymbol().equals(that.getSymbol()) : that.getSymbol() == null)
                && (getMethods() != null ? getMethods().equals(that.getMethods()) : that.getMethods() == null)
                && (getAmounts() != null ? getAmounts().equals(that.getAmounts()) : that.getAmounts() == null);
    }

    /**
     * A number's auto top-up as its settings on the backend, the feature's configuration (offered
     * amounts, methods, default threshold) and its balance's currency give it.
     */
    public static AutoTopUpCombinedInfo of(com.galvador.android.payments.api.AutoTopUpSettings settings,
                                           Configuration.AutoTopUpConfig config, Balance balance) {
        // A stored threshold of 0 or less falls back to the configured default; for example,
        // settings 0 and config 300 give 300. Contract, the prior-top-up flag and dunning are not
        // set here, so they keep null and false.
        return new Builder()
                .withFeatureEnabled(config.isEnabled())
                .withSwitchedOn(settings.isEnabled())
                .withTransactionAmount(settings.getAmount())
                .withThreshold(settings.getThreshold() > 0 ? settings.getThreshold() : config.getThreshold())
                .withCap(settings.getCap())
                .withMethods(config.getMethods())
                .withAmounts(config.getTransactionAmounts())
                .withDecimals(balance.getDecimals())
                .withSymbol(balance.getSymbol())
                .create();
    }

    public List<Integer> getAmounts() {
        // Never returns null, so callers can iterate or call isEmpty without a check.
        return amounts == null ? Collections.emptyList() : amounts;
    }

    public AutoTopUpPresenter getCap() {
        return cap;
    }

    // Caps are multiples of the amount; the current cap is kept when the amount is the current one.
    public List<Integer> getCaps(int amount) {
        List<Integer> caps = new ArrayList<>(MAX_CAP_MULTIPLIER);

        // An amount of 0 or less adds no multiples.
        if (amount > 0)
            for (int i = 1; i <= MAX_CAP_MULTIPLIER; ++i)
                caps.add(i * amount);

        // Example: the amount is 500, it equals the transaction amount, and the stored cap is
        // 1200. The result after sorting is 500, 1000, 1200, 1500, 2000. With any other amount,
        // the 1200 is left out. A cap that is already one of the multiples is not added twice.
        if (cap != null && cap.getValue() > 0
                && !caps.contains(cap.getValue())
                && amount == transactionAmount) {
            caps.add(cap.getValue());

            Collections.sort(caps);
        }

        return caps;
    }

    public Contract getContract() {
        return contract;
    }

    public int getDecimals() {
        return decimals;
    }

    public int getDefaultAmount() {
        // Uses the stored transaction amount, or the first offered amount when that is 0. For
        // example, stored 0 with offered 1000 and 2000 gives 1000. With no offered amounts, the
        // result stays 0.
        List<Integer> amounts = getAmounts();
        Integer amount = getTransactionAmount();

        if (amount == 0 && !amounts.isEmpty()) {
            amount = amounts.get(0);
        }

        return amount;
    }

    public int getDefaultCap() {
        int amount = getDefaultAmount();
        List<Integer> caps = getCaps(amount);
        // The stored cap is used only when the default amount equals the stored transaction
        // amount; otherwise the cap starts at 0.
        Integer cap = getCap() != null && amount == getTransactionAmount()
                ? getCap().getValue()
                : 0;

        // At this point a non-empty list always holds exactly the four multiples. A positive
        // stored cap for this amount would already have made cap non-zero. So index 1 is twice the
        // amount: an amount of 500 gives a default cap of 1000.
        if (cap == 0 && !caps.isEmpty()) {
            cap = caps.get(1);
        }

        return cap;
    }

    public String getFormattedCap(Context context) {
        // A missing cap is formatted as 0 in the currency, or gives null when there is no symbol.
        return formatMoney(context, cap != null ? cap.getValue() : 0);
    }

    public String getFormattedThreshold(Context context) {
        return formatMoney(context, threshold);
    }

    public String getFormattedTransactionAmount(Context context) {
        return formatMoney(context, transactionAmount);
    }

    public List<String> getMethods() {
        return methods;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getTransactionAmount() {
        return transactionAmount;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(isFeatureEnabled()).append(isSwitchedOn())
                .append(getContract()).append(getTransactionAmount()).append(getThreshold()).append(getCap())
                .append(getDecimals()).append(getSymbol()).append(isPriorTopUpRequired()).append(getMethods())
                .append(getAmounts()).append(isDunning()).toHashCode();
    }

    public boolean isDunning() {
        return isDunning;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public boolean isMethodAllowed(String method) {
        // A null methods list allows nothing. Any method that PaymentMethods counts as SEPA is
        // also allowed when the list holds "sepa".
        return methods != null && (methods.contains(method) || (PaymentMethods.isSepaMethod(method) && methods.contains("sepa")));
    }

    public boolean isPriorTopUpRequired() {
        return priorTopUpRequired;
    }

    public boolean isSwitchedOn() {
        return switchedOn;
    }

    /**
     * These setters change fields that equals and hashCode read. An instance held as a map key or
     * set element must not be changed while it is stored there.
     */
    public void setCap(AutoTopUpPresenter cap) {
        this.cap = cap;
    }

    public void setDunning(boolean dunning) {
        isDunning = dunning;
    }

    public void setTransactionAmount(int transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    @Override
    public String toString() {
        return "AutoTopUpCombinedInfo{" +
                "featureEnabled=" + featureEnabled +
                ", switchedOn=" + switchedOn +
                ", contract=" + contract +
                ", transactionAmount=" + transactionAmount +
                ", threshold=" + threshold +
                ", cap=" + cap +
                ", decimals=" + decimals +
                ", symbol=" + symbol +
                ", priorTopUpRequired=" + priorTopUpRequired +
                ", methods=" + methods +
                ", amounts=" + amounts +
                ", isDunning=" + isDunning +
                '}';
    }
}
