/*
 * Holds the immutable display data of one bolt-on switch, with the price already formatted as
 * text; getTitle and isActive return the same fields as getName and isChecked.
 */
package com.galvador.wallet.ui.planConfigurator.model;

/**
 * A bolt-on switch of a plan section: its name, description and price, whether it can be switched
 * and whether it is on.
 */
public class Bolton {

    private final long id;
    private final String name;
    private final String description;
    private final String price;
    private final String priceSuffix;
    private final boolean enabled;
    private final boolean checked;

    public Bolton(long id, String name, String description, String price, String priceSuffix, boolean enabled, boolean checked) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
        this.priceSuffix = priceSuffix;
        this.enabled = enabled;
        this.checked = checked;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceSuffix() {
        return priceSuffix;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    // BoltonsAdapter's names
    public String getTitle() {
        // Always the same value as getName.
        return name;
    }

    public boolean isActive() {
        // Always the same value as isChecked.
        return checked;
    }

    @Override
    public String toString() {
        // Leaves out the description, the price and the enabled flag; only the id, the name and
        // the checked state appear.
        return "Bolton{" + id + ", " + name + ", " + checked + "}";
    }
}
