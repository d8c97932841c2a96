package presentation;

/**
 * A notice shown above the tabs, e.g. a payment that is due.
 */
public class Alert {

    public static final int TYPE_DUE_PAYMENT = 1;
    public static final int TYPE_VERIFY_PHONE = 2;
    public static final int TYPE_LINK_PHONE = 3;

    private final int type;

    public Alert(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Alert && ((Alert) o).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
