package pricing;

import com.google.gson.annotations.SerializedName;

import model.DisplayText;

/**
 * The configured texts of auto-renew pricing: its title, and its description while auto-renew
 * can be used and while it can't.
 */
public class AutoRenewPricing {

    @SerializedName("title")
    private DisplayText title;

    @SerializedName("description")
    private DisplayText description;

    @SerializedName("disabledDescription")
    private DisplayText disabledDescription;

    public DisplayText getTitle() {
        return title;
    }

    public DisplayText getDescription() {
        return description;
    }

    public DisplayText getDisabledDescription() {
        return disabledDescription;
    }
}
