package xb;

/**
 * A way to reach support on the contact screen: its icon (0 for the default one), title, optional
 * description, and the screen its action opens.
 */
public class ContactOption {

    private final int iconRes;
    private final String title;
    private final String description;
    private final String action;

    public ContactOption(int iconRes, String title, String description, String action) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.action = action;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAction() {
        return action;
    }
}
