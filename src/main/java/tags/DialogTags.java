package tags;

/**
 * Tags of dialogs that screens tell apart when they answer.
 */
public final class DialogTags {

    public static final String SUCCESS_TAG = "dlg.success";

    private DialogTags() {
    }
}
