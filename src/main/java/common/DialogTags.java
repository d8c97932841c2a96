package common;

/**
 * Tags of dialogs that screens share.
 */
public final class DialogTags {

    /** A dialog after which its screen closes, whichever button was pressed. */
    public static final String CLOSE_SCREEN = "dlg.close_screen";

    private DialogTags() {
    }
}
