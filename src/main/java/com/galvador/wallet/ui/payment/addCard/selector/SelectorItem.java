package com.galvador.wallet.ui.payment.addCard.selector;

/**
 * A choice of a selector: the text shown and the value it stands for (a country or state code).
 */
public class SelectorItem {

    private final String text;
    private final String tag;

    public SelectorItem(String text, String tag) {
        this.text = text;
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public String getTag() {
        return tag;
    }
}
