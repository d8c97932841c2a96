package shared.mobile.core.ui.card;

/**
 * A saved card as the card form shows it: its masked number and the icons of its brand.
 */
public class CardInfo {

    private final String number;
    private final int[] iconResIds;

    public CardInfo(String number, int[] iconResIds) {
        this.number = number;
        this.iconResIds = iconResIds;
    }

    public String getNumber() {
        return number;
    }

    public int[] getIconResIds() {
        return iconResIds;
    }
}
