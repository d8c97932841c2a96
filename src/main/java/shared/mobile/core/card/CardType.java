package shared.mobile.core.card;

import com.galvador.android.payments.api.CardBrand;

/**
 * The card types the form knows: the brand, the number prefixes, how the number is grouped and how
 * long the security code is.
 */
public enum CardType {
    VISA(CardBrand.VISA, new String[]{"4"}, new int[]{4, 4, 4, 4}, 3),
    MASTERCARD(CardBrand.MASTERCARD, new String[]{"51", "52", "53", "54", "55", "2"}, new int[]{4, 4, 4, 4}, 3),
    AMERICAN_EXPRESS(CardBrand.AMERICAN_EXPRESS, new String[]{"34", "37"}, new int[]{4, 6, 5}, 4),
    MAESTRO(CardBrand.MAESTRO, new String[]{"50", "56", "57", "58", "6"}, new int[]{4, 4, 4, 4, 3}, 3);

    private final CardBrand brand;
    private final String[] prefixes;
    private final int[] groupPattern;
    private final int cvvLength;

    CardType(CardBrand brand, String[] prefixes, int[] groupPattern, int cvvLength) {
        this.brand = brand;
        this.prefixes = prefixes;
        this.groupPattern = groupPattern;
        this.cvvLength = cvvLength;
    }

    public CardBrand getBrand() {
        return brand;
    }

    public int[] getGroupPattern() {
        return groupPattern;
    }

    public int getCvvLength() {
        return cvvLength;
    }

    /**
     * The digits of the number (the groups summed).
     */
    public int getNumberLength() {
        int length = 0;
        for (int group : groupPattern) {
            length += group;
        }
        return length;
    }

    /**
     * The type whose prefix the number starts with; null when none.
     */
    public static CardType of(String number) {
        String digits = number != null ? number.replaceAll("\\D", "") : "";
        for (CardType type : values()) {
            for (String prefix : type.prefixes) {
                if (digits.startsWith(prefix)) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * Whether the number (spaces allowed) starts with a prefix of the named type.
     */
    public static boolean matchesPrefix(String number, String type) {
        CardType found = of(number);
        return found != null && found.name().equals(type);
    }
}
