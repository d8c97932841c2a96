package plan;

/**
 * A plan's introductory price: the monthly price (minor units) for the first months.
 */
public class Promotion {

    private final Integer period;
    private final Integer price;

    public Promotion(Integer period, Integer price) {
        this.period = period;
        this.price = price;
    }

    public Integer getPeriod() {
        return period;
    }

    public Integer getPrice() {
        return price;
    }
}
