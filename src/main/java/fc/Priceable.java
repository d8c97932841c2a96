package fc;

/**
 * Something with a price in minor units that can be ordered against another of its kind.
 */
public interface Priceable {
    int getRawPrice();

    int onPriceEquals(Object other);
}
