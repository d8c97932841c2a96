package properties;

/**
 * A named value describing the user, e.g. the plan type.
 */
public class UserProperty {

    private final String name;
    private final String value;

    public UserProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
