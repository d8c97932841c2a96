package pa;

/**
 * Marks a screen that hosts dialogs and takes their answers.
 */
public interface DialogHost {

    interface Callback {
    }
}
