package com.galvador.wallet.ui.payment.addCredit;

import com.galvador.wallet.util.PaymentOption;

/**
 * A step of the add-credit flow as a status dialog shows it: its id, icon, texts and whether it
 * is in progress. Texts are resource ids; the plain texts and spans are null unless set.
 */
public class AddCreditState {

    private final int id;
    private final int iconResId;
    private final int titleResId;
    private final int descriptionResId;
    private final int buttonResId;
    private final boolean progressVisible;
    protected String titleText;
    protected String descriptionText;
    protected String buttonText;
    protected PaymentOption titleSpan;
    protected PaymentOption descriptionSpan;
    protected PaymentOption buttonSpan;

    public AddCreditState(int id, int iconResId, int titleResId, int descriptionResId, int buttonResId, boolean progressVisible) {
        this.id = id;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.buttonResId = buttonResId;
        this.progressVisible = progressVisible;
    }

    public int getId() {
        return id;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public int getButtonResId() {
        return buttonResId;
    }

    public boolean isProgressVisible() {
        return progressVisible;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public PaymentOption getTitleSpan() {
        return titleSpan;
    }

    public PaymentOption getDescriptionSpan() {
        return descriptionSpan;
    }

    public PaymentOption getButtonSpan() {
        return buttonSpan;
    }
}
