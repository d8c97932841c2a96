package com.galvador.wallet.ui.planConfigurator.model;

/**
 * One tab of a plan section (a data amount, a calls option or a duration): its title, the price
 * shown while it is selected (with an optional suffix such as "/month"), a summary line, and
 * whether it can be picked.
 */
public class ConfiguratorPlan {

    private final long id;
    private final String title;
    private final String price;
    private final String priceSuffix;
    private final CharSequence summary;
    private final boolean locked;
    private final boolean enabled;
    private final boolean highlighted;

    public ConfiguratorPlan(long id, String title, String price, String priceSuffix, CharSequence summary,
                            boolean locked, boolean enabled, boolean highlighted) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.priceSuffix = priceSuffix;
        this.summary = summary;
        this.locked = locked;
        this.enabled = enabled;
        this.highlighted = highlighted;
    }

    /** The plan (product) this tab stands for, or the value it selects (calls, months). */
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceSuffix() {
        return priceSuffix;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public String toString() {
        return "ConfiguratorPlan{" + id + ", " + title + ", " + price + "}";
    }
}
